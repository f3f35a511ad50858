/*
 * Builds a fresh App outside the normal launch path: the given context is wrapped in a theme
 * wrapper, attached by reflection through Application's attach method as the App's base context,
 * and then onCreate is run.
 */
package com.yl.fuxiantvolno.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.yl.fuxiantvolno.App;

import java.lang.reflect.Method;

/**
 * 初始化context
 */

public class ContextUtil {

    public static void setContext(Context context){
        Context myAppBase = new ContextThemeWrapper(context, android.R.style.Theme);
        App myApplication = new App();
        try {
            Method sAttachBaseContextMethod = Application.class.getDeclaredMethod(
                    "attach", Context.class);
            sAttachBaseContextMethod.setAccessible(true);
            sAttachBaseContextMethod.invoke(myApplication, myAppBase);
            myApplication.onCreate();
        } catch (Throwable t) {
            Log.e("errorMessage", t.toString());
        }

    }
}
