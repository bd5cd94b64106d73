package com.fenvirix.appunion.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AdServerStub;

/** The ad-server stand-in for the tests, started once, and a wait that runs the main looper. */
public final class TestServer {
    private static AdServerStub stub;

    public static AdServerStub get() {
        if (stub == null) {
            try {
                stub = new AdServerStub(new File("stubs"), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            stub.pointSdkHere();
        }
        return stub;
    }

    /** The requests received so far whose path starts with the prefix. */
    public static List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (get().requests) {
            for (String request : get().requests) {
                if (request.startsWith(prefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** FileProvider keeps the roots it read once per process, but Robolectric gives each test new folders. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
