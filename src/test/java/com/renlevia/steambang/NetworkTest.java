/*
 * Drives the app's request helpers, with a main-looper handler, against the test server and checks
 * the replies. A login and an unread-count fetch succeed, an unknown token gets a 401 and ends the
 * session, and an expired token is renewed with its request answered only once. Each test starts
 * logged out.
 */
package com.renlevia.steambang;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.NetUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * NetUtils as the app calls it, against the stand-in server: the token, a 401, and a 410 that
 * refreshes the token and replays the request.
 */
public class NetworkTest extends HostTest {

    private final List<Message> replies = new ArrayList<Message>();
    /**
     * Each message is copied because the looper recycles the original once handleMessage returns;
     * the copies stay readable after later looper runs.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };


    @Before
    public void logOut() {
        BaseApplication.getInstance().setUser(null);
    }

    /**
     * Sets a user with the given tokens without any request, so a test controls which token the
     * requests carry.
     */
    static void logIn(String token, String refreshToken) {
        UserBean_v2 user = new UserBean_v2();
        user.setId(1);
        user.setToken(token);
        user.setRefresh_token(refreshToken);
        BaseApplication.getInstance().setUser(user);
    }

    @Test
    public void loggedInStartFetchesUnreadCount() throws Exception {
        HostSetup.logIn("13800000001", "password1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostSetup.waitFor(() -> BaseApplication.getInstance().getNew_msg_count() > 0);
        // The mine tab's entry shows the count as soon as it arrives.
        TextView messages = (TextView) main.findViewById(R.id.tv_title_right_mine);
        assertEquals("消息(" + BaseApplication.getInstance().getNew_msg_count() + ")", messages.getText().toString());
    }

    @Test
    public void loginBeforeAnyOtherRequestIsAnswered() throws Exception {
        // As at a fresh start, no request has built the shared client yet.
        NetUtils.httpClient = null;
        ApiRequests.loginWithPassword("13800000001", "password1", handler, 1);
        HostSetup.waitFor(() -> !replies.isEmpty());
        // When the login is answered, the reply's what is the code passed in, 1.
        assertEquals(1, replies.get(0).what);
    }

    @Test
    public void unknownTokenIsRefusedAndClearsTheUser() throws Exception {
        logIn("no-such-token", "no-such-refresh");
        ApiRequests.loadTaskList(handler, 1);
        HostSetup.waitFor(() -> !replies.isEmpty());
        // A 401 comes back as what, with the request's own code 1 in obj, and the stored user is
        // cleared as well.
        assertEquals(401, replies.get(0).what);
        assertEquals(1, replies.get(0).obj);
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayedOnce() throws Exception {
        logIn("expired-user1", "refresh-expired-user1");
        ApiRequests.loadTaskList(handler, 1);
        HostSetup.waitFor(() -> !replies.isEmpty());
        // After the first reply, a short sleep and another looper run give a replayed request time
        // to deliver a second reply, which the size check would catch.
        Thread.sleep(300);
        HostSetup.waitFor(() -> true);
        assertEquals(1, replies.size());
        assertEquals(1, replies.get(0).what);
        assertEquals(1, JSON.parseObject(replies.get(0).obj.toString()).getJSONObject("results").getIntValue("message_count"));
        // The refresh stores a new token in place of the expired one.
        assertNotEquals("expired-user1", BaseApplication.get("SHARED_KEY_TOKEN", ""));
    }
}
