/*
 * Hosts the Cocos2d-x Lua game and connects it to the SDKManager layer for login, payment,
 * sharing, achievements, scores and ad id. onCreate starts the helper classes, builds a table of
 * resource ids and passes it with the listener to SDKManager.init; each lifecycle callback after
 * that calls super and then forwards to SDKManager. SDK results come back through the listener,
 * which queues them onto the GL thread so the Lua callback named by an integer handle receives a
 * JSON string. Account switch and exit requests call native restart and exit on that same thread.
 */
package com.st.tank;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alsalin.SDK.SDKManager;
import com.alsalin.fbsdk.R;
import com.alsalin.updatesdk.UpdateHelper;

import kr.co.alsalin.bsg.BuildConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class TankActivity extends Cocos2dxActivity{
    private static final String TAG = "TankActivity";

    private Cocos2dxGLSurfaceView glSurfaceView;

    /**
     * Static, so all instances share one array, which is rebuilt on every onCreate before
     * SDKManager.init receives it.
     */
    private static int[] resourceIds;
    /**
     * Each result callback carries the handle of the Lua function that started the request, and
     * backToLua uses that handle to answer it.
     */
    private SDKManager.ISDKEventImpl listener = new SDKManager.ISDKEventImpl() {
        @Override
        public void onLogin(int luaFuc, final JSONObject jsonObject) {
            backToLua(jsonObject, luaFuc);
        }

        @Override
        public void onLogout(int luaFuc, final JSONObject jsonObject) {
            backToLua(jsonObject, luaFuc);
        }

        @Override
        public void onPay(int luaFuc, JSONObject jsonObject) {
            backToLua(jsonObject, luaFuc);
        }

        @Override
        public void onShare(int luaFuc, JSONObject jsonObject) {
            backToLua(jsonObject, luaFuc);
        }

        @Override
        public void onUnlockAchievement(int luaFuc, JSONObject jsonObject) {
            backToLua(jsonObject, luaFuc);
        }

        @Override
        public void onSubmitScore(int luaFuc, JSONObject jsonObject) {
            backToLua(jsonObject, luaFuc);
        }

        @Override
        public void onDestroyPayLuaCallBack(int luaFuc) { }

        @Override
        public void onGetAdId(int luaFuc, JSONObject jsonObject) {
            backToLua(jsonObject, luaFuc);
        }

        @Override
        public void onSDKSwitchAccount() {
            // Queued to the GL thread because the native game and its Lua state run there, not on
            // the UI thread that delivers SDK events.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    restartGame();
                }
            });
        }

        @Override
        public void onSDKExit() {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    exitGame();
                }
            });
        }
    };

    static {
        System.loadLibrary("cocos2dlua");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers are set up before SDKManager.init, so they are ready before the SDK can call
        // back.
        initHelper();
        // Login type 2 applies only to the "koreangoogle" flavor; every other flavor passes -1.
        // With FLAVOR "zhtwgoogle" the result is -1.
        int loginType = TextUtils.equals(BuildConfig.FLAVOR, "koreangoogle") ? 2 : -1;
        // The order of entries is positional: SDKManager.init receives only the array, so item,
        // achievement, leaderboard and SDK lists plus the notification icon must keep these slots.
        resourceIds = new int[]{R.array.item_ids,R.array.item_names,
                R.array.achievement_ids,R.array.leaderboard_ids,
                R.array.account_sdks,R.array.pay_sdks,R.array.account_pay_sdks,
                R.array.forum_sdks,R.array.record_sdks, R.array.push_sdks, R.array.crash_report_sdks,
                R.array.service_sdk, kr.co.alsalin.bsg.R.mipmap.notification};
        SDKManager.init(this, getIntent(), listener, resourceIds, TankActivity.class, loginType, savedInstanceState);
        UpdateHelper.init(this);
        // Stops the screen from dimming or locking while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initHelper() {
        NetHelper.init(this);
        DecompressHelper.init(this);
        AppHelper.init(this);
        DeviceHelper.init(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Restores immersive mode each time the surface regains focus, for example after a dialog
        // closes.
        glSurfaceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) hideSystemUI();
            }
        });
        // hideSystemUI reads glSurfaceView, so it must run after the field is assigned above.
        hideSystemUI();
        // TankActivity should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKManager.onWindowFocusChanged(hasFocus);
        if (hasFocus) hideSystemUI();
    }

    private static native void restartGame();
    private static native void exitGame();



    /**
     * Runs the callback on the GL thread. A null result skips the Lua call, but the handle is
     * released in both cases, so each handle answers at most once.
     */
    public void backToLua(final JSONObject jsonObject, final int luaFuc) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(null!=jsonObject){
                    String result = jsonObject.toString();
                    Log.e(TAG, "backToLua");
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuc, result);
                }
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuc);
            }
        });
    }

    private void hideSystemUI() {
        // Immersive sticky flags need API 19; older devices keep their system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            glSurfaceView.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        SDKManager.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.onDestroy();
        // Ends the whole process after SDK teardown, so no native or SDK state outlives this
        // activity.
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKManager.onConfigurationChanged(newConfig);
    }
}
