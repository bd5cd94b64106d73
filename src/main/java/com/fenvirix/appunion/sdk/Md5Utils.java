/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.fenvirix.appunion.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * 字符串的 MD5，32 位小写十六进制
     */
    public static String encode(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns the signed byte into 0 to 255, so -1 prints as ff and not as
            // a sign-extended value, and %02x keeps the leading zero, so 10 prints as 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
