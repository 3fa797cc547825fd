/*
 * Drives the chat screens end to end under Robolectric, against a RongIM client that is reset and
 * reconnected before each test. signIn clears the static state that ConversationActivity keeps
 * across instances, then signs user 10001 in. The helpers open activities, follow the intents they
 * start, build list rows from adapters and insert messages, and waitFor blocks until asynchronous
 * callbacks have landed. Most tests walk one user job across several screens; the rest pin a
 * single rule, such as refusing a repeated friend request or keeping a screen open after a
 * failure. user(id) switches the signed-in account partway through a test, so later steps see that
 * user's data.
 */
package com.bralabex.ui.chatmyui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.bean.Config;
import com.bralabex.ui.base.WebviewActivity;
import com.bralabex.ui.base.WebviewLocalActivity;
import com.bralabex.ui.chatfriend.MyFriendActivity;
import com.bralabex.ui.chatfriend.SearchFriendActivity;
import com.bralabex.ui.chatfriend.SelMyFriendSigleOrMoreActivity;
import com.bralabex.ui.servicetab.SchelueServiceUpOrder;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.ChatPeopleBean;
import com.bralabex.vo.OrderMsg;
import com.bralabex.vo.customMsg;
import com.bralabex.vo.customMsgandroidold;
import com.google.gson.Gson;
import com.valvatec.mod.vo.FriendInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import visitor.qmh.com.visitor.R;

/** The chat jobs: conversations, private and group chats, friends, chat cards, share sheets, the new-message notice. */
public class ChatJobsTest extends AppTestCase {

    /**
     * Id of the user signed in before each test; the connect token is always built as "token-"
     * plus an id, here and in user().
     */
    private static final String ME = "10001";
    @Before
    public void signIn() {
        // Resets the client and the static fields that ConversationActivity shares across
        // instances, so discussions, members or a finish flag left by an earlier test cannot leak
        // into this one.
        RongIMClient.getInstance().reset();
        ConversationActivity.plists.clear();
        ConversationActivity.isfinish = false;
        // Guide mode is off by default; only the guide-mode test at the end sets this to 1.
        Config.guide = 0;
        Config.info.setUserName("Lin");
        // HealthApp's start-up for a signed-in user.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("token", "token-" + ME);
        // The token is saved first so that start-up runs on a populated pref; calling onCreate in
        // the other order would start as signed out.
        RuntimeEnvironment.getApplication().onCreate();
        // Connects as ME only after start-up has run, and blocks until the client reports success.
        user(ME);
        RongIM.setConversationListBehaviorListener(null);
    }

