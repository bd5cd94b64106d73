/*
 * Starts each URL request on its own new thread, running NetGetTask with the callback.
 */
package com.selnoVio;

import unnamed.NetGetTask;

public class VigameReport {
    /**
     * 在后台线程请求 url，响应码为 200 时把响应内容交给 callback
     */
    public static void net(String url, NetResponseCallback callback) {
        new Thread(new NetGetTask(url, callback)).start();
    }

    public interface NetResponseCallback {
        void onResult(String body);
    }
}
