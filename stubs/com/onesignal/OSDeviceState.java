// Stand-in for the OneSignal push SDK, which needs its service: the device's state, of which the app reads the player id.
package com.onesignal;

public final class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
