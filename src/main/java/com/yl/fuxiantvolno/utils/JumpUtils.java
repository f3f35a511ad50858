/*
 * Starts screens through explicit Intents. The in-app preview, video and live screens get their
 * data as extras under keys such as bean, int1 and boolean1, while the other methods open external
 * apps by a fixed component or by package name. Each launcher handles a missing target in its own
 * way: by falling back to a second player, by showing a toast, or by returning silently.
 * appInstalled answers the same question without launching anything.
 */
package com.yl.fuxiantvolno.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import com.yl.fuxiantvolno.Constant;
import com.yl.fuxiantvolno.bean.VideoListEntity;
import com.yl.fuxiantvolno.mvp.activity.LiveActivity;
import com.yl.fuxiantvolno.mvp.activity.PlayVideoActivity;
import com.yl.fuxiantvolno.mvp.activity.PreviewImageActivity;
import com.yl.fuxiantvolno.rx.RxManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JumpUtils {

    protected static RxManager mRxManager;

    public static void gotoPreviewImageActivity(Context context, List<String> imgs, List<String> urls, int index) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        // The raw casts require both lists to be real ArrayList instances; any other List type
        // throws ClassCastException here.
        intent.putStringArrayListExtra("bean", (ArrayList) imgs);
        intent.putStringArrayListExtra("bean2", (ArrayList) urls);
        intent.putExtra("int1", index);
        context.startActivity(intent);
    }

    public static void gotoFullVideo(Context context, List<VideoListEntity> entities, int index, boolean fromMain) {
        // A null or empty list starts nothing, so the player never receives an empty playlist.
        if (entities == null || entities.size() == 0) {
            return;
        }
        Intent intent = new Intent(context, PlayVideoActivity.class);
        // The list goes in as one Serializable extra, so it and each entity in it must be
        // serializable for the Intent to be delivered.
        intent.putExtra("bean", (Serializable) entities);
        intent.putExtra("int1", index);
        intent.putExtra("boolean1", fromMain);
        context.startActivity(intent);
    }

    public static void gotoEmptyFullVideo(Context context, String uri) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra(Constant.KEY_STRING_0, uri);
        intent.putExtra("camera_id", "");
        context.startActivity(intent);
    }

    /**
     * First-choice live player component; startApp falls back to packageName2 and actName2 when
     * this one is absent.
     */
    private static final String packageName1 = "com.ipanel.join.live.suma.sx";
    private static final String actName1 = "com.ipanel.join.topway.homed.live.LiveForHomeActivity";

    private static final String packageName2 = "cn.ccdt.dvbplayer";
    private static final String actName2 = "cn.ccdt.dvbplayer.PlayActivity";

    /**
     * Launches the first player and, on ActivityNotFoundException, tries startSaiKeApp, which
     * shows a toast if that player is missing too.
     */
    public static void startApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName1, actName1));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startSaiKeApp(context);
        }
    }

    public static void startApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent LaunchIntent = packageManager.getLaunchIntentForPackage(packageName);
        // no launch intent means the package is not installed
        if (LaunchIntent == null) {
            ToastUtil.toast(context, "应用未安装！");
            return;
        }
        // startActivity can still throw when the launch activity cannot be started, and that case
        // shows the same toast.
        try {
            context.startActivity(LaunchIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toast(context, "应用未安装！");
        }
    }


    /**
     * 启动另一个应用
     */

    public static void gotoOtherApp(Context mContext, String packagename) {

        // Returns silently when the package is unknown and when it has no launcher activity;
        // otherwise it starts that activity in a new task.
        PackageInfo packageinfo = null;

        try {
            packageinfo = mContext.getPackageManager().getPackageInfo(packagename, 0);

        } catch (PackageManager.NameNotFoundException e) {
            // not installed, handled below
        }

        if (packageinfo == null) {

            return;

        }

// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);

        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        resolveIntent.setPackage(packageinfo.packageName);

// 通过getPackageManager()的queryIntentActivities方法遍历

        List<ResolveInfo> resolveinfoList = mContext.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        if (resolveinfoList == null || resolveinfoList.isEmpty()) {
            return;
        }

        // Only the first match is used, so a package with several launcher activities opens
        // whichever one the package manager lists first.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();

        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            // NEW_TASK lets this start from a non-Activity context such as an Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(intent);

        }

    }


    /**
     * 判断某个应用程序是否安装
     */
    public static boolean appInstalled(Context context, String packageName) {
        // Scans every installed package in turn and compares names ignoring case, so a differently
        // cased name still matches.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }

        return false;
    }


    /**
     * 启动点播门户
     */
    public static void startOnDemand(Context context) {
        // The Intent carries only a component, with no action or category; if that component is
        // missing, a toast is shown instead.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ipanel.join.portal", "com.ipanel.join.homed.stb.portal.kuka.PortalActivity3"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装茁壮直播或赛科直播！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fallback for startApp, aimed at packageName2 and actName2 with an Intent that carries only
     * the component.
     */
    private static void startSaiKeApp(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName2, actName2));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装茁壮直播或赛科直播！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a fixed external main activity by component; if it is absent, a toast is shown rather
     * than an exception thrown.
     */
    public static void startCallPhone(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.yl.wisdomhotel",
                "com.yl.wisdomhotel.mvp.activity.MainActivity"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装茁壮直播或赛科直播！", Toast.LENGTH_SHORT).show();
        }
    }
}
