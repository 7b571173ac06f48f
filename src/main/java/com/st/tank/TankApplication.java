/*
 * Sets up the process before any activity starts. attachBaseContext installs MultiDex, and then
 * onCreate reads the Adjust token from manifest metadata. It then starts Adjust in the production
 * environment with warning-level logging and registers AdjustHelper to observe every activity's
 * lifecycle.
 */
package com.st.tank;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.alsalin.adjustsdk.AdjustHelper;

public class TankApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        String adjustToken = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Reads the "adjust_token" key from the application's meta-data. If the lookup throws,
            // the token keeps its initial value and Adjust is still configured.
            adjustToken = bundle.getString("adjust_token");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AdjustConfig config =  new AdjustConfig(this, adjustToken, "production");
        config.setLogLevel(LogLevel.WARN);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new AdjustHelper());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are loaded before the
        // Adjust classes are used.
        MultiDex.install(this);
    }
}
