package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MessageActivity;
import com.calnovo.huoyoyo.feature.activity.ServerMessageActivity;
import com.calnovo.huoyoyo.feature.activity.ServerMessageDetailsActivity;
import com.calnovo.huoyoyo.feature.activity.WebCommonActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.FreightServer;
import stubserver.FreightServer.Notice;

/** J35-J37 messages; also the helpers of this tests (J35-J46). */
public class MessageTest extends AppTest {

    /** A new logged-in user of the server, with no reads, cards or records. */
    static FreightServer.User user(int id) {
        FreightServer.User u = new FreightServer.User();
        u.userid = id;
        u.mobiletel = "137" + String.format("%08d", id);
        u.password = "e10adc3949ba59abbe56e057f20f883e";
        u.usersession = "s" + id;
        u.nickname = "u" + id;
        synchronized (SERVER) {
            SERVER.addUser(u);
        }
        return login(u.mobiletel);
    }

    /** The shown texts under v, each followed by "|". */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Clicks the shown view under root whose text is text. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
            return true;
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The first view of class c under v, or null. */
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The row's view, scrolled into sight. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Notice> notices(String type) {
        List<Notice> l = new ArrayList<>();
        for (Notice x : SERVER.notices) if (x.type.equals(type)) l.add(x);
        return l;
    }

    /** The notice list opened from the overview's row (stv_server or stv_activity). */
    private static RecyclerView openList(int row) {
        MessageActivity m = launch(MessageActivity.class, new Intent());
        click(m.findViewById(row));
        return launch(ServerMessageActivity.class, nextStarted()).findViewById(R.id.swipe_target);
    }

    @Test
    public void overviewCountsUnreadNoticesAndEachRowOpensItsList() {
        user(20001);
        MessageActivity m = launch(MessageActivity.class, fromMe(R.id.ll_message));
        waitFor(() -> texts(m.findViewById(R.id.stv_server)).equals("服务通知|" + notices("2").size() + "条新消息|")
                && texts(m.findViewById(R.id.stv_activity)).equals("消息通知|" + notices("1").size() + "条新消息|"));
        click(m.findViewById(R.id.stv_server));
        Intent server = nextStarted();
        assertEquals(ServerMessageActivity.class.getName(), server.getComponent().getClassName());
        assertEquals(2, server.getIntExtra("message_type", 0));
        click(m.findViewById(R.id.stv_activity));
        assertEquals(1, nextStarted().getIntExtra("message_type", 0));
    }

    @Test
    public void noticeListsLoadMoreAndOpenDetailOrWebPage() {
        user(20002);
        List<Notice> extra = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            Notice n = new Notice();
            n.messageid = "x" + i;
            n.type = i < 8 ? "1" : "2";
            n.title = "旧通知" + i;
            n.create_date = "2024-01-01 08:00";
            extra.add(n);
        }
        synchronized (SERVER) {
            SERVER.notices.addAll(extra);
        }
        try {
            for (String type : new String[]{"2", "1"}) {
                RecyclerView rv = openList(type.equals("2") ? R.id.stv_server : R.id.stv_activity);
                waitFor(() -> rows(rv).size() == 10);
                rv.scrollToPosition(10);
                waitFor(() -> rows(rv).size() == notices(type).size());
                View first = row(rv, 0);
                assertTrue(texts(first).contains(notices(type).get(0).title));
                click(first);
            }
        } finally {
            synchronized (SERVER) {
                SERVER.notices.removeAll(extra);
            }
        }
        Intent web = nextStarted(), detail = nextStarted();
        Notice service = notices("2").get(0);
        assertEquals(ServerMessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(service.messageid, detail.getStringExtra("messageid"));
        assertEquals(service.pushid, detail.getStringExtra("pushid"));
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "h5/notice.html?id=" + notices("1").get(0).messageid, web.getStringExtra("url"));
        assertEquals(0, web.getIntExtra("genre", -1));
    }

    @Test
    public void noticeDetailShowsTheNoticeAndTheUnreadCountDrops() {
        FreightServer.User u = user(20003);
        RecyclerView rv = openList(R.id.stv_server);
        waitFor(() -> rows(rv).size() > 0);
        click(row(rv, 0));
        ServerMessageDetailsActivity d = launch(ServerMessageDetailsActivity.class, nextStarted());
        Notice n = notices("2").get(0);
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_title_content)).getText().toString().equals(n.title));
        assertEquals(n.create_date, ((TextView) d.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(n.content, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(u.read.contains(n.messageid));
        MessageActivity m = launch(MessageActivity.class, new Intent());
        waitFor(() -> texts(m.findViewById(R.id.stv_server)).equals("服务通知|" + (notices("2").size() - 1) + "条新消息|"));
    }

    @Test
    public void allReadShowsNoNewMessagesAndAnExpiredSessionOpensLogin() {
        FreightServer.User u = user(20004);
        for (Notice n : SERVER.notices) u.read.add(n.messageid);
        MessageActivity m = launch(MessageActivity.class, new Intent());
        waitFor(() -> texts(m.findViewById(R.id.stv_server)).equals("服务通知|暂无新消息|")
                && texts(m.findViewById(R.id.stv_activity)).equals("消息通知|暂无新消息|"));

        u.usersession = "expired";
        click(m.findViewById(R.id.stv_server));
        launch(ServerMessageActivity.class, nextStarted());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs().getString("TOKEN", ""));
        assertEquals("此账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
