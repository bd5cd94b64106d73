// Stand-in for the maker's common logging library, which can't be had here: the two calls this SDK
// makes, handed on to android.util.Log.
package com.fenvirix.android.common.logging;

public class Log {
    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, msg);
    }
}
