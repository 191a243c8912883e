/*
 * Runs a live-chat panel: it keeps a banned-word list, checks outgoing text against it, and shows
 * connection state and incoming messages in a RecyclerView. initEventAndData creates the adapter
 * and starts two asynchronous loads into badwords, one from a raw resource and one from
 * PolyvChatBadword. initChatConfig must supply a PolyvChatManager before sendMsg can send. It also
 * registers a listener that turns connection states and received messages into Handler messages.
 * ChatHandler, created in onAttach, handles those messages on its looper thread, rewriting event
 * messages into display text before appending them, or editing or clearing the list.
 */
package com.nornemex.vipapp.mvp.ui.live;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.live.chat.PolyvChatManager;
import com.easefun.polyvsdk.live.chat.PolyvChatMessage;
import com.easefun.polyvsdk.live.chat.api.PolyvChatBadword;
import com.easefun.polyvsdk.live.chat.api.listener.PolyvChatBadwordListener;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.fragment.AbstractSimpleFragment;
import com.nornemex.vipapp.core.bean.live.ChatMessage;
import com.nornemex.vipapp.mvp.adapter.ChatAdapter;
import com.nornemex.vipapp.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The live chat: sendMsg passes a message to chatManager, and what the chat server delivers,
 * one's own messages included, is listed by ChatHandler.
 */
@Deprecated
public class LiveChatFragment extends AbstractSimpleFragment {

    @BindView(R.id.live_chat_edit)
    EditText mLiveChatEdit;
    @BindView(R.id.live_chat_send)
    ImageButton mLiveChatSend;
    @BindView(R.id.live_fg_chat_bottom)
    LinearLayout mLiveFgChatBottom;
    @BindView(R.id.live_fg_chat_recycler)
    RecyclerView mLiveFgChatRecycler;
    @BindView(R.id.live_fg_chat_tv_status)
    TextView mLiveFgChatTvStatus;

    /**
     * Created in initEventAndData, where it must exist before addBadwords calls getBadwordList on
     * it, and shut down in onDestroy.
     */
    private PolyvChatBadword chatBadword;
    private ChatAdapter mChatAdapter;
    /**
     * Filled by a background thread and by a server callback, in whatever order they finish;
     * sendMsg checks against whatever has arrived by then.
     */
    private List<String> badwords = new ArrayList<>();

    public static LiveChatFragment getInstance() {
        return new LiveChatFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_chat;
    }

    @Override
    protected void initEventAndData() {
        isInnerFragment = true;

        // Starts empty; ChatHandler is the only code here that adds to it, removes from it or
        // replaces its data.
        mChatAdapter = new ChatAdapter(new ArrayList<>());
        mLiveFgChatRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        mLiveFgChatRecycler.setAdapter(mChatAdapter);

        chatBadword = new PolyvChatBadword();
        addBadwords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatBadword.shutdown();
    }

    @OnClick(R.id.live_chat_send)
    public void onViewClicked() {
        sendMsg();
    }

    // ========以下是自己封装的方法==========

    public List<String> getBadwords() {
        return badwords;
    }

