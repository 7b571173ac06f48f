/* Stand-in for the maker's update SDK: it looks for no update, and logs the call. */
package com.alsalin.updatesdk;

import android.app.Activity;
import android.util.Log;

public class UpdateHelper {
    private static final String TAG = "UpdateHelper";

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity);
    }
}
