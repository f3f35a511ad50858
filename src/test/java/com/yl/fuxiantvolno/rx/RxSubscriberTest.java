/*
 * Pins how RxSubscriber routes each outcome of its source. Items go to _onNext, and ApiException
 * text goes to _onError unchanged. JsonException goes to _jsonError, network failures reach
 * _onError as code 30001, and a null item reaches it as 30002. HttpCode.getMsg turns codes into
 * the toast text and passes any other text through. Each overridden hook logs its call into mCalls
 * and then calls super, so both the route and the toast can be asserted.
 */
package com.yl.fuxiantvolno.rx;

import com.yl.fuxiantvolno.rx.exception.ApiException;
import com.yl.fuxiantvolno.rx.exception.JsonException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RxSubscriberTest {
    /**
     * Each entry is prefixed by the hook that received it, so one list checks both the route and
     * the order.
     */
    private final List<String> mCalls = new ArrayList<>();

    /**
     * Assertions follow a call to this method without waiting, so each outcome is expected to have
     * reached its hook by the time the method returns.
     */
    private void subscribe(Observable<String> observable) {
        new RxSubscriber<String>(observable) {
            @Override
            protected void _onNext(String s) {
                mCalls.add("next:" + s);
            }

            @Override
            protected void _onError(String message) {
                mCalls.add("error:" + message);
                super._onError(message);
            }

            @Override
            protected void _jsonError(String message) {
                mCalls.add("json:" + message);
                super._jsonError(message);
            }
        };
    }

    @Test
    public void httpCodeMessagesForKnownCodesOtherTextAsItIs() {
        assertEquals("网络连接失败，请检查网络", HttpCode.getMsg("30001"));
        assertEquals("服务器返回数据为空", HttpCode.getMsg("30002"));
        assertEquals("登录已失效，请重新登录", HttpCode.getMsg("50000"));
        // Text that is not a known code passes through unchanged, and null gives null, so a server
        // message can be toasted directly.
        assertEquals("余额不足", HttpCode.getMsg("余额不足"));
        assertEquals(null, HttpCode.getMsg(null));
    }

    @Test
    public void networkFailuresBecomeTheConnectionMessage() {
        HttpException http = new HttpException(Response.error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "error")));
        List<Throwable> failures = Arrays.asList(http, new ConnectException("refused"),
                new SocketTimeoutException("timeout"), new UnknownHostException("nohost"),
                new CompositeException(new ConnectException("a"), new ApiException("b")));
        for (Throwable failure : failures) {
            // Both the toast and the log are reset each round, so each assertion sees only this
            // failure's effects.
            ShadowToast.reset();
            mCalls.clear();
            subscribe(Observable.<String>error(failure));
            // The failure's toString is the assertion message, so a broken case names which
            // exception caused it.
            assertEquals(failure.toString(), Arrays.asList("error:30001"), mCalls);
            assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void apiJsonAndEmptyRepliesEachTakeTheirOwnWay() {
        subscribe(Observable.just("ok"));
        // The ApiException message goes to _onError as is, and its toast shows the same text
        // because getMsg passes unknown text through.
        subscribe(Observable.<String>error(new ApiException("余额不足")));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        subscribe(Observable.<String>error(new JsonException("bad json")));
        // A JSON failure takes _jsonError and shows a fixed parsing toast rather than its own
        // message.
        assertEquals("返回数据解析错误!", ShadowToast.getTextOfLatestToast());
        // RxJava 2 refuses null items from just(); a source that emits null anyway stands for a reply without a body.
        subscribe(Observable.<String>unsafeCreate(observer -> {
            observer.onSubscribe(Disposables.empty());
            observer.onNext(null);
        }));
        // A null item is treated as an empty reply: it becomes error code 30002, whose toast is
        // the empty-data text.
        assertEquals("服务器返回数据为空", ShadowToast.getTextOfLatestToast());
        // "ok" appears only as next: a normal item triggers no error hook, and each failure
        // reaches exactly one hook.
        assertEquals(Arrays.asList("next:ok", "error:余额不足", "json:bad json", "error:30002"), mCalls);
    }
}
