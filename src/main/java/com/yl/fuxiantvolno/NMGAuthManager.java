/*
 * Handles device and media authorization for the app against an external AAA service reached over
 * Binder. The first getInstance call creates the singleton, and its main-thread handler binds the
 * service after DELAY_TIME. The connection callback then schedules auth, which stores the device,
 * user and region ids when it succeeds. productAuth sends media requests on a single background
 * thread and posts successful play URLs on RxBus. release clears pending messages, the binding,
 * the executor and the singleton.
 */
package com.yl.fuxiantvolno;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.starcor.aaa.app.service.IAAAService;
import com.yl.fuxiantvolno.rx.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NMGAuthManager {

    /**
     * Not final, unlike the constants below, so other code can reassign it at runtime.
     */
    public static String WASU_PRODUCT = "hszq";
    public static final String AJproduct = "ajzq-vip";
    public static final String HSproduct = "hszq";
    public static final String CP_ID = "wasuedu";


    private static final String TAG = "NMGAuthManager";
    /**
     * Message codes for the main-thread handler: bind first, auth after the service connects;
     * DELAY_TIME is in milliseconds as passed to sendEmptyMessageDelayed.
     */
    private static final int DEVICES_AUTH_CODE = 10002;
    private static final int CONNECT_SERVICE_CODE = 10001;
    private static final int DELAY_TIME = 1000;
    /**
     * Fixed request body for auth(), carrying this package name and the same id as CP_ID.
     */
    private static final String AUTHJSON = "{\"package_name\":\"com.yl.fuxiantvolno\",\"cp_id\":\"wasuedu\"}";

    private static NMGAuthManager mInstance;
    private IAAAService mService;
    private ExecutorService singleThreadExecutor;
    private Disposable mMediaAuthDisposable;
    private Gson gson = new Gson();
    private boolean isServiceConnected = false;
    /**
     * Set from bindService's return value so that release only unbinds a binding that was actually
     * made.
     */
    private boolean isBound = false;
    private String mDeviceId;
    private String mUserId;
    private String mRegionCode;

    private Handler mMainThreadHandler;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder iservice) {
            // Keeps only the first binder; if a service is already held, this extra connection is
            // unbound instead.
            if (NMGAuthManager.this.mService == null) {
                NMGAuthManager.this.mService = IAAAService.Stub.asInterface(iservice);
                NMGAuthManager.this.isServiceConnected = true;
                Log.d("AAAUtil", "IAAAService Connected");
                // 延迟调用设备认证
                mMainThreadHandler.sendEmptyMessageDelayed(DEVICES_AUTH_CODE, DELAY_TIME);
            } else {
                Log.e(TAG, "bindService can not NULL");
                App.getInstance().unbindService(this);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // With BIND_AUTO_CREATE the system may later reconnect, which lands in
            // onServiceConnected with mService null, so auth runs again.
            NMGAuthManager.this.mService = null;
            NMGAuthManager.this.isServiceConnected = false;
            Log.d(TAG, "IAAAService Disconnected");
        }
    };


    private Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the main looper; returning false lets Handler.handleMessage also run, which
            // does nothing for a plain Handler.
            switch (msg.what) {
                case CONNECT_SERVICE_CODE:
                    performBindService();
                    break;
                case DEVICES_AUTH_CODE:
                    auth();
                    break;
            }
            return false;
        }
    };

    /**
     * With DELAY_TIME at 1000, the bind is tried about 1 s after creation and auth about 1 s after
     * connection, so about 2 s at the earliest.
     */
    private NMGAuthManager() {
        Log.d("AAAUtils", "manager");
        // 延迟绑定认证服务
        mMainThreadHandler = new Handler(Looper.getMainLooper(), callback);
        mMainThreadHandler.sendEmptyMessageDelayed(CONNECT_SERVICE_CODE, DELAY_TIME);
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * After release has set mInstance to null, the next call builds a new manager, which posts a
     * new bind.
     */
    public static NMGAuthManager getInstance() {
        if (mInstance == null) {
            mInstance = new NMGAuthManager();
        }
        return mInstance;
    }


    /**
     * Skips binding while a service is held. If no single service matches, the null result makes
     * the Intent copy constructor throw; that exception, like any other here, is only logged, and
     * no retry is scheduled.
     */
    private void performBindService() {
        if (this.mService == null) {
            Log.d(TAG, "performBindService");

            try {
                Intent intent = new Intent("com.starcor.aaa.app.service.IAAAService");
                intent = new Intent(createExplicitFromImplicitIntent(App.getInstance(), intent));
                isBound = App.getInstance().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }


    /**
     * 将隐式Intent转换为显式Intent（仅当恰好匹配一个service时）
     *
     * @param context
     * @param implicitIntent
     * @return 显式Intent，无法唯一匹配时为null
     */
    public Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Zero or several matching services both give null, so the caller never binds to an
        // ambiguous target.
        if ((resolveInfo == null) || (resolveInfo.size() != 1)) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // The copy keeps the action of the implicit intent; only the component is added to pin the
        // target.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * 设备认证 并保存相关参数
     */
    public void auth() {
        // Reached from the main-thread handler, so this Binder call blocks the UI thread until it
        // returns. With no service or a RemoteException, auth stays null, Gson returns null and
        // the failure toast shows.
        String auth = null;
        try {
            if (mService != null) {
                auth = mService.auth(AUTHJSON);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        KLog.d("auth :" + auth);

        AuthDeviceResult authDeviceResult = gson.fromJson(auth, AuthDeviceResult.class);
        if (authDeviceResult == null) {
            Toast.makeText(App.getInstance(), "设备认证失败", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(authDeviceResult.getState())) {
            mDeviceId = authDeviceResult.getDevice_id();
            mUserId = authDeviceResult.getUser_id();
            mRegionCode = authDeviceResult.getArea_code();
        } else {
            Toast.makeText(App.getInstance(), authDeviceResult.getReason(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取授权地址
     */
    public void productAuth(String video_id) {
        // Requests run one at a time, in submission order, on the executor's single thread, so the
        // Binder call never runs on the caller's thread.
        if (singleThreadExecutor != null) {
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MediaAuthInfo mediaAuthInfo = new MediaAuthInfo();
                    mediaAuthInfo.setAction("MEDIA_AUTH_AND_URL");
                    mediaAuthInfo.setCp_id(CP_ID);
                    mediaAuthInfo.setVideo_id(video_id);
                    // The same id fills both video_id and cp_video_id.
                    mediaAuthInfo.setCp_video_id(video_id);

                    String authInfo = gson.toJson(mediaAuthInfo);
                    // Stays empty when no service is bound or the call fails; Gson parses that to
                    // null and nothing is posted.
                    String mediaAuth = "";
                    KLog.d("productAuth authInfo :" + authInfo);
                    try {
                        if (mService != null) {
                            mediaAuth = mService.mediaAuth(authInfo);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    KLog.d("mediaAuth : " + mediaAuth);
                    MediaAuthResult mediaAuthResult = gson.fromJson(mediaAuth, MediaAuthResult.class);
                    if (mediaAuthResult != null) {
                        if ("0".equals(mediaAuthResult.getState())) {

                            // Only success is published; failures are logged, so subscribers
                            // receive no event for them.
                            RxBus.getInstance().send(new EventMediaAuth(mediaAuthResult.getPlayurl(), mediaAuthResult.getVideo_id()));

                        } else {
                            KLog.d("productAuth reason :" + mediaAuthResult.getReason());
                        }
                    }
                }
            });
        }
    }

    /**
     * Undoes setup in this order: pending messages first, then the binding, the executor, and
     * finally the singleton reference.
     */
    public void release() {
        // A bind or auth still waiting would run after release.
        mMainThreadHandler.removeCallbacksAndMessages(null);
        if (isBound) {
            // The binding stays until unbound, even after the service disconnected.
            App.getInstance().unbindService(mConnection);
            isBound = false;
        }

        if (singleThreadExecutor != null) {
            // shutdown lets queued requests finish; the next getInstance builds a new manager.
            singleThreadExecutor.shutdown();
        }
        mInstance = null;
    }

}
