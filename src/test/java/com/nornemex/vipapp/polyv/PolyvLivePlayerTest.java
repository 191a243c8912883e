/*
 * Opens PolyvLivePlayerActivity for one channel with the logged-in user as viewer and checks
 * playback, the channel introduction, sending and word filtering in the chat tab, and teardown.
 * setUp keeps the ActivityController so a test can take the activity through pause, stop and
 * destroy itself. openChat selects the chat tab and waits for the chat's login status before any
 * message is sent. Waiting goes through PolyvPlayerTest.waitFor, which moves the main looper's
 * clock on between checks.
 */
package com.nornemex.vipapp.polyv;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.TestServer;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.bean.live.ChatMessage;
import com.nornemex.vipapp.live.activity.PolyvLivePlayerActivity;
import com.nornemex.vipapp.mvp.adapter.ChatAdapter;
import com.nornemex.vipapp.mvp.ui.live.LiveChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.nornemex.vipapp.Screens.tap;
import static com.nornemex.vipapp.polyv.PolyvPlayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live player as a live lesson row opens it, against the stand-in server and the video SDK
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PolyvLivePlayerTest {

    /**
     * Kept so a test can take the activity down to destroy itself.
     */
    private ActivityController<PolyvLivePlayerActivity> mController;
    private PolyvLivePlayerActivity mActivity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.logIn("13800000001", "123456");
        // The viewer id is the logged-in user's id, read after the login.
        String viewer = ShopApp.getAppComponent().getDataManager().getUserInfo("id");
        mController = Robolectric.buildActivity(PolyvLivePlayerActivity.class,
                PolyvLivePlayerActivity.newIntent(ShopApp.getInstance(), "POLYV_USER_ID", "cid-math-1012", viewer, "138****0001", false)
                        .putExtra("param1", "101").putExtra("param2", "1012")).setup();
        mActivity = mController.get();
    }

    /** Opens the chat tab and waits until the chat has logged in. */
    private void openChat() {
        // The second child of live_tab is the chat tab.
        tap(((ViewGroup) mActivity.findViewById(R.id.live_tab)).getChildAt(1));
        // Messages are sent only after this, once the status view shows the logged-in text.
        waitFor(() -> "登录成功".contentEquals(((TextView) mActivity.findViewById(R.id.live_fg_chat_tv_status)).getText()));
    }

    @Test
    public void playsTheChannelShowsItsIntroductionAndListsOnesOwnChatMessage() {
        PolyvLiveVideoView video = mActivity.findViewById(R.id.live_video);
        waitFor(video::isPlaying);
        TextView name = mActivity.findViewById(R.id.live_fg_translate_name);
        // The introduction fills in later, so its name is polled; its status is then checked
        // directly.
        waitFor(() -> "函数的连续性（直播）".equals(name.getText().toString()));
        assertEquals("2026-03-08 19:00", ((TextView) mActivity.findViewById(R.id.live_fg_translate_status)).getText().toString());

        openChat();
        ((EditText) mActivity.findViewById(R.id.live_chat_edit)).setText("老师好");
        mActivity.findViewById(R.id.live_chat_send).performClick();
        RecyclerView list = mActivity.findViewById(R.id.live_fg_chat_recycler);
        // The sent message shows up once in the list.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        ChatMessage message = (ChatMessage) ((ChatAdapter) list.getAdapter()).getData().get(0);
        assertEquals("老师好", message.getChatMessage().getContent());
        // One's own sent message is listed as CHAT_TYPE_LEFT.
        assertEquals(ChatAdapter.CHAT_TYPE_LEFT, message.getItemType());
    }

    @Test
    public void aMessageWithAForbiddenWordIsNotSent() {
        openChat();
        // the forbidden words are read from the app's list in the background
        waitFor(() -> {
            for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LiveChatFragment) return !((LiveChatFragment) fragment).getBadwords().isEmpty();
            }
            return false;
        });
        ((EditText) mActivity.findViewById(R.id.live_chat_edit)).setText("这里代开发票");
        mActivity.findViewById(R.id.live_chat_send).performClick();
        // One second of looper time lets the rejection toast be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("您的聊天信息中含有违规词", ShadowToast.getTextOfLatestToast());
        RecyclerView list = mActivity.findViewById(R.id.live_fg_chat_recycler);
        // The message was not added to the list.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheScreenEndsTheVideoAndTheChat() {
        PolyvLiveVideoView video = mActivity.findViewById(R.id.live_video);
        waitFor(video::isPlaying);
        openChat();
        ((EditText) mActivity.findViewById(R.id.live_chat_edit)).setText("老师再见");
        mActivity.findViewById(R.id.live_chat_send).performClick();
        RecyclerView list = mActivity.findViewById(R.id.live_fg_chat_recycler);
        // The screen is taken down straight after the send, before any echo from the chat server
        // is listed.
        mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Destroying the screen has stopped the video.
        assertFalse(video.isPlaying());
        assertEquals(0, list.getAdapter().getItemCount()); // the chat server's echo does not come
    }
}
