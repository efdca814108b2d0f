package com.lorridor.network.callback;

/**
 * Runs on the main thread with the bean of the class asked for, or with the server's message.
 */
public interface NetworkCallback {
    void onResponse(boolean isSuccess, Object msgOrBean);
}
