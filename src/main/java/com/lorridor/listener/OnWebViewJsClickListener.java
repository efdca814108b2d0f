/*
 * A single-method callback that hands one string, jsInfo, to whoever registers it.
 */
package com.lorridor.listener;

public interface OnWebViewJsClickListener {
    void onJsClick(String jsInfo);
}
