/*
 * Stores the Activity passed to init in a package-visible static field.
 */
package com.st.tank;

import android.app.Activity;

public class DeviceHelper {
    static Activity activity;

    public static void init(Activity activity) {
        DeviceHelper.activity = activity;
    }
}
