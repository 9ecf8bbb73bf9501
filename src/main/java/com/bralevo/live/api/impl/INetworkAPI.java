/*
 * Contract for a server client: connect with callbacks, then reconnect later.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.network.callbacks.ConnectionCallbacks;

public interface INetworkAPI {

    enum Reason {
        NETWORK
    }

    void connect(ConnectionCallbacks callbacks);

    void reconnect();
}
