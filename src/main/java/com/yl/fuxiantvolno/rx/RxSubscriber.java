/*
 * Subscribes to an Observable as soon as it is constructed and routes the outcome to overridable
 * callbacks: a non-null item goes to _onNext, errors are mapped to a code or message for _onError,
 * and JsonException goes to _jsonError. If a view is given, its loading dialog is dismissed before
 * either callback runs. The Disposable is kept and exposed through getSubscribe so the
 * subscription can be cancelled.
 */
package com.yl.fuxiantvolno.rx;

import android.support.annotation.NonNull;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.base.mvp.IView;
import com.yl.fuxiantvolno.rx.exception.ApiException;
import com.yl.fuxiantvolno.rx.exception.IMException;
import com.yl.fuxiantvolno.rx.exception.JsonException;
import com.yl.fuxiantvolno.rx.exception.TokenConnectException;
import com.yl.fuxiantvolno.utils.T;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * <异常处理,结果返回>
 */
public abstract class RxSubscriber<D> {

    /**
     * Assigned during construction, so it is set as soon as the constructor returns.
     */
    private Disposable mSubscribe;

    public RxSubscriber(Observable<D> observable) {
        subscribe(observable, null);
    }

    public RxSubscriber(Observable<D> observable, IView view) {
        subscribe(observable, view);
    }

    /**
     * Subscription happens inside the constructor, so if a callback fires synchronously a
     * subclass's own field initializers have not run yet.
     */
    private void subscribe(Observable<D> o, IView view) {
        mSubscribe = o.subscribe(new Consumer<D>() {
            @Override
            public void accept(@NonNull D d) throws Exception {
                if (view != null)
                    view.dismissDialog();
                // A null item becomes an _onError call with HttpCode.CODE_30002's code instead of
                // reaching _onNext.
                if (d != null) {
                    _onNext(d);
                } else {
                    _onError(HttpCode.CODE_30002.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                if (view != null)
                    view.dismissDialog();
                // Transport failures (HTTP status errors, composite errors, timeouts, refused
                // connections, unresolved hosts) all collapse to CODE_30001's code, so subclasses
                // see one network-error value.
                if (throwable instanceof HttpException || throwable instanceof CompositeException
                        ||throwable instanceof SocketTimeoutException || throwable instanceof ConnectException
                        ||throwable instanceof UnknownHostException) {
                    _onError(HttpCode.CODE_30001.getCode());
                } else if (throwable instanceof ApiException) {
                    _onError(throwable.getMessage());
                } else if (throwable instanceof SocketTimeoutException) {
                    _onError(throwable.getMessage());
                } else if (throwable instanceof IMException) {
                    // IMException and JsonException do not reach _onError, so subclass overrides
                    // of it are not called for them.
                    T.showShort(App.getInstance(),throwable.getMessage());
                } else if (throwable instanceof JsonException) {
                    _jsonError(throwable.getMessage());
                }else if (throwable instanceof TokenConnectException) {
                    _onError(HttpCode.CODE_50000.getCode());
                }  else {
                    _onError(throwable.getMessage());
                    throwable.printStackTrace();
                    T.showShort(App.getInstance(), "未知异常!");
                }
            }
        });
    }

    protected abstract void _onNext(D d);

    /**
     * The default shows a toast with HttpCode.getMsg(message), which turns the codes above into
     * text; an override that does not call super shows nothing.
     */
    protected void _onError(String message) {
        T.showShort(App.getInstance(), HttpCode.getMsg(message));
    }

    /**
     * Shows a fixed parse-error toast; the message argument is not used.
     */
    protected void _jsonError(String message) {
        T.showShort(App.getInstance(), "返回数据解析错误!");
    }

    public Disposable getSubscribe() {
        return mSubscribe;
    }

}
