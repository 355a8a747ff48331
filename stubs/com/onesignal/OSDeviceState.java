// Stand-in for the OneSignal push SDK, which needs its service: the device's state, of which the app reads the player id.
package com.onesignal;

public final class OSDeviceState {
    public final String userId;

    public OSDeviceState(OSSubscriptionState subscription, OSPermissionState permission, OSEmailSubscriptionState email, OSSMSSubscriptionState sms) {
        this.userId = subscription.userId;
    }
}
