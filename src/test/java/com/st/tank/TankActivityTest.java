package com.st.tank;

import static org.junit.Assert.*;

import android.view.*;

import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.ILogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class TankActivityTest {
    private static final int FULL_SCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final ActivityController<TankActivity> controller = Robolectric.buildActivity(TankActivity.class);
    private final TankActivity activity = controller.get();

    private static String logs(String tag) {
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) logs.append(item.msg).append('\n');
        return logs.toString();
    }

    private View glView() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void appStartInstallsMultiDexAndTellsAdjustOfEveryResumeAndPause() {
        StringBuilder adjust = new StringBuilder();
        AdjustFactory.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(),
                new Class<?>[]{ILogger.class}, (proxy, method, args) -> adjust.append(method.getName() + " " + ((Object[]) args[1])[0] + "\n")));
        controller.setup().pause();
        assertTrue(logs("MultiDex").contains("Installing application"));
        // Adjust declines the placeholder token, and says so at each call.
        assertEquals("warn onResume\nwarn onPause\n", adjust.toString());
    }

    @Test
    public void launchInitialisesTheSdksAndShowsTheGLViewFullScreen() {
        controller.setup();
        String[] arrays = {"item_ids", "item_names", "achievement_ids", "leaderboard_ids", "account_sdks", "pay_sdks",
                "account_pay_sdks", "forum_sdks", "record_sdks", "push_sdks", "crash_report_sdks", "service_sdk"};
        StringBuilder init = new StringBuilder("init " + activity + " " + activity.getIntent()
                + " com.st.tank.TankActivity loginType -1 savedInstanceState null\n");
        for (int i = 0; i < 12; i++) init.append("array ").append(i).append(' ').append(arrays[i]).append(" []\n");
        assertTrue(logs("SDKManager").startsWith(init + "notification icon notification\n"));
        assertEquals("init " + activity + "\n", logs("UpdateHelper"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("setEGLConfigChooser 5 6 5 0 16 8\n", logs("Cocos2dxGLSurfaceView"));
        assertEquals(FULL_SCREEN, glView().getSystemUiVisibility());
    }
}
