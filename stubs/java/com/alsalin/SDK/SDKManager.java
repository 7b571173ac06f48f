/* Stand-in for the maker's sign-in and billing SDK: it signs in and bills nobody, and logs each call. */
package com.alsalin.SDK;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public class SDKManager {
    private static final String TAG = "SDKManager";

    /** Where the SDK hands its results. */
    public static ISDKEventImpl listener;

    public interface ISDKEventImpl {
        void onLogin(int luaFuc, JSONObject jsonObject);
        void onLogout(int luaFuc, JSONObject jsonObject);
        void onPay(int luaFuc, JSONObject jsonObject);
        void onShare(int luaFuc, JSONObject jsonObject);
        void onUnlockAchievement(int luaFuc, JSONObject jsonObject);
        void onSubmitScore(int luaFuc, JSONObject jsonObject);
        void onDestroyPayLuaCallBack(int luaFuc);
        void onGetAdId(int luaFuc, JSONObject jsonObject);
        void onSDKSwitchAccount();
        void onSDKExit();
    }

    /** resourceIds: 12 string arrays, then the notification icon, each known by its index. */
    public static void init(Activity activity, Intent intent, ISDKEventImpl listener, int[] resourceIds,
                            Class<?> activityClass, int loginType, Bundle savedInstanceState) {
        SDKManager.listener = listener;
        Log.i(TAG, "init " + activity + " " + intent + " " + activityClass.getName() + " loginType "
                + loginType + " savedInstanceState " + savedInstanceState);
        Resources resources = activity.getResources();
        for (int i = 0; i < 12; i++) {
            Log.i(TAG, "array " + i + " " + resources.getResourceEntryName(resourceIds[i]) + " "
                    + Arrays.toString(resources.getStringArray(resourceIds[i])));
        }
        Log.i(TAG, "notification icon " + resources.getResourceEntryName(resourceIds[12]));
    }

    public static void onWindowFocusChanged(boolean hasFocus) { Log.i(TAG, "onWindowFocusChanged " + hasFocus); }
    public static void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }
    public static void onStart() { Log.i(TAG, "onStart"); }
    public static void onRestart() { Log.i(TAG, "onRestart"); }
    public static void onResume() { Log.i(TAG, "onResume"); }
    public static void onPause() { Log.i(TAG, "onPause"); }
    public static void onStop() { Log.i(TAG, "onStop"); }
    public static void onDestroy() { Log.i(TAG, "onDestroy"); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
    public static void onSaveInstanceState(Bundle outState) { Log.i(TAG, "onSaveInstanceState " + outState); }
    public static void onRestoreInstanceState(Bundle state) { Log.i(TAG, "onRestoreInstanceState " + state); }
    public static void onConfigurationChanged(Configuration config) { Log.i(TAG, "onConfigurationChanged " + config); }
}
