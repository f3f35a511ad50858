/*
 * Runs Api calls end to end against the stub content server. Each test logs in through Session,
 * sends a request by building an RxSubscriber, and waits in real time for the reply to land. The
 * checks cover three things: every request carries the token the app config holds when the call is
 * made, operateContent raises the server's view count, and a failed request or an expired token
 * both reach the screen as code 30001 with the connection toast.
 */
package com.yl.fuxiantvolno.rx;

import com.yl.fuxiantvolno.App;
import com.yl.fuxiantvolno.Session;
import com.yl.fuxiantvolno.bean.NoticeEntity;
import com.yl.fuxiantvolno.bean.OperateResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import stubserver.Box;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * The notice endpoint path, used both to read back the last request the server saw and to make
     * the server fail the next one.
     */
    private static final String NOTICE = "TvRemote/getSchoolNotice";
    private ContentServer mServer;
    /**
     * Every reply in arrival order; items and error strings share the list, so call can return
     * whichever came first.
     */
    private final List<Object> mReplies = new ArrayList<>();

    @Before
    public void setUp() {
        mServer = Box.start();
    }

    /**
     * Nothing subscribes after the subscriber is built, so building it with the observable is what
     * sends the request; the toast reset ensures any toast checked afterwards came from this call.
     */
    private <D> Object call(Observable<D> observable) {
        int before = mReplies.size();
        ShadowToast.reset();
        new RxSubscriber<D>(observable) {
            @Override
            protected void _onNext(D d) {
                mReplies.add(d);
            }

            @Override
            protected void _onError(String message) {
                mReplies.add(message);
                // Calling super keeps the base class's handling, which shows the toast the tests
                // assert on.
                super._onError(message);
            }
        };
        // waitFor pumps the main looper and polls for up to 10 s of real time; with two earlier
        // replies, before is 2 and the new reply is mReplies.get(2).
        assertTrue(Box.waitFor(() -> mReplies.size() > before));
        return mReplies.get(before);
    }

    private String notices(Object reply) {
        StringBuilder text = new StringBuilder();
        // The cast throws if the reply was an error string rather than a list, which fails the
        // test at that point.
        for (Object notice : (List<?>) reply) {
            text.append(((NoticeEntity) notice).getContent());
        }
        return text.toString();
    }

    @Test
    public void requestsCarryTheTokenTheConfigHoldsAtCallTime() throws Exception {
        // Logging in stores a token in the app config; the server must then see exactly that token
        // in the TOKEN field.
        String first = Session.logIn(mServer, "u1").getToken();
        assertTrue(notices(call(Api.getSchoolNotice())).contains("春季运动会"));
        assertEquals(first, mServer.lastRequest(NOTICE).get("TOKEN"));

        // Logging in as another user replaces the config's token, and the next request must carry
        // the new one, so the token cannot be captured once when Api is set up.
        String second = Session.logIn(mServer, "u3").getToken();
        assertTrue(notices(call(Api.getSchoolNotice())).contains("期中考试"));
        assertEquals(second, mServer.lastRequest(NOTICE).get("TOKEN"));

        int views = mServer.browseNum("v8");
        assertTrue(call(Api.operateContent("v8", 3)) instanceof OperateResult);
        assertEquals(second, mServer.lastRequest("TvRemote/operateContent").get("TOKEN"));
        // operateContent on v8 must raise that content's browse count on the server by exactly
        // one.
        assertEquals(views + 1, mServer.browseNum("v8"));
    }

    @Test
    public void serverFailureAndLostSessionReachTheScreenAsTheConnectionMessage() throws Exception {
        Session.logIn(mServer, "u2");
        // failNext makes only the next notice request fail, so the expired-token case below
        // reaches the server normally.
        mServer.failNext(NOTICE);
        // The reply is the code string "30001" itself, because _onError receives the code, while
        // the toast shows the mapped text.
        assertEquals(HttpCode.CODE_30001.getCode(), call(Api.getSchoolNotice()));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());

        // A token the server no longer accepts is still sent as is, and the lost session reaches
        // the screen as the same connection code, not as a separate login message.
        App.getInstance().getConfig().setToken("expired");
        assertEquals(HttpCode.CODE_30001.getCode(), call(Api.getSchoolNotice()));
        assertEquals("expired", mServer.lastRequest(NOTICE).get("TOKEN"));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