    /** Lets ButterKnife's click debouncing re-enable clicks (it does so on the main looper). */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Stores the id as the "userid" pref, then connects with the matching token and waits for
     * onSuccess. The one-element array lets the anonymous callback set a flag that the lambda can
     * read, because captured locals must be effectively final.
     */
    private void user(String id) {
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", id);
        final boolean[] connected = {false};
        RongIM.connect("token-" + id, new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String userId) {
                connected[0] = true;
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        waitFor(() -> connected[0]);
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and fragments
     * exist once this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen the activity started last, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeks first so that waiting does not consume the intent; getNextStartedActivity then
        // removes it, so a later call sees the next start. Asserting the class makes a wrong
        // target fail here rather than at a confusing later step.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static ListView lv(Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    private static View row(ListView list, int position) {
        // Passing null as the convert view makes the adapter build a fresh row rather than return
        // an on-screen one, so each call sees the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the list row whose name is the given one. */
    private static void pick(ListView list, String name) {
        // Scans rows by their R.id.name text and taps the first match, passing the position as
        // both position and id. If no row matches, the test fails with the name it was looking
        // for.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(text(row(list, i), R.id.name))) {
                list.performItemClick(row(list, i), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Waits out User.isFastDoubleClick's half second (and ButterKnife's debouncing) before a guarded tap. */
    private static void slowly() {
        // Runs pending main-looper work first, then sleeps in real time; 520 ms leaves a small
        // margin over the half second named above.
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView listOf(FragmentActivity activity, int containerId) {
        // The fragment's root is either the list itself or a group whose first child is the list;
        // if no fragment sits in the container, this throws a NullPointerException.
        View root = activity.getSupportFragmentManager().findFragmentById(containerId).getView();
        return (ListView) (root instanceof ListView ? root : ((ViewGroup) root).getChildAt(0));
    }

    private static void insert(String target, String sender, MessageContent content) {
        // Stores a message from sender into the private conversation with target, and any error
        // fails the test. The wait only checks that the conversation is non-empty, so a second
        // insert into the same target returns at once; later tests therefore wait on exact row
        // counts.
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, target, sender, content,
                new RongIMClient.ResultCallback<Message>() {
                    public void onSuccess(Message message) {
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                        throw new AssertionError(errorCode);
                    }
                });
        waitFor(() -> !RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, target).isEmpty());
    }

    @Test
    public void conversationListShowsAConversationAndOpensIt() {
        // The message comes from 10003 and is stored under that conversation. The list row shows
        // the latest text in its second child, and tapping the row opens the chat. The title
        // resolves to the peer's name asynchronously, hence the wait.
        insert("10003", "10003", TextMessage.obtain("hello Lin"));
        ConversationListActivity list = open(ConversationListActivity.class);
        ListView rows = listOf(list, R.id.conversationlist);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        ViewGroup row = (ViewGroup) row(rows, 0);
        assertEquals("hello Lin", ((TextView) row.getChildAt(1)).getText().toString());

        rows.performItemClick(row, 0, 0);
        ConversationActivity chat = next(list, ConversationActivity.class);
        waitFor(() -> "Chen".equals(chat.title.getText().toString()));
        assertEquals(1, listOf(chat, R.id.conversation_fragment).getAdapter().getCount());
    }

    @Test
    public void privateChatFromTheFriendPickerSendsAMessage() {
        // At the start ME has three friends in the picker. Picking one updates the confirm label
        // with a count of one, and confirming opens a private chat whose targetId query parameter
        // is the picked user's id.
        SelMyFriendSigleOrMoreActivity picker = open(SelMyFriendSigleOrMoreActivity.class);
        waitFor(() -> lv(picker).getAdapter() != null);
        assertEquals(3, lv(picker).getAdapter().getCount());
        pick(lv(picker), "Chen");
        assertEquals("确定(1)", ((TextView) picker.findViewById(R.id.right)).getText().toString());
        ((TextView) picker.findViewById(R.id.right)).performClick();

        ConversationActivity chat = next(picker, ConversationActivity.class);
        assertEquals("10003", chat.getIntent().getData().getQueryParameter("targetId"));
        waitFor(() -> "Chen".equals(chat.title.getText().toString()));
        // The conversation fragment's second child is the input bar: the edit field is its first
        // child and the send button its second.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.getSupportFragmentManager()
                .findFragmentById(R.id.conversation_fragment).getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("see you at nine");
        ((Button) bar.getChildAt(1)).performClick();
        ListView messages = listOf(chat, R.id.conversation_fragment);
        waitFor(() -> messages.getAdapter().getCount() == 1);
        assertEquals("see you at nine", ((TextView) ((ViewGroup) row(messages, 0)).getChildAt(1)).getText().toString());

        ConversationListActivity list = open(ConversationListActivity.class);
        ListView rows = listOf(list, R.id.conversationlist);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        ViewGroup row = (ViewGroup) row(rows, 0);
        assertEquals("Chen", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("see you at nine", ((TextView) row.getChildAt(1)).getText().toString());
        // Chen has his copy.
        user("10003");
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, ME).size());
    }

    @Test
    public void groupChatFromTwoFriendsAddsAMemberAndIsLeft() {
        // The add-chat button opens the group creator. The wait also checks create.name, since the
        // default title is built from the signed-in user's name as set in signIn.
        ConversationListActivity list = open(ConversationListActivity.class);
        list.findViewById(R.id.addchat).performClick();
        GetDiscussionActivity create = next(list, GetDiscussionActivity.class);
        waitFor(() -> create.listview.getAdapter() != null && "Lin".equals(create.name));
        pick(create.listview, "Chen");
        pick(create.listview, "Zhao");
        slowly();
        create.rightbt.performClick();

        ConversationActivity chat = next(create, ConversationActivity.class);
        assertEquals("Lin建立的群聊", chat.title.getText().toString());
        // ConversationActivity.gid holds the id of the new discussion; plists fills up to three
        // people asynchronously, hence the wait below.
        String id = ConversationActivity.gid;
        assertEquals(new HashSet<>(Arrays.asList(ME, "10003", "10004")), new HashSet<>(members(id)));
        waitFor(() -> ConversationActivity.plists.size() == 3);
        assertEquals(View.VISIBLE, chat.right.getVisibility());
        chat.right.performClick();

        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // Built through a controller rather than open() so the test can later pause and resume the
        // same activity.
        ActivityController<ChatAddOrDeleteMeb> grid = Robolectric.buildActivity(ChatAddOrDeleteMeb.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        ChatAddOrDeleteMeb members = grid.get();
        // The grid holds one cell per member plus two more, so three members give five cells and,
        // after one is added, four give six.
        assertEquals(3 + 2, members.editImage.getAdapter().getCount());
        members.add.performClick();
        GetDiscussionActivity add = next(members, GetDiscussionActivity.class);
        waitFor(() -> add.listview.getAdapter() != null);
        pick(add.listview, "Sun");
        slowly();
        add.rightbt.performClick();
        waitFor(() -> members(id).contains("10006"));
        assertTrue(add.isFinishing());
        // Pausing and resuming makes the grid show the enlarged member list; the count is checked
        // only after this.
        grid.pause().resume();
        assertEquals(4 + 2, members.editImage.getAdapter().getCount());

        // Leaving removes ME from the discussion, finishes the grid screen and sets the static
        // isfinish flag, which the chat screen can read.
        members.out.performClick();
        waitFor(members::isFinishing);
        assertFalse(members(id).contains(ME));
        assertTrue(ConversationActivity.isfinish);
    }

    private static List<String> members(String discussionId) {
        // Returns the member ids of a discussion the client knows; an unknown id would make d null
        // and throw here.
        Discussion d = RongIMClient.getInstance().findDiscussion(discussionId);
        return d.getMemberIdList();
    }

    @Test
    public void friendRequestIsSentAndAccepted() {
        // ME searches for 10005 and sends a request; the row's label changes once the request is
        // stored. Then 10005 signs in, sees the request from ME first in his friends list and
        // accepts it.
        ConversationListActivity list = open(ConversationListActivity.class);
        list.findViewById(R.id.addfriend).performClick();
        SearchFriendActivity search = next(list, SearchFriendActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("10005");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> lv(search).getAdapter().getCount() == 1);
        View found = row(lv(search), 0);
        assertEquals("Zhou", text(found, R.id.name));
        assertEquals("申请", text(found, R.id.yes));
        slowly();
        found.findViewById(R.id.yes).performClick();
        waitFor(() -> "已申请".equals(text(row(lv(search), 0), R.id.yes)));

        user("10005");
        ConversationListActivity hisList = open(ConversationListActivity.class);
        hisList.findViewById(R.id.myfriend).performClick();
        MyFriendActivity friends = next(hisList, MyFriendActivity.class);
        waitFor(() -> lv(friends).getAdapter() != null);
        View request = row(lv(friends), 0);
        assertEquals("Lin", text(request, R.id.name));
        assertEquals("同意", text(request, R.id.yes));
        slowly();
        request.findViewById(R.id.yes).performClick();
        waitFor(() -> "已同意".equals(text(row(lv(friends), 0), R.id.yes)));

        // Each now has the other among his friends.
        MyFriendActivity again = open(MyFriendActivity.class);
        waitFor(() -> lv(again).getAdapter() != null);
        assertEquals("已同意", text(row(lv(again), 0), R.id.yes));
        user(ME);
        SelMyFriendSigleOrMoreActivity picker = open(SelMyFriendSigleOrMoreActivity.class);
        waitFor(() -> lv(picker).getAdapter() != null);
        // Four rows, one more than the three at the start of the other tests, show that 10005 is
        // now among ME's friends.
        assertEquals(4, lv(picker).getAdapter().getCount());
    }

    /**
     * Builds a two-level card: the inner customMsg carries title, text, type and key, and is
     * serialised with Gson into the outer message's content, which is the only field set on the
     * outer one.
     */
    private static customMsg card(String title, String text, String type, String keyStr) {
        customMsg inner = new customMsg();
        inner.setMsgTitle(title);
        inner.setMsgContent(text);
        inner.setMsgType(type);
        inner.setKeyStr(keyStr);
        customMsg outer = new customMsg();
        outer.setMsgContent(new Gson().toJson(inner));
        return outer;
    }

    @Test
    public void chatCardsDrawAndOpenTheirPages() {
        // Type "3" with a JSON key becomes a plan-detail page built from its fields: msgID 7,
        // guideID 10002 and planType 1 give planID=7&guideID=10002&planType=1.
        insert("10002", "10002", card("Tokyo plan", "Three days in Tokyo", "3",
                "{\"msgID\":\"7\",\"guideID\":\"10002\",\"planType\":\"1\"}"));
        // Type "1" uses the key as the serviceID, and type "4" uses it as the orderid, with ME as
        // userID and an empty page title.
        insert("10002", "10002", card("A service", "Guided walk", "1", "12"));
        insert("10002", ME, card("My order", "Order 55", "4", "55"));
        OrderMsg order = new OrderMsg();
        order.setContent("Order 56 paid");
        order.setOrderID("56");
        insert("10002", "10002", order);
        ConversationListActivity list = open(ConversationListActivity.class);
        ListView rows = listOf(list, R.id.conversationlist);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // The list row shows the text of the latest message, here the order notice. After the
        // old-format card is inserted, the wait checks for the fixed label the list uses for
        // custom messages.
        assertEquals("Order 56 paid", ((TextView) ((ViewGroup) row(rows, 0)).getChildAt(1)).getText().toString());
        customMsgandroidold old = new customMsgandroidold();
        old.setMsgContent("Old walk");
        old.setMsgType("9");
        old.setMsgID("12");
        old.setGuideID("10002");
        old.setPlanType("2");
        insert("10002", "10002", old);
        waitFor(() -> "这是一条自定义消息".equals(((TextView) ((ViewGroup) row(rows, 0)).getChildAt(1)).getText().toString()));
        rows.performItemClick(row(rows, 0), 0, 0);

        ConversationActivity chat = next(list, ConversationActivity.class);
        ListView messages = listOf(chat, R.id.conversation_fragment);
        // Five rows appear in insertion order: three cards, the order message and the old-format
        // card.
        waitFor(() -> messages.getAdapter().getCount() == 5);
        String[][] expected = {
                {"Tokyo plan", "Three days in Tokyo", "guide_index.html#!/planDetail?planID=7&guideID=10002&planType=1&native=1", "方案详情"},
                {"A service", "Guided walk", "guide_index.html#!/guideServiceDetail?serviceID=12&native=1", "服务详情"},
                {"My order", "Order 55", "index.html#!/orderdetail?orderid=55&userID=" + ME + "&native=1", ""}};
        for (int i = 0; i < 3; i++) {
            View body = ((ViewGroup) row(messages, i)).getChildAt(1);
            assertEquals(expected[i][0], text(body, R.id.title));
            assertEquals(expected[i][1], text(body, R.id.chatcontent));
            body.performClick();
            // Each click starts one page, and getNextStartedActivity removes it, so each loop turn
            // reads the intent from its own click.
            Intent page = shadowOf(chat).getNextStartedActivity();
            assertEquals(WebviewLocalActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i][2], page.getStringExtra("url"));
            assertEquals(expected[i][3], page.getStringExtra("title"));
        }
        View orderCard = ((ViewGroup) row(messages, 3)).getChildAt(1);
        assertEquals("Order 56 paid", text(orderCard, R.id.chatcontent));
        orderCard.performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The order message opens the plain web view with an asset file URL built from its
        // orderID, 56 here.
        assertEquals("file:///android_asset/guide_index.html#!/orderdetail?native=1&orderID=56", page.getStringExtra("url"));
        View oldCard = ((ViewGroup) row(messages, 4)).getChildAt(1);
        assertEquals("Old walk", text(oldCard, R.id.chatcontent));
        oldCard.performClick();
        page = shadowOf(chat).getNextStartedActivity();
        // Type "9" on an old-format card opens the order screen instead, with its msgID passed as
        // "planid".
        assertEquals(SchelueServiceUpOrder.class.getName(), page.getComponent().getClassName());
        assertEquals("12", page.getStringExtra("planid"));
    }

    @Test
    public void cardsWithoutTheirInnerTextOrPlanTypeDrawAndOpen() {
        // A card whose inner content string is missing, and an old order card without a plan type.
        insert("10002", "10002", new customMsg());
        customMsgandroidold old = new customMsgandroidold();
        old.setMsgContent("Order 57");
        old.setMsgType("4");
        old.setMsgID("57");
        insert("10002", "10002", old);
        ConversationListActivity list = open(ConversationListActivity.class);
        ListView rows = listOf(list, R.id.conversationlist);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(row(rows, 0), 0, 0);
        ConversationActivity chat = next(list, ConversationActivity.class);
        ListView messages = listOf(chat, R.id.conversation_fragment);
        waitFor(() -> messages.getAdapter().getCount() == 2);
        assertEquals("", text(((ViewGroup) row(messages, 0)).getChildAt(1), R.id.chatcontent));
        View oldCard = ((ViewGroup) row(messages, 1)).getChildAt(1);
        assertEquals("Order 57", text(oldCard, R.id.chatcontent));
        oldCard.performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebviewLocalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("index.html#!/orderdetail?orderid=57&userID=" + ME + "&native=1", page.getStringExtra("url"));
    }

    @Test
    public void shareSheetsReportWeChatMissingAndShareToAFriend() {
        // The plain share sheet hides the share-to-friend button; in this test environment,
        // tapping the share button ends in the failure toast.
        ShareWeiXin plain = open(ShareWeiXin.class);
        assertEquals(View.GONE, plain.findViewById(R.id.sharefriend).getVisibility());
        plain.findViewById(R.id.share_wxp).performClick();
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        ShareAndMyfriend sheet = open(ShareAndMyfriend.class, new Intent()
                .putExtra("sharetitle", "Tokyo").putExtra("shareurl", "http%3A%2F%2F127.0.0.1%2Fp"));
        sheet.findViewById(R.id.sharefriend).performClick();
        SelMyFriendSigleOrMoreActivity picker = next(sheet, SelMyFriendSigleOrMoreActivity.class);
        waitFor(() -> lv(picker).getAdapter() != null);
        pick(lv(picker), "Chen");
        picker.findViewById(R.id.right).performClick();
        ListView messages = listOf(next(picker, ConversationActivity.class), R.id.conversation_fragment);
        waitFor(() -> messages.getAdapter().getCount() == 1);
        assertEquals("Tokyo\nhttp://127.0.0.1/p", ((TextView) ((ViewGroup) row(messages, 0)).getChildAt(1)).getText().toString());
        user("10003");
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, ME).size());
    }

    @Test
    public void aMessageFromAnotherUserIsNotifiedWhenTheAppConnects() {
        // 10003 sends ME a message, then start-up runs again. The wait checks for exactly one
        // notification, and its title must be the sender's id.
        user("10003");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, ME, TextMessage.obtain("hi"),
                new RongIMClient.ResultCallback<Message>() {
                    public void onSuccess(Message message) {
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        RuntimeEnvironment.getApplication().onCreate();
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notices).size() == 1);
        assertEquals("10003", shadowOf(notices).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    // The rules the jobs rest on.

    @Test
    public void friendRequestsAreRefusedTwiceAndToOneself() {
        SearchFriendActivity search = open(SearchFriendActivity.class);
        // Sends a request to 10005, then to 10005 again, then to ME. Each search waits for a
        // single row with the searched id and constant 0 before tapping. The toast count is reset
        // before each tap, so every tap must show exactly one toast, whether the request is kept
        // or refused.
        for (String id : new String[]{"10005", "10005", ME}) {
            ((EditText) search.findViewById(R.id.edit)).setText(id);
            search.findViewById(R.id.search).performClick();
            waitFor(() -> lv(search).getAdapter().getCount() == 1
                    && id.equals(((FriendInfo) lv(search).getAdapter().getItem(0)).getUserID())
                    && ((FriendInfo) lv(search).getAdapter().getItem(0)).getConstant() == 0);
            slowly();
            ShadowToast.reset();
            row(lv(search), 0).findViewById(R.id.yes).performClick();
            waitFor(() -> ShadowToast.shownToastCount() == 1);
        }
        // Only the first was kept; the asked user is no friend yet, so no picker lists him.
        assertEquals("申请", text(row(lv(search), 0), R.id.yes));
        // One stored relation row for friendID 10005 shows the repeated request added nothing. The
        // picker still has three rows because a request alone does not make a friend.
        assertEquals(1, server.store.where("imRelations", "friendID", "10005").size());
        SelMyFriendSigleOrMoreActivity picker = open(SelMyFriendSigleOrMoreActivity.class);
        waitFor(() -> lv(picker).getAdapter() != null);
        assertEquals(3, lv(picker).getAdapter().getCount());
    }

    @Test
    public void pickersWantAFriendAndANewGroupKeepsMembersOfAnEarlierOne() {
        SelMyFriendSigleOrMoreActivity picker = open(SelMyFriendSigleOrMoreActivity.class);
        // Confirming with nothing picked shows a toast and keeps the picker open.
        picker.findViewById(R.id.right).performClick();
        assertEquals("请选择好友！", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Chen was a member of the group chat opened last.
        ChatPeopleBean chen = new ChatPeopleBean();
        chen.setUid("10003");
        // Seeds the static members list as if 10003 had been in the last group opened. The first
        // confirm below still shows the same toast, so the seeded entry does not count as a pick.
        ConversationActivity.plists.add(chen);
        GetDiscussionActivity create = open(GetDiscussionActivity.class);
        waitFor(() -> create.listview.getAdapter() != null);
        create.rightbt.performClick();
        assertEquals("请选择好友！", ShadowToast.getTextOfLatestToast());
        pick(create.listview, "Chen");
        pick(create.listview, "Sun");
        slowly();
        create.rightbt.performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        String id = shadowOf(create).getNextStartedActivity().getData().getQueryParameter("targetId");
        // The new discussion holds ME and the two picked users, 10003 and 10006.
        assertEquals(new HashSet<>(Arrays.asList(ME, "10003", "10006")), new HashSet<>(members(id)));
    }

    @Test
    public void aFailedNewOrEnlargedGroupIsToldAndCanBeTriedAgain() {
        GetDiscussionActivity create = open(GetDiscussionActivity.class);
        waitFor(() -> create.listview.getAdapter() != null);
        pick(create.listview, "Chen");
        pick(create.listview, "Zhao");
        // Resetting the client after picking makes the creation fail. The screen stays open,
        // plists stays empty, and after reconnecting, the same picks succeed on a second tap.
        RongIMClient.getInstance().reset();
        slowly();
        create.rightbt.performClick();
        waitFor(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        assertTrue(ConversationActivity.plists.isEmpty());
        user(ME);
        slowly();
        create.rightbt.performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        String id = shadowOf(create).getNextStartedActivity().getData().getQueryParameter("targetId");
        assertEquals(new HashSet<>(Arrays.asList(ME, "10003", "10004")), new HashSet<>(members(id)));

        // Adding to a group the user is no longer in fails: the screen stays and the members stay as they were.
        ConversationActivity.plists.clear();
        // Points gid at a discussion ME is not in and opens the creator in add mode with the
        // "type" extra set to "chat". The add fails, the screen stays, and the seeded one-member
        // list is unchanged.
        ConversationActivity.gid = "discussion-left";
        ChatPeopleBean me = new ChatPeopleBean();
        me.setUid(ME);
        ConversationActivity.plists.add(me);
        ShadowToast.reset();
        GetDiscussionActivity add = open(GetDiscussionActivity.class, new Intent().putExtra("type", "chat"));
        waitFor(() -> add.listview.getAdapter() != null);
        pick(add.listview, "Sun");
        slowly();
        add.rightbt.performClick();
        waitFor(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(1, ConversationActivity.plists.size());

        // The friend picker's group chat: a failure is told, and the picker stays for another try.
        SelMyFriendSigleOrMoreActivity picker = open(SelMyFriendSigleOrMoreActivity.class);
        waitFor(() -> lv(picker).getAdapter() != null);
        pick(lv(picker), "Chen");
        pick(lv(picker), "Zhao");
        // With two friends picked, the picker's confirm goes through group creation, so a reset
        // client makes it fail here too; after reconnecting, it opens the chat and finishes.
        RongIMClient.getInstance().reset();
        ShadowToast.reset();
        slowly();
        picker.findViewById(R.id.right).performClick();
        waitFor(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.isFinishing());
        user(ME);
        slowly();
        picker.findViewById(R.id.right).performClick();
        next(picker, ConversationActivity.class);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void deleteModeRemovesOtherMembersAndLeavingTwiceFails() {
        final String[] id = new String[1];
        // Creates the discussion straight through the client and seeds gid and plists with three
        // members, each named by id, as the chat screen would.
        RongIMClient.getInstance().createDiscussion("Lin建立的群聊", Arrays.asList("10003", "10004"),
                new RongIMClient.CreateDiscussionCallback() {
                    public void onSuccess(String discussionId) {
                        id[0] = discussionId;
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        waitFor(() -> id[0] != null);
        ConversationActivity.gid = id[0];
        for (String uid : new String[]{ME, "10003", "10004"}) {
            ChatPeopleBean p = new ChatPeopleBean();
            p.setUid(uid);
            p.setName(uid);
            ConversationActivity.plists.add(p);
        }
        ChatAddOrDeleteMeb members = open(ChatAddOrDeleteMeb.class);
        GridView grid = members.editImage;
        // Outside delete mode no cell shows its delete mark. After the delete tap, ME's own cell 0
        // still hides it, while cell 2 (10004) shows it.
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.del).getVisibility());
        members.delete.performClick();
        grid = members.editImage;
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.del).getVisibility());
        View zhao = grid.getAdapter().getView(2, null, grid);
        assertEquals(View.VISIBLE, zhao.findViewById(R.id.del).getVisibility());
        zhao.performClick();
        // Removing 10004 leaves two members, so four cells, and the discussion itself keeps only
        // ME and 10003.
        waitFor(() -> members.editImage.getAdapter().getCount() == 2 + 2);
        assertEquals(new HashSet<>(Arrays.asList(ME, "10003")), new HashSet<>(members(id[0])));

        members.out.performClick();
        waitFor(members::isFinishing);
        ChatAddOrDeleteMeb again = open(ChatAddOrDeleteMeb.class);
        // ME has already left, so a second leave fails with a toast, and the screen stays open.
        again.out.performClick();
        waitFor(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void guideModeSeedsTheServiceGreetingOnceAndThePopupToggles() {
        Config.guide = 1;
        // An empty "is_addchatguide" pref with guide mode on makes the list seed one greeting from
        // the service account. Opening the list again does not add a second one.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("is_addchatguide", "");
        ConversationListActivity list = open(ConversationListActivity.class);
        assertEquals(View.VISIBLE, list.wish.getVisibility());
        ListView rows = listOf(list, R.id.conversationlist);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("有什么可以帮助您？", ((TextView) ((ViewGroup) row(rows, 0)).getChildAt(1)).getText().toString());
        open(ConversationListActivity.class);
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, Config.serviceImId2).size());

        list.right_add.performClick();
        assertEquals(View.VISIBLE, list.rightPop.getVisibility());
        // Idling lets click debouncing re-enable the button; without it the second tap would be
        // dropped and the popup would stay visible.
        ShadowLooper.idleMainLooper();
        list.right_add.performClick();
        assertEquals(View.GONE, list.rightPop.getVisibility());
    }
}
