/*
 * Acts as a dynamic-proxy handler that turns each call on the proxy into a deferred Observable.
 * invoke runs the same method on the wrapped object only when the result is subscribed to, and
 * passes that method's exceptions to the subscriber. Token-refresh helpers share state through
 * mIsTokenNeedRefresh: refreshTokenWhenTokenInvalid logs in again, stores the new user and sets
 * the flag, and updateMethodToken, while the flag is set, writes the stored token into the call's
 * TOKEN arguments and then clears it.
 */
package com.yl.fuxiantvolno.rx.porxy;

import android.support.annotation.NonNull;
import android.util.Log;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.Config;
import com.yl.fuxiantvolno.bean.User;
import com.yl.fuxiantvolno.rx.Api;
import com.yl.fuxiantvolno.rx.HttpCode;
import com.yl.fuxiantvolno.rx.RxSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class ProxyHandler implements InvocationHandler {
    private static final String TAG = "ProxyHandler";
    private static final int REFRESH_TOKEN_VALID_TIME = 4000;
    /**
     * Static, so every handler shares it; set to the current time in milliseconds on each
     * successful re-login.
     */
    private static long mTokenChangedTime = 0;
    private Object mProxyObject;
    private Disposable mDisposable;
    private IGlobalManager mGlobalManager;
    private int refreshTokenCount = 0;

    public ProxyHandler(Object proxyObject, IGlobalManager globalManager) {
        mProxyObject = proxyObject;
        mGlobalManager = globalManager;
    }

    private boolean mIsTokenNeedRefresh = false;

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args)
            throws Throwable {

        // just(true).flatMap defers the reflective call until subscription, and each new
        // subscription calls the target again; a target method that does not return an Observable
        // fails the cast inside apply, and flatMap delivers that as an error.
        return Observable.just(true).flatMap(new Function<Object, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Object o) throws Exception {
                try {
                    return (Observable<?>) method.invoke(mProxyObject, args);
                } catch (InvocationTargetException e) {
                    // The target's own exception reaches the subscriber.
                    return Observable.error(e.getTargetException());
                } catch (IllegalAccessException e) {
                    return Observable.error(e);
                }
            }
        });
    }

    /**
     * Holds both the instance lock and the class lock while the login subscription is built, so
     * handlers never set it up at the same time; the returned Observable emits true at once,
     * whatever the login's outcome.
     */
    private synchronized Observable<?> refreshTokenWhenTokenInvalid() {
        final Config config = App.getInstance().getConfig();
        synchronized (ProxyHandler.class) {


            Log.d(TAG, "旧的TOKEN = " + App.getInstance().getConfig().getToken());

            mDisposable = new RxSubscriber<User>(Api.loginNoScheduler()) {

                @Override
                protected void _onNext(User user) {
                    Log.d(TAG, "获取新的TOKEN成功 = " + user.getToken());
                    // On success the change time, the stored user and the refresh flag are all
                    // updated, so the next updateMethodToken call writes the new token into its
                    // arguments.
                    mTokenChangedTime = System.currentTimeMillis();
                    config.setUser(user);
                    mIsTokenNeedRefresh = true;
                    refreshTokenCount++;
                    Log.e("json", "refreshTokenCount:" + refreshTokenCount);
                }

                @Override
                protected void _onError(String code) {
                    Log.d(TAG, "获取新的token失败: " + HttpCode.getMsg(code));
                    refreshTokenCount++;
                    dis();
                }
            }.getSubscribe();
        }


        return Observable.just(true);
    }

    /**
     * Disposes only a subscription that exists and is still live, so repeated calls do nothing.
     */
    private void dis() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Does nothing unless a refresh happened since the last run; the flag is cleared after one
     * pass, so only the first call after a refresh has its arguments rewritten.
     */
    private void updateMethodToken(Method method, Object[] args) {

        if (mIsTokenNeedRefresh) {
            Annotation[][] annotationsArray = method.getParameterAnnotations();
            if (annotationsArray != null && annotationsArray.length > 0) {
                // Index i of the parameter-annotation array matches index i of args, which lets
                // initFilter replace the argument in place.
                for (int i = 0; i < annotationsArray.length; i++) {
                    Annotation[] annotations = annotationsArray[i];
                    for (Annotation annotation : annotations) {
                        initFilter("TOKEN", annotation, args, i);
                    }
                }
            }
            mIsTokenNeedRefresh = false;
        }

    }

    /**
     * For a Field, Part or Query annotation whose value equals the filter, the argument at index
     * is replaced by the current token; any other annotation is ignored.
     */
    private void initFilter(String filter, Annotation annotation, Object[] args, int index) {
        if (annotation instanceof Field) {
            if (filter.equals(((Field) annotation).value())) {
                if ("TOKEN".equals(filter)) {
                    args[index] = App.getInstance().getConfig().getToken();
                }

            }
        } else if (annotation instanceof Part) {
            if (filter.equals(((Part) annotation).value())) {
                if ("TOKEN".equals(filter)) {
                    args[index] = App.getInstance().getConfig().getToken();
                }
            }
        } else if (annotation instanceof QueryMap || annotation instanceof FieldMap) {
            //map
            if (args[0] instanceof Map) {
                // Only an existing non-null TOKEN entry in the first argument's map is
                // overwritten; a map without one is left unchanged.
                Object object = ((Map) args[0]).get(filter);
                if (object != null) {
                    String val = "";
                    if ("TOKEN".equals(filter)) {
                        val = App.getInstance().getConfig().getToken();
                    }
                    ((Map) args[0]).put(filter, val);
                }
            }
        } else if (annotation instanceof Query) {
            if (filter.equals(((Query) annotation).value())) {
                if ("TOKEN".equals(filter)) {
                    args[index] = App.getInstance().getConfig().getToken();
                }

            }
        }
    }
}
