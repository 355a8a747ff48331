// Stand-in for the OneSignal push SDK, which needs its service: the email subscription, which the app does not read.
package com.onesignal;

public final class OSEmailSubscriptionState {
}
