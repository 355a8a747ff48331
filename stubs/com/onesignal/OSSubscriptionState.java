// Stand-in for the OneSignal push SDK, which needs its service: this device's subscription.
package com.onesignal;

public final class OSSubscriptionState {
    public final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }
}
