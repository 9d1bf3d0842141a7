// Stand-in for the in-house com.future.network NetworkManager: keeps the application it is set up with.
package com.future.network;

import android.app.Application;

public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private Application application;

    private NetworkManager() {
    }

    public static NetworkManager get() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.application = app;
    }
}
