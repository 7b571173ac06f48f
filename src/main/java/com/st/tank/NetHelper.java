/*
 * Stores the Activity given to init in a static field the package can read.
 */
package com.st.tank;

import android.app.Activity;

public class NetHelper {
    static Activity activity;

    public static void init(Activity activity) {
        NetHelper.activity = activity;
    }
}