    /**
     * Merges two sources into badwords without clearing it first, so calling this twice would
     * duplicate entries.
     */
    private void addBadwords() {
        //默认屏蔽词
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getActivity() is read on the worker thread when the thread runs, not when it is
                // started.
                InputStream inputStream = getActivity().getResources().openRawResource(
                        R.raw.default_badword);
                byte[] buffer = new byte[1024];
                int count;
                StringBuilder sb = new StringBuilder();
                try {
                    while ((count = inputStream.read(buffer)) != -1){
                        sb.append(new String(buffer, 0, count));
                    }

                    // Drops the first character and the last two, strips double quotes and splits
                    // on commas; for the text ["a","b"] plus a trailing newline (10 chars),
                    // substring(1, 8) gives "a","b", which becomes a,b and then [a, b].
                    String[] temp= sb.toString().substring(1,(sb.length()-2)).replaceAll("\"","").split(",");
                    for(int i=0;i<temp.length;i++){
                        // Blank entries are skipped, but kept entries are added untrimmed, so " a"
                        // keeps its leading space and only matches text containing that space.
                        if(!temp[i].trim().equals("")){
                            badwords.add(temp[i]);
                        }
                    }

                } catch (IOException e) {
                }
            }
        }).start();

        //接口的屛蔽词
        chatBadword.getBadwordList(userId,channelId,Integer.MAX_VALUE, new PolyvChatBadwordListener() {
            @Override
            public void success(List<String> lists) {
                // Appends to the defaults; the empty fail callback leaves the list holding only
                // whatever the resource load added.
                badwords.addAll(lists);
            }

            @Override
            public void fail(String failTips,int code_id) {
            }
        });
    }

    /**
     * Rejects blank text first, then any text containing a banned word, and only then sends and
     * clears the input. On rejection the text stays in the box for editing. chatManager must
     * already be set by initChatConfig.
     */
    private void sendMsg() {
        String msg = mLiveChatEdit.getText().toString();
        if (msg.trim().length() == 0) {
            Toast.makeText(getContext(), "发送信息不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Plain case-sensitive substring test: a banned word "ab" blocks "xaby" as well as "ab".
        for (int i = 0; i < badwords.size(); i++) {
            if (msg.contains(badwords.get(i))) {
                Toast.makeText(getContext(), "您的聊天信息中含有违规词", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        PolyvChatMessage pcm = new PolyvChatMessage(msg);
        chatManager.sendChatMessage(pcm);
        // Cleared only after the send is handed off, so the user does not lose rejected text.
        mLiveChatEdit.setText("");
    }

    /**
     * Handler what codes; the listener maps each ConnectStatus constant to the int with the same
     * name, and ChatHandler switches on these ints.
     */
    private static final int DISCONNECT = 5;
    private static final int RECEIVEMESSAGE = 6;
    private static final int LOGINING = 12;
    private static final int LOGINSUCCESS = 13;
    private static final int RECONNECTING = 19;
    private static final int RECONNECTSUCCESS = 30;
    private static final int GETHISTORYSUCCESS = 31;
    private static final int GETHISTORYFAIL = 32;

    private boolean isInitialized;
    /**
     * 使用Chatmanager之前,需要初始化, 详见 {@link #initChatConfig}
     */
    private PolyvChatManager chatManager;
    /**
     * Created in onAttach with the no-argument Handler constructor, so it is bound to the main
     * thread's looper and all UI changes run there.
     */
    private ChatHandler mChatHandler;
    private String chatUserId;
    private String userId;
    private String channelId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here so it exists before any chat callback can post to it once the fragment is
        // attached.
        mChatHandler = new ChatHandler(this);
        LogUtil.e("create_chat_handler");
    }

    /**
     * Stores the ids and the manager, then replaces the manager's listener. Every callback only
     * posts to mChatHandler, so the SDK thread never touches views directly, whatever thread it
     * calls from.
     */
    public void initChatConfig(@NonNull final PolyvChatManager chatManager, String chatUserId, String userId, String channelId) {
        this.chatUserId = chatUserId;
        this.userId = userId;
        this.channelId = channelId;
        this.chatManager = chatManager;
        this.chatManager.setOnChatManagerListener(new PolyvChatManager.ChatManagerListener() {
            @Override
            public void connectStatus(PolyvChatManager.ConnectStatus connect_status) {
                // Status callbacks before onAttach are dropped rather than posted.
                if (mChatHandler == null) return;
                switch (connect_status) {
                    case LOGINING:
                        mChatHandler.sendEmptyMessage(LOGINING);
                        break;
                    case LOGINSUCCESS:
                        mChatHandler.sendEmptyMessage(LOGINSUCCESS);
                        break;
                    case DISCONNECT:
                        // Only DISCONNECT carries the status object, because the handler shows its
                        // getDescribe() text.
                        mChatHandler.sendMessage(mChatHandler.obtainMessage(DISCONNECT, connect_status));
                        break;
                    case RECONNECTING:
                        mChatHandler.sendEmptyMessage(RECONNECTING);
                        break;
                    case RECONNECTSUCCESS:
                        mChatHandler.sendEmptyMessage(RECONNECTSUCCESS);
                        break;
                    // Any other status is ignored, leaving the status bar as it was.
                    default:
                        break;
                }
            }

            @Override
            public void receiveChatMessage(PolyvChatMessage chatMessage) {
                Message message = mChatHandler.obtainMessage();
                message.obj = chatMessage;
                message.what = RECEIVEMESSAGE;
                mChatHandler.sendMessage(message);
            }
        });
    }

    public PolyvChatManager getChatManager() {
        return chatManager;
    }

    /**
     * Holds the fragment through an explicit field, so it can read the fragment's private views,
     * adapter and manager.
     */
    private static class ChatHandler extends Handler {

        private LiveChatFragment mLiveChatFragment;

        public ChatHandler(LiveChatFragment liveChatFragment) {
            this.mLiveChatFragment = liveChatFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // A fragment with no context is detached; its views may be gone, so the message is
            // dropped.
            if (mLiveChatFragment.getContext() == null) return;
            switch (msg.what) {
                case LOGINING:
                    mLiveChatFragment.mLiveFgChatTvStatus.setText("正在登录中...");
                    mLiveChatFragment.mLiveFgChatTvStatus.setVisibility(View.VISIBLE);
                    break;
                case LOGINSUCCESS:
                    mLiveChatFragment.mLiveFgChatTvStatus.setText("登录成功");
                    // The text is set, but the bar is hidden at once, so after login the success
                    // text is not left on screen.
                    mLiveChatFragment.mLiveFgChatTvStatus.setVisibility(View.GONE);
                    break;
                case DISCONNECT:
                    mLiveChatFragment.mLiveFgChatTvStatus.setText("连接失败(" + ((PolyvChatManager.ConnectStatus) msg.obj).getDescribe() + ")");
                    mLiveChatFragment.mLiveFgChatTvStatus.setVisibility(View.VISIBLE);
                    break;
                case RECONNECTING:
                    mLiveChatFragment.mLiveFgChatTvStatus.setText("正在重连中...");
                    mLiveChatFragment.mLiveFgChatTvStatus.setVisibility(View.VISIBLE);
                    break;
                case RECONNECTSUCCESS:
                    mLiveChatFragment.mLiveFgChatTvStatus.setText("重连成功");
                    mLiveChatFragment.mLiveFgChatTvStatus.setVisibility(View.GONE);
                    break;
                // Wraps the SDK message in a ChatMessage. Type 1 is ordinary chat and passes
                // through unchanged; type 2 is an event whose name is first mapped to an int and
                // then handled in a second switch.
                case RECEIVEMESSAGE:
                    PolyvChatMessage polyvMessage = (PolyvChatMessage) msg.obj;
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setChatMessage(polyvMessage);
                    // Always true here, so only getValues() decides whether the message is added.
                    boolean syncadd = true;
                    //是否是单纯登录信息
                    boolean loginEvent = false;
                    if (polyvMessage.getChatType() == 1) {
                        /*  *********  正常聊天信息  *  *********  */
                        LogUtil.e("有人发言了");
                    } else if (polyvMessage.getChatType() == 2) {
                        /* ********* 事件信息 ********* */
                        int event;
                        switch (polyvMessage.getEvent()) {
                            // An unknown event name maps to -1, matches no case below, and keeps
                            // whatever values the SDK set.
                            default: {
                                event = -1;
                                break;
                            }
                            case "KICK": {
                                event = 0;
                                break;
                            }
                            case "BANIP": {
                                event = 1;
                                break;
                            }
                            case "UNSHIELD": {
                                event = 2;
                                break;
                            }
                            case "CLOSEROOM": {
                                event = 3;
                                break;
                            }
                            case "GONGGAO": {
                                event = 4;
                                break;
                            }
                            case "LIKES": {
                                event = 5;
                                break;
                            }
                            case "LOGIN": {
                                loginEvent = true;
                                event = 6;
                                break;
                            }
                            case "REMOVE_CONTENT": {
                                event = 7;
                                break;
                            }
                            case "REMOVE_HISTORY": {
                                event = 8;
                                break;
                            }
                        }
                        switch (event) {
                            case 0: {
                                String kickNames = polyvMessage.getUser().getNick();
                                // Compares the kicked user's uid with the manager's own uid to
                                // mark the local user's name.
                                if (polyvMessage.getUser().getUid().equals(mLiveChatFragment.chatManager.getUid())) {
                                    kickNames = kickNames + "(我)";
                                }
                                polyvMessage.setValues(new String[]{kickNames + "被踢"});
                                break;
                            }
                            case 1: {
                                List<PolyvChatMessage.User> banLists = polyvMessage.banLists;
                                String banNames = "";
                                // Joins nicknames, each followed by the separator; the next line
                                // cuts the last one off, e.g. A and B give "A、B、" and then "A、B".
                                for (PolyvChatMessage.User user : banLists) {
                                    String nick = user.getNick();
                                    if (user.getUid().equals(mLiveChatFragment.chatManager.getUid())) {
                                        nick = nick + "(我)";
                                    }
                                    banNames += nick + "、";
                                }
                                banNames = banNames.substring(0, banNames.length() - 1);
                                polyvMessage.setValues(new String[]{banNames + "被禁言"});
                                break;
                            }
                            case 2: {
                                List<PolyvChatMessage.User> unBanLists = polyvMessage.banLists;
                                String unBanNames = "";
                                for (PolyvChatMessage.User user : unBanLists) {
                                    String nick = user.getNick();
                                    if (user.getUid().equals(mLiveChatFragment.chatManager.getUid())) {
                                        nick = nick + "(我)";
                                    }
                                    unBanNames += nick + "、";
                                }
                                unBanNames = unBanNames.substring(0, unBanNames.length() - 1);
                                polyvMessage.setValues(new String[]{unBanNames + "被取消禁言"});
                                break;
                            }
                            case 3: {
                                // A single flag chooses between the closed text and the opened
                                // text.
                                boolean isClose = polyvMessage.getValue().isClosed();
                                if (isClose) {
                                    polyvMessage.setValues(new String[]{"聊天室关闭"});
                                } else {
                                    polyvMessage.setValues(new String[]{"聊天室开启"});
                                }
                                break;
                            }
                            case 4: {
                                polyvMessage.setValues(new String[]{"公告 " + polyvMessage.getContent()});
                                break;
                            }
                            case 5: {
                                String nick = polyvMessage.getUser().getNick();
                                SpannableStringBuilder sendPointSSB = new SpannableStringBuilder(nick + "觉得主持人讲得很棒！");
                                // Colors only the nickname, characters 0 to nick.length(), orange;
                                // the fixed praise text after it keeps the default color.
                                ForegroundColorSpan namespan = new ForegroundColorSpan(Color.rgb(255, 140, 0));
                                sendPointSSB.setSpan(namespan, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                polyvMessage.setValues(new CharSequence[]{sendPointSSB});
                                break;
                            }
                            case 6: {
                                // Setting loginEvent keeps the CENTER type from being overwritten
                                // by the left/right choice below.
                                loginEvent = true;
                                polyvMessage.setValues(new String[]{"欢迎" + polyvMessage.getUser().getNick() + "加入！"});
                                chatMessage.setType(ChatAdapter.CHAT_TYPE_CENTER);
                                break;
                            }
                            case 7: {
                                for (int i = 0; i < mLiveChatFragment.mChatAdapter.getData().size(); i++) {
                                    ChatMessage cm = (ChatMessage) mLiveChatFragment.mChatAdapter.getData().get(i);
                                    if (cm.getChatMessage().getId().equals(polyvMessage.getId())) {
                                        // i-- makes the loop check index i again, since removal
                                        // shifts the next item into it; with ids [x, x, y] and
                                        // target x, both x entries go.
                                        mLiveChatFragment.mChatAdapter.remove(i--);
                                    }
                                }
                                break;
                            }
                            case 8: {
                                // Clears every listed message.
                                mLiveChatFragment.mChatAdapter.replaceData(new ArrayList<>());
                                break;
                            }
                        }
                    }
                    // Events 7 and 8 keep the SDK's values, so they are also appended if those
                    // values are non-null.
                    if (syncadd && polyvMessage.getValues() != null) {
                        if (!loginEvent) {
                            // polyvMessage.getUid() + "" turns a null uid into "null" rather than
                            // throwing.
                            if (TextUtils.equals(polyvMessage.getUid() + "", ShopApp.getAppComponent().getDataManager().getUserInfo("id"))) { // 自己发的消息
                                chatMessage.setType(ChatAdapter.CHAT_TYPE_LEFT);
                            } else { // 其他人发的消息
                                chatMessage.setType(ChatAdapter.CHAT_TYPE_RIGHT);
                            }
                        }
                        // Appended at the end, so the list is kept in arrival order.
                        mLiveChatFragment.mChatAdapter.addData(chatMessage);
                    }
                    break;
            }
        }

    }

}
