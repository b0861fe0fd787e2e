/*
 * Robolectric tests that drive the goods tab of MainActivity against the stub freight server. They
 * cover the list's paging and refresh, the drop-down filters for origin, destination, length and
 * type, the offline error page and its retry, and the contact buttons on a row, which depend on
 * login and verification state. goodsTab prepares a session, opens the tab and waits for rows. ids
 * reads the adapter's goods ids, and expect compares them with the ids a filter should leave. tab
 * and popup reach into the drop-down menu by child index, so they rely on that widget's view
 * layout. Waits poll while frames advances the main looper.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovo.huoyoyo.adapter.LookGoodsContentAdapter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.bean.LookGoodsContentBean;
import com.calnovo.huoyoyo.feature.activity.AuthenticationActivity;
import com.calnovo.huoyoyo.feature.activity.ComplainActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.fragment.LookGoodsFragment;
import com.calnovo.huoyoyo.model.ModelData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.FreightServer;

/** J13-J15: the goods tab's list, its filters and contacting an owner from a row. */
public class GoodsTest extends AppTest {

    /** Lets posted layout passes and delayed messages run. */
    static void frames() {
        // Advances the paused main looper's clock by 300 ms and runs every message due in that
        // window. Polling loops call this so RecyclerView layout passes and postDelayed work
        // actually happen between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Off sets the active network info to null, which the app reads as having no connection.
        // On installs a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the goods tab as the given user (null: logged out) and waits for the first rows and the user state. */
    static LookGoodsFragment goodsTab(String phone) {
        // commit writes synchronously, so the activity launched next already sees that the token
        // is gone.
        if (phone == null) prefs().edit().remove("TOKEN").commit();
        else login(phone);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_look_goods));
        LookGoodsFragment f = main.findFragment(LookGoodsFragment.class);
        // The first page has arrived once the adapter holds at least one goods id.
        waitFor(() -> ids(f).size() > 0);
        // Nothing is polled for the user state, so this is a wall-clock wait. It ends 500 ms after
        // the rows appeared.
        long userState = System.currentTimeMillis() + 500; // 50/5002 answers alongside the list
        waitFor(() -> System.currentTimeMillis() > userState);
        frames();
        // Clearing the queue means a later nextStarted returns the intent fired by a row's button,
        // not this earlier request.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the location permission request
        return f;
    }

    static RecyclerView list(LookGoodsFragment f) {
        return f.getView().findViewById(R.id.swipe_target);
    }

    /**
     * With no adapter attached yet this returns an empty list instead of failing, so waitFor
     * conditions can run before the first load. The ids keep adapter order.
     */
    static List<String> ids(LookGoodsFragment f) {
        List<String> ids = new ArrayList<>();
        RecyclerView.Adapter a = list(f).getAdapter();
        if (a != null) for (LookGoodsContentBean.SendOutGoodslist g : ((LookGoodsContentAdapter) a).getData()) ids.add(g.goods_id);
        return ids;
    }

    /** Tab i of the drop-down menu (0 origin, 1 destination, 2 length, 3 type). */
    private static TextView tab(LookGoodsFragment f, int i) {
        ViewGroup menu = f.getView().findViewById(R.id.dropDownMenu);
        // Child 0 of the menu is the tab bar, and child i of it is the ith tab.
        return (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(i);
    }

    private static View popup(LookGoodsFragment f, int i) {
        ViewGroup menu = f.getView().findViewById(R.id.dropDownMenu);
        // Child 1 of the menu holds the popup area. Its child at index 2 holds one popup per tab,
        // in tab order, so this lookup follows the menu's layout exactly.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2))).getChildAt(i);
    }

    /** Waits until the open popup's grid shows the title, then taps it. */
    private static void pick(LookGoodsFragment f, int popup, String title) {
        View p = popup(f, popup);
        // Some popups are the grid itself; the others are a layout that contains a grid with id
        // rv_province.
        RecyclerView grid = p instanceof RecyclerView ? (RecyclerView) p : p.findViewById(R.id.rv_province);
        // A one-element array lets the lambda hand the matching cell back, since it cannot assign
        // a local.
        View[] cell = new View[1];
        waitFor(() -> {
            // Each poll runs a layout pass first, so cells bound after a tap on the previous level
            // become visible.
            frames();
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Only laid-out children are scanned. If several cells show the title, the last
                // one wins.
                if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_province)).getText().toString().equals(title)) cell[0] = grid.getChildAt(i);
            }
            return cell[0] != null;
        });
        click(cell[0]);
    }

    private static void expect(LookGoodsFragment f, String... ids) {
        // The match is exact, including order. For example, expect(f, "13") waits until the list
        // holds exactly one offer, with id "13".
        waitFor(() -> ids(f).equals(Arrays.asList(ids)));
    }

    private static View row(LookGoodsFragment f, int id) {
        // Uses the first laid-out child, which is the top row after a fresh load.
        return list(f).getChildAt(0).findViewById(id);
    }

    @Test
    public void listShowsOffersLoadsMoreAndRefreshes() {
        LookGoodsFragment f = goodsTab(null);
        // The first page holds 10 offers.
        assertEquals(10, ids(f).size());
        View first = list(f).getChildAt(0);
        assertEquals("北京市", ((TextView) first.findViewById(R.id.tv_s_province)).getText().toString());
        assertEquals("广州市", ((TextView) first.findViewById(R.id.tv_e_city)).getText().toString());
        assertEquals("9.6米·厢式·12吨·家具·需带篷布，装卸各一", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("陈国华", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-06-14", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());

        // Scrolling to position 10, one past the last loaded row, triggers load-more. 14 rows in
        // total means the second page added 4.
        list(f).scrollToPosition(10);
        waitFor(() -> { frames(); return ids(f).size() == 14; });
        // Calling onRefresh directly replaces the list with the first page, so the count drops
        // back to 10.
        f.onRefresh();
        waitFor(() -> ids(f).size() == 10);
    }

    @Test
    public void filtersReloadWithChosenRegionsLengthAndType() {
        LookGoodsFragment f = goodsTab(null);
        // Province, then city, then district narrows the origin to a single offer, and the tab
        // then shows the district name.
        click(tab(f, 0));
        pick(f, 0, "江苏省");
        pick(f, 0, "苏州市");
        pick(f, 0, "虎丘区");
        expect(f, "13");
        assertEquals("虎丘区", tab(f, 0).getText().toString());

        click(tab(f, 0));
        // tv_back takes the origin popup back up to province level. There "全江苏省" selects the whole
        // province, and the tab shows the province name without that prefix.
        click(popup(f, 0).findViewById(R.id.tv_back));
        pick(f, 0, "全江苏省");
        expect(f, "13", "9", "6", "2");
        assertEquals("江苏省", tab(f, 0).getText().toString());

        click(tab(f, 1));
        pick(f, 1, "浙江省");
        pick(f, 1, "杭州市");
        // Choosing "全杭州市" selects the whole city as the destination.
        pick(f, 1, "全杭州市");
        expect(f, "13");
        click(tab(f, 1));
        click(popup(f, 1).findViewById(R.id.tv_zd_back));
        pick(f, 1, "全浙江省");
        click(tab(f, 1));
        // A second step back reaches the national level. "全国" clears the destination filter, and
        // the origin filter still leaves the four Jiangsu offers.
        click(popup(f, 1).findViewById(R.id.tv_zd_back));
        pick(f, 1, "全国");
        expect(f, "13", "9", "6", "2");

        click(tab(f, 2));
        // The length filter applies on top of the origin filter.
        pick(f, 2, "6.8米");
        expect(f, "13");
        click(tab(f, 3));
        pick(f, 3, "平板");
        // A type with no matching offers shows the empty view and hides the list.
        waitFor(() -> f.getView().findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(f).getVisibility());
    }

    @Test
    public void offlineShowsErrorAndRetryLoadsListAndBothProvinceGrids() {
        // The network is turned off before launch, so the tab's first load fails and the error
        // view is shown.
        network(false);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_look_goods));
        LookGoodsFragment f = main.findFragment(LookGoodsFragment.class);
        View error = f.getView().findViewById(R.id.rl_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        network(true);
        // After the network comes back, the retry button reloads the first page and hides the
        // error view.
        click(error.findViewById(R.id.btn_refresh));
        waitFor(() -> ids(f).size() == 10);
        assertEquals(View.GONE, error.getVisibility());
        click(tab(f, 1));
        // Picking in the destination popup shows its province grid was loaded by the same retry.
        pick(f, 1, "广东省");
    }

    @Test
    public void verifiedDriverTextsCallsAndComplainsFromARow() {
        // This phone belongs to a verified driver, so the contact buttons act directly.
        LookGoodsFragment f = goodsTab("13800000001");
        click(row(f, R.id.ll_send_message));
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Both SMS and dial use the owner's number carried by the top row.
        assertEquals("smsto:13900000011", sms.getDataString());
        click(row(f, R.id.ll_call_up));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
        click(row(f, R.id.ll_complain));
        Intent complain = nextStarted();
        assertEquals(ComplainActivity.class.getName(), complain.getComponent().getClassName());
        // b_userid carries the owner's user id; -1 would mean the extra is missing.
        assertEquals(11, complain.getIntExtra("b_userid", -1));
    }

    @Test
    public void contactIsGatedByLoginAndVerification() {
        // When logged out, both a contact button and a tap on the row itself open LoginActivity.
        LookGoodsFragment guest = goodsTab(null);
        click(row(guest, R.id.ll_call_up));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(list(guest).getChildAt(0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A user whose verification is under review gets a toast, and no activity starts.
        LookGoodsFragment review = goodsTab("13800000003");
        click(row(review, R.id.ll_send_message));
        assertEquals("认证信息正在审核中，审核成功后方可联系货主", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was queued after the previous reads.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // An unverified user is sent to AuthenticationActivity from both a contact button and the
        // row.
        LookGoodsFragment unverified = goodsTab("13800000002");
        click(row(unverified, R.id.ll_complain));
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(list(unverified).getChildAt(0));
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLoginElsewhereOpensLoginAndContactThenNeedsLogin() {
        FreightServer.User u = VerificationTest.newUser(8041);
        // Changing the session on the server makes the token the app holds stale. The tab's first
        // request is rejected with the logged-elsewhere toast and LoginActivity is opened.
        u.usersession = "i8-8041-elsewhere";
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_look_goods));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("此账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
        LookGoodsFragment f = main.findFragment(LookGoodsFragment.class);
        // The list still loads after the session is dropped.
        waitFor(() -> ids(f).size() > 0);
        click(row(f, R.id.ll_send_message));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void provinceRequestCompletesAfterItsAnswer() {
        List<String> seen = new ArrayList<>();
        // Calls the model layer directly to check callback order: onSuccess first, then
        // onComplete, with one call each.
        ModelData.newInstance(RuntimeEnvironment.getApplication()).getProvinceData(new BaseCallbackWrapper<LookGoodsBean>() {
            @Override
            public void onSuccess(LookGoodsBean data) {
                seen.add("success");
            }

            @Override
            public void onComplete() {
                seen.add("complete");
            }
        });
        // Both callbacks arrive asynchronously, so the test waits for both before checking their
        // order.
        waitFor(() -> seen.size() == 2);
        assertEquals(Arrays.asList("success", "complete"), seen);
    }
}
