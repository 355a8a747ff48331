// Stand-in for the OneSignal push SDK, which needs its service: log and alert levels.
package com.onesignal;

public enum a4_2 {
    NONE,
    VERBOSE
}
