/*
 * Stores the Activity passed to init in a static field that the package can read.
 */
package com.st.tank;

import android.app.Activity;

public class AppHelper {
    static Activity activity;

    public static void init(Activity activity) {
        AppHelper.activity = activity;
    }
}
