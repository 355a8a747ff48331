/*
 * Builds a fixed list holding the three strings "android", "app" and "all", in that order.
 */
package com.onesignal;

import java.util.ArrayList;

public final class l1 extends ArrayList {
    public l1() {
        add("android");
        add("app");
        add("all");
    }
}
