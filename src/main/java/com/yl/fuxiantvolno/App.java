/*
 * Application entry that stores itself in a static field for getInstance, installs multidex and
 * video options on create, and lazily builds one shared Config; the static block enables vector
 * drawables from resources when the class loads.
 */
package com.yl.fuxiantvolno;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.yl.fuxiantvolno.utils.VideoHelper;

public class App extends MultiDexApplication {
    private Config mConfig;
    private static App app;
    public boolean mToMessage = false;
    private static final String TAG = "study";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        // 初始化多dex
        MultiDex.install(this);

        VideoHelper.initVideoOption(this);
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static App getInstance() {
        return app;
    }

    public Config getConfig() {
        if (mConfig == null) {
            mConfig = new Config(app);
            // Each process starts logged out: the first access writes false to the saved flag.
            mConfig.setLogin(false);
        }
        return mConfig;
    }

}
