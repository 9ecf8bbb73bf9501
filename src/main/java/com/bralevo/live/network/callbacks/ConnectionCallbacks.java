/*
 * Reports the result of a socket connection: the server it reached, or a failure.
 */
package com.bralevo.live.network.callbacks;

public interface ConnectionCallbacks {
    void onSocketConnected(String server);

    void onConnectFailed(boolean multidomainFailed);
}
