// Stand-in for the host platform's Utils, which can't be had here: the app id, channel and project
// id that the app declares as meta-data (com.vigame.sdk.appid, .channel, .prjid) in its manifest,
// read through the running application; "" where the app declares none.
package com.google.extra.platform;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {
    public static String get_appid() {
        return metaData("com.vigame.sdk.appid");
    }

    public static String getChannel() {
        return metaData("com.vigame.sdk.channel");
    }

    public static String get_prjid() {
        return metaData("com.vigame.sdk.prjid");
    }

    private static String metaData(String key) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.get(key) != null ? String.valueOf(metaData.get(key)) : "";
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
