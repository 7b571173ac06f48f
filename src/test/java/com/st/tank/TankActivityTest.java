/*
 * Robolectric tests that drive TankActivity through an ActivityController and check its effects
 * from log lines that SDKManager, UpdateHelper, the GL view, the Lua bridge and Adjust's logger
 * write. JUnit makes a new instance for each test, so each test gets a fresh controller and
 * activity. SDKManager.listener is static and is only set during setup(), so tests call setup()
 * before they use it. Work that the activity posts to the GL thread is checked through
 * logsAfterGLThread.
 */
package com.st.tank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.*;

import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.ILogger;
import com.alsalin.SDK.SDKManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class TankActivityTest {
    /**
     * The six immersive-mode system UI flags that the GL view should carry whenever the game is
     * full screen.
     */
    private static final int FULL_SCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final ActivityController<TankActivity> controller = Robolectric.buildActivity(TankActivity.class);
    /**
     * The activity object exists here but has not run onCreate until a test calls setup().
     */
    private final TankActivity activity = controller.get();

    /**
     * Joins the messages logged under the tag, in order, with a newline after each one, so no
     * entries gives "" and one entry "x" gives "x\n".
     */
    private static String logs(String tag) {
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) logs.append(item.msg).append('\n');
        return logs.toString();
    }

    private View glView() {
        // The first child of the content frame is the view that the activity set as its content,
        // which is the GL view.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Makes the SDK's calls while the GL thread is held, so that what they queue there runs after them. */
    private String logsAfterGLThread(String tag, Runnable sdkCalls) throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        // This first GL task waits on the latch for up to 10 seconds, so any work the SDK calls
        // post joins the queue behind it.
        activity.runOnGLThread(new FutureTask<>(() -> held.await(10, TimeUnit.SECONDS)));
        sdkCalls.run();
        // An empty log shows that the calls passed their work to the GL thread and did none of it
        // inline.
        assertEquals("", logs(tag));
        held.countDown();
        FutureTask<String> after = new FutureTask<>(() -> logs(tag));
        // The Handler runs posts in order, so this read happens after every task the SDK calls
        // queued.
        activity.runOnGLThread(after);
        // This waits up to 10 seconds and throws TimeoutException if the GL thread stalls.
        return after.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void appStartInstallsMultiDexAndTellsAdjustOfEveryResumeAndPause() {
        StringBuilder adjust = new StringBuilder();
        AdjustFactory.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(),
                new Class<?>[]{ILogger.class}, (proxy, method, args) -> adjust.append(method.getName() + " " + ((Object[]) args[1])[0] + "\n")));
        // setup() resumes the activity once and pause() pauses it once, so exactly one call of
        // each kind is expected.
        controller.setup().pause();
        assertTrue(logs("MultiDex").contains("Installing application"));
        // Adjust declines the placeholder token, and says so at each call.
        assertEquals("warn onResume\nwarn onPause\n", adjust.toString());
    }

    @Test
    public void launchInitialisesTheSdksAndShowsTheGLViewFullScreen() {
        controller.setup();
        // These are the resource entry names of the 12 string arrays in the index order that
        // SDKManager.init receives them, and each one is expected to be empty.
        String[] arrays = {"item_ids", "item_names", "achievement_ids", "leaderboard_ids", "account_sdks", "pay_sdks",
                "account_pay_sdks", "forum_sdks", "record_sdks", "push_sdks", "crash_report_sdks", "service_sdk"};
        // A fresh launch passes loginType -1 and a null savedInstanceState.
        StringBuilder init = new StringBuilder("init " + activity + " " + activity.getIntent()
                + " com.st.tank.TankActivity loginType -1 savedInstanceState null\n");
        // For example, i = 0 appends "array 0 item_ids []".
        for (int i = 0; i < 12; i++) init.append("array ").append(i).append(' ').append(arrays[i]).append(" []\n");
        // The test uses startsWith because lifecycle lines such as onStart and onResume follow the
        // init lines.
        assertTrue(logs("SDKManager").startsWith(init + "notification icon notification\n"));
        assertEquals("init " + activity + "\n", logs("UpdateHelper"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The sizes arrive in the order red, green, blue, alpha, depth, stencil.
        assertEquals("setEGLConfigChooser 5 6 5 0 16 8\n", logs("Cocos2dxGLSurfaceView"));
        assertEquals(FULL_SCREEN, glView().getSystemUiVisibility());
    }

    @Test
    public void sdkResultsReachLuaOnTheGLThreadAndAreReleased() throws Exception {
        controller.setup();
        SDKManager.ISDKEventImpl sdk = SDKManager.listener;
        // JSONObject serialises this as {"code":0}, which is the string Lua is expected to
        // receive.
        JSONObject result = new JSONObject().put("code", 0);
        String lua = logsAfterGLThread("Cocos2dxLuaJavaBridge", () -> {
            sdk.onLogin(1, result);
            sdk.onLogout(2, result);
            sdk.onPay(3, result);
            sdk.onShare(4, result);
            sdk.onUnlockAchievement(5, result);
            sdk.onSubmitScore(6, result);
            sdk.onGetAdId(7, result);
            // A null result should only release the callback and send no string.
            sdk.onPay(8, null);
            // This call is expected to produce no bridge call, so id 9 does not appear in the
            // expected output.
            sdk.onDestroyPayLuaCallBack(9);
        });
        StringBuilder expected = new StringBuilder();
        // For example, i = 1 gives "callLuaFunctionWithString 1 {\"code\":0}\nreleaseLuaFunction
        // 1\n", in call order.
        for (int i = 1; i <= 7; i++) expected.append("callLuaFunctionWithString " + i + " {\"code\":0}\nreleaseLuaFunction " + i + "\n");
        assertEquals(expected + "releaseLuaFunction 8\n", lua);
    }

    @Test
    public void accountSwitchRestartsAndSdkExitExitsTheGameOnTheGLThread() throws Exception {
        controller.setup();
        // Both calls are expected to log under the tag cocos2dlua on the GL thread, in call order.
        assertEquals("restartGame\nexitGame\n", logsAfterGLThread("cocos2dlua", () -> {
            SDKManager.listener.onSDKSwitchAccount();
            SDKManager.listener.onSDKExit();
        }));
    }

    @Test
    public void fullScreenComesBackWithFocus() {
        controller.setup();
        View glView = glView();
        // Clearing the flags makes any restore visible.
        glView.setSystemUiVisibility(0);
        controller.windowFocusChanged(false);
        // Losing focus must leave the flags as they are.
        assertEquals(0, glView.getSystemUiVisibility());
        controller.windowFocusChanged(true);
        assertEquals(FULL_SCREEN, glView.getSystemUiVisibility());
        assertTrue(logs("SDKManager").endsWith("onWindowFocusChanged false\nonWindowFocusChanged true\n"));
        glView.setSystemUiVisibility(0);
        // The view's own focus listener is a second path that must also restore full screen.
        glView.getOnFocusChangeListener().onFocusChange(glView, true);
        assertEquals(FULL_SCREEN, glView.getSystemUiVisibility());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // setup() goes through resume, and this chain then pauses, stops, restarts and resumes the
        // same activity.
        controller.setup().pause().stop().restart().resume();
        shadowOf(activity).callOnActivityResult(1, 2, new Intent("result"));
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Bundle state = new Bundle();
        Intent newIntent = new Intent("again");
        controller.saveInstanceState(state).restoreInstanceState(state).configurationChange(config).newIntent(newIntent);
        // The flag (?s) lets .* span newlines, and the first .* skips the init and launch lines.
        // Intent braces are escaped, and "land" comes from Configuration.toString for landscape.
        assertTrue(logs("SDKManager").matches("(?s).*\nonPause\nonStop\nonRestart\nonStart\nonResume\n"
                + "onActivityResult 1 2 Intent \\{ act=result \\}\nonSaveInstanceState .*\nonRestoreInstanceState .*\n"
                + "onConfigurationChanged .* land .*\nonNewIntent Intent \\{ act=again \\}\n"));
        // The configuration change is expected not to recreate the activity.
        assertSame(activity, controller.get());
        // The test expects onNewIntent to make the new intent the one getIntent returns.
        assertSame(newIntent, activity.getIntent());
    }
}
