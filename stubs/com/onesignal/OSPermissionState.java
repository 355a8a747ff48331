// Stand-in for the OneSignal push SDK, which needs its service: the notification permission, which the app does not read.
package com.onesignal;

public final class OSPermissionState {
}
