// Stand-in for the host platform's Base64 helper, which can't be had here: standard Base64 with
// padding, handed on to java.util.Base64.
package com.google.dmservice;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
