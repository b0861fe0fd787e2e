/*
 * Robolectric tests of the update prompt at startup, the Me tab's profile and entry rows, the
 * settings screen's actions and logout, expiry of the session, and how the user state stored by
 * the goods tab governs the settings approve row. meTab logs in, opens the tab and waits for the
 * profile. confirmDialog taps "确认" in the latest dialog. SERVER.version is shared state, so the
 * test that raises it restores it in finally.
 */
package com.calnovo.huoyoyo;

import static com.calnovo.huoyoyo.AccountTest.clickText;
import static com.calnovo.huoyoyo.AccountTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.ApproveInfoActivity;
import com.calnovo.huoyoyo.feature.activity.AuthenticationActivity;
import com.calnovo.huoyoyo.feature.activity.FeedbackActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.activity.SettingActivity;
import com.calnovo.huoyoyo.feature.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.TreeSet;

import stubserver.FreightServer;

/** J3 app update, J9 settings, J10 session expiry, J11 the Me tab. */
public class MeTest extends AppTest {

    static void confirmDialog() {
        // Fails if the latest dialog is not showing, or if no view in it has that text.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(clickText(d.getWindow().getDecorView(), "确认"));
    }

    /** MainActivity with the Me tab shown for a logged-in user, its profile loaded. */
    static MeFragment meTab(FreightServer.User u) {
        login(u.mobiletel);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        MeFragment me = main.findFragment(MeFragment.class);
        // The profile counts as loaded once the state label has any text.
        waitFor(() -> text(me.getView(), R.id.tv_state).length() > 0);
        return me;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOffersDownloadEqualShowsNothing() {
        launch(MainActivity.class, new Intent());
        // A missing dialog can't be polled for, so the test waits 1.5 s by wall clock and then
        // checks that none was created.
        long until = System.currentTimeMillis() + 1500; // the reply to 140/140001 shows nothing
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(ShadowDialog.getLatestDialog());
        try {
            // Raises the server's version above the installed one; finally puts back 1 so other
            // tests see no update.
            SERVER.version.appversion = 2;
            MainActivity main = launch(MainActivity.class, new Intent());
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            confirmDialog();
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            // Confirming enqueues exactly one download request, for the apk under the server's
            // base URL.
            assertEquals(1, shadowOf(dm).getRequestCount());
            assertEquals(SERVER.baseUrl() + "apk/app-release.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        } finally {
            SERVER.version.appversion = 1;
        }
    }

    @Test
    public void meTabShowsProfileRefreshesAndOpensEntries() {
        FreightServer.User u = newUser("13700000601", 601);
        // Money is shown with two decimals, so 88 reads "88.00". The two car entries give a count
        // of "2".
        u.money = 88;
        for (String car : new String[] {"4", "6"}) {
            FreightServer.CarEntry e = new FreightServer.CarEntry();
            e.idid = "601-" + car;
            e.carid = car;
            e.type = 2;
            u.carLists.add(e);
        }
        MeFragment me = meTab(u);
        View v = me.getView();
        assertEquals("88.00", text(v, R.id.tv_money));
        assertEquals("2", text(v, R.id.tv_trading_num));
        assertEquals("已认证", text(v, R.id.tv_state));
        // The change is made under SERVER's lock, the same lock the other tests hold when they
        // change server data.
        synchronized (SERVER) {
            u.money = 99.5;
        }
        // onRefresh reloads the profile, so 99.5 shows as "99.50".
        me.onRefresh();
        waitFor(() -> text(v, R.id.tv_money).equals("99.50"));

        int[] ids = {R.id.ll_user_info, R.id.ll_money, R.id.ll_waybill, R.id.ll_message, R.id.ll_attention, R.id.ll_issue,
                R.id.ll_advisory, R.id.ll_browse, R.id.ll_album, R.id.ll_setting, R.id.ll_coupon, R.id.ll_invitation,
                R.id.ll_ic_serve, R.id.ll_store, R.id.tv_sign_in, R.id.tv_me_money, R.id.ll_kefu};
        StringBuilder opened = new StringBuilder();
        for (int id : ids) {
            click(v.findViewById(id));
            Intent i = nextStarted();
            // For app activities, getShortClassName returns ".feature.activity.X", and dropping
            // its first 18 characters leaves "X". Intents without a component, such as the dial
            // intent, record their data URI instead.
            opened.append(i.getComponent() == null ? i.getData() : i.getComponent().getShortClassName().substring(18));
            // Extras are sorted by key through a TreeSet so the joined string is stable.
            if (i.getExtras() != null) for (String k : new TreeSet<>(i.getExtras().keySet())) opened.append(' ').append(k).append('=').append(i.getExtras().get(k));
            opened.append('\n');
        }
        String h5 = SERVER.baseUrl() + "h5/";
        // One line per entry in the order of ids. The wallet entry carries the refreshed 99.50,
        // and settings carries the full and the masked phone number.
        assertEquals("ApproveInfoActivity\nWalletActivity money=99.50\nWaybillActivity\nMessageActivity\nCarListActivity type=1\n"
                + "IssueActivity genre=2 type=2\nCarListActivity type=3\nCarListActivity type=4\nMeDynamicActivity\n"
                + "SettingActivity mobiletel=13700000601 mobiletel1=137****0601\nCouponActivity\n"
                + "InvitationActivity codeUrl=" + SERVER.baseUrl() + "huochelmimages/code601.png num=HY601\nNearServiceActivity\n"
                + "WebCommonActivity genre=2 url=" + h5 + "store.html\nWebCommonActivity genre=4 url=" + h5 + "sign.html\n"
                + "WebCommonActivity genre=3 storeUrl=" + h5 + "store.html url=" + h5 + "sign.html\ntel:4008001234\n", opened.toString());
    }

    @Test
    public void settingsRowsFollowStateAndLogOut() throws Exception {
        FreightServer.User u = newUser("13700000602", 602);
        MeFragment me = meTab(u);
        click(me.getView().findViewById(R.id.ll_setting));
        Intent toSetting = nextStarted();
        // The settings row passes the user's phone number to SettingActivity.
        assertEquals(u.mobiletel, toSetting.getStringExtra("mobiletel"));
        SettingActivity setting = launch(SettingActivity.class, toSetting);
        click(setting.findViewById(R.id.stv_approve));
        assertEquals(ApproveInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(setting.findViewById(R.id.stv_feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img.tmp");
        // A file placed in the cache directory must be gone once clearing the cache is confirmed.
        assertTrue(cached.createNewFile());
        click(setting.findViewById(R.id.stv_clear_cache));
        confirmDialog();
        assertFalse(cached.exists());

        click(setting.findViewById(R.id.btn_exit));
        confirmDialog();
        // Confirming logout removes TOKEN, finishes settings and opens LoginActivity.
        assertFalse(prefs().contains("TOKEN"));
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void expiredSessionOnMeTabOpensLogin() {
        // The server knows no session with this value, so the Me tab's request is rejected.
        prefs().edit().putString("TOKEN", "expired-session").commit();
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(prefs().contains("TOKEN"));
        assertEquals("此账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsTabStoresStateThatSettingsRowFollows() {
        FreightServer.User u = newUser("13700000603", 603);
        u.userstate = 3;
        login(u.mobiletel);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_look_goods));
        // The goods tab copies the server's userstate into preferences, and usersource with it.
        waitFor(() -> prefs().getInt("userstate", -1) == 3);
        assertEquals(2, prefs().getInt("usersource", -1));
        SettingActivity setting = launch(SettingActivity.class, new Intent());
        click(setting.findViewById(R.id.stv_approve));
        // The approve row starts AuthenticationActivity for a result when the stored state is 3.
        assertEquals(AuthenticationActivity.class.getName(), AccountTest.forResult(setting).getComponent().getClassName());

        // Overwriting preferences changes the row's behaviour without any server call, so the row
        // reads the stored values at click time.
        prefs().edit().putInt("userstate", 2).putInt("usersource", 1).commit();
        click(setting.findViewById(R.id.stv_approve));
        assertEquals("您已认证货主，不能认证司机端用户", ShadowToast.getTextOfLatestToast());
    }
}
