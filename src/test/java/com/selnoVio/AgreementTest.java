/*
 * Checks under Robolectric that Agreement fetches its config by app id and keeps it: app_empty and
 * app_bad leave it unloaded with DEFAULT, app1 sets the flag and policy URL, and a later call
 * sends no request.
 */
package com.selnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.fenvirix.appunion.sdk.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    final List<Integer> results = new ArrayList<>();

    void load(String appId) {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow gives the package's own ApplicationInfo, so meta-data set here is what later
        // reads of this app's meta-data see.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("com.vigame.sdk.appid", appId);
        info.metaData.putString("com.vigame.sdk.channel", "store");
        info.metaData.putInt("com.vigame.sdk.prjid", 42);
        // results keeps growing across loads in one test, so the wait ends on this call's own
        // result, not an earlier one.
        int before = results.size();
        Agreement.getInstance().loadConfigFromNet(results::add);
        TestServer.await(() -> results.size() > before);
    }

    @Test
    public void configSetsTheFlagOnceAndIsThenAnsweredFromIt() {
        TestServer.get();
        load("app_empty");
        load("app_bad");
        assertFalse(Agreement.getInstance().isLoaded());
        assertEquals(List.of(Agreement.DEFAULT, Agreement.DEFAULT), results);

        load("app1");
        assertTrue(Agreement.getInstance().isLoaded());
        assertEquals(1, Agreement.getInstance().getAgreementFlag());
        assertEquals(TestServer.get().base + "/files/policy.html", Agreement.getInstance().getPolicyUrl());
        // The query carries appid, cha_id and pid from the meta-data, the int 42 becoming pid=42.
        assertEquals(List.of("/getMmparam/v1?appid=app1&cha_id=store&pid=42"), TestServer.requests("/getMmparam/v1?appid=app1"));

        // Index 3 is filled with no wait and the request count stays at one, so this answer comes
        // from the stored flag.
        Agreement.getInstance().loadConfigFromNet(results::add);
        assertEquals(Integer.valueOf(1), results.get(3));
        assertEquals(1, TestServer.requests("/getMmparam/v1?appid=app1").size());
    }
}
