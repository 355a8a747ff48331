// Stand-in for the OneSignal push SDK, which needs its service: the SMS subscription, which the app does not read.
package com.onesignal;

public final class OSSMSSubscriptionState {
}
