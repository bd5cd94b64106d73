/*
 * Forwards debug messages to android.util.Log.d under the given tag.
 */
package com.selnoVio;

import android.util.Log;

public class VigameLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
