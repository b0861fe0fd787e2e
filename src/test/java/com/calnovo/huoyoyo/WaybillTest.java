/*
 * Robolectric tests of the waybill list and waybill details screens, run against the in-process
 * freight server SERVER. Each test seeds a driver and waybills, launches WaybillActivity, and
 * polls with waitFor until the swipe_target list shows the expected rows or texts. A row click is
 * taken back as the next started intent and relaunched as WaybillDetailsActivity. The depart and
 * arrive test first grants location permissions, plants a GPS position and registers a Baidu
 * listener, so details() can wait for a fix before pressing the action button. Results are read
 * from the seeded waybill object's fields and from the started and stopped SendLocationService
 * intents.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.calnovo.huoyoyo.application.BaseApplication;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.WaybillActivity;
import com.calnovo.huoyoyo.feature.activity.WaybillDetailsActivity;
import com.calnovo.huoyoyo.service.SendLocationService;
import com.calnovo.huoyoyo.widgets.TopTitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import stubserver.FreightServer;

/** J18 my waybills and J19 waybill details (depart, arrive). */
public class WaybillTest extends AppTest {

    /**
     * Puts one waybill at the head of the server's list and returns that same object, so a test
     * can later read the fields the server changed on it. Every waybill gets isstate 3, which the
     * first test expects as an extra.
     */
    private static FreightServer.Waybill waybill(int driver, String goods, int state, int second) {
        FreightServer.Waybill w = new FreightServer.Waybill();
        synchronized (SERVER) {
            // The id is driver * 100 plus the list size before the add. For driver 7303 with no
            // waybills present yet, the id is 730300 and the next is 730301. Holding SERVER's lock
            // keeps size() and add() together.
            w.goods_driver_id = driver * 100 + SERVER.waybills.size();
            w.driver = driver;
            w.goods_id = goods;
            w.car_id = "c" + driver;
            w.info_money = "50.00";
            w.state = state;
            w.second_state = second;
            w.isstate = 3;
            w.creationdate = "2024-06-20 08:00";
            // Index 0 puts the newest waybill first.
            SERVER.waybills.add(0, w);
        }
        return w;
    }

    /** Texts of the rows the list shows (tv_state of headers and rows). */
    private static List<String> states(WaybillActivity a) {
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        GoodsTest.frames();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_state);
            // Children without a tv_state view are skipped instead of failing.
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    /**
     * Counts the adapter's data, not laid-out children, so entries scrolled off screen still
     * count.
     */
    private static int rows(WaybillActivity a) {
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter()).getData().size();
    }

    @Test
    public void meOpensWaybillsInSectionsAndARowOpensDetails() {
        login("13800000001");
        Intent open = fromMe(R.id.ll_waybill);
        assertEquals(WaybillActivity.class.getName(), open.getComponent().getClassName());
        WaybillActivity a = launch(WaybillActivity.class, open);
        // Two header texts and two row states, in the asserted order, make up the four.
        waitFor(() -> states(a).size() == 4);
        assertEquals("[进行中的运单, 运输中, 已结束的运单, 已完成]", states(a).toString());

        // After a refresh the count must be four again, so the refresh replaces the rows rather
        // than appending to them.
        a.onRefresh();
        waitFor(() -> states(a).size() == 4);
        // Child 1 is the first row under the first header (child 0).
        click(((RecyclerView) a.findViewById(R.id.swipe_target)).getChildAt(1));
        Intent details = nextStarted();
        assertEquals(WaybillDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row's goods_driver_id and isstate are expected to travel as int extras. A missing
        // extra gives -1 and fails.
        assertEquals(2, details.getIntExtra("goods_driver_id", -1));
        assertEquals(3, details.getIntExtra("isstate", -1));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        FreightServer.User u = PayTest.driver(7301, 0);
        // Seeds 22 waybills, all in the same state, for one driver.
        for (int i = 0; i < 22; i++) waybill(u.userid, "3", 2, 2);
        WaybillActivity a = launch(WaybillActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // The first page gives 21 adapter entries, and loading more brings the count to 23.
        waitFor(() -> rows(a) == 21);
        // Scrolling to the end is what lets the list load its next page.
        list.scrollToPosition(21);
        waitFor(() -> { GoodsTest.frames(); return rows(a) == 23; });
        list.scrollToPosition(0);
        GoodsTest.frames();
        click(list.getChildAt(1));
        shadowOf(a).receiveResult(nextStarted(), 200, null); // details changed the waybill: page 0 again
        // Dropping back to 21 shows that the result reloads the first page instead of keeping the
        // appended one.
        waitFor(() -> rows(a) == 21);
        list.scrollToPosition(21);
        waitFor(() -> { GoodsTest.frames(); return rows(a) == 23; });
        // A refresh after load more also starts again from the first page.
        a.onRefresh();
        waitFor(() -> rows(a) == 21);
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given one exactly.
     * isShown() also needs every ancestor visible, so hidden text does not count.
     */
    private static boolean shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void noWaybillsShowTheEmptyPageAndAnExpiredSessionOpensLogin() {
        PayTest.driver(7302, 0);
        WaybillActivity a = launch(WaybillActivity.class, new Intent());
        // Waits until the empty page text is visible.
        waitFor(() -> shown(a.getWindow().getDecorView(), "暂无数据"));

        // commit() writes the stored token synchronously before the next launch, so that launch's
        // request carries the token "expired".
        prefs().edit().putString("TOKEN", "expired").commit();
        launch(WaybillActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Expects the token to be cleared. With the "" default, a removed key and an empty value
        // both pass.
        assertEquals("", prefs().getString("TOKEN", ""));
    }

    /**
     * Grants both location permissions and plants a last known GPS position of 31.23, 121.47 in
     * the shadow LocationManager. It registers a listener on the application's locationService and
     * returns a one-element array, which the listener sets to true on every fix; the array lets
     * the anonymous class write a flag the caller reads.
     */
    private static boolean[] fix() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.23);
        l.setLongitude(121.47);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        boolean[] got = {false};
        BaseApplication.getInstance().locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                got[0] = true;
            }
        });
        return got;
    }

    /** Opens the list's only waybill and waits for its state and a location fix. */
    private static WaybillDetailsActivity details(WaybillActivity list, String title, boolean[] fix) {
        waitFor(() -> states(list).contains(title));
        click(((RecyclerView) list.findViewById(R.id.swipe_target)).getChildAt(1));
        // Cleared before the details screen launches, so only a fix that arrives after this point
        // satisfies the wait below.
        fix[0] = false;
        WaybillDetailsActivity a = launch(WaybillDetailsActivity.class, nextStarted());
        // Waits until both the top title matches the expected state and a new fix has arrived.
        waitFor(() -> title.equals(((TopTitleView) a.findViewById(R.id.top_title)).getTitleView().getText().toString()) && fix[0]);
        return a;
    }

    @Test
    public void departAndArriveSendTheLocationAndStartThenStopReporting() {
        FreightServer.User u = PayTest.driver(7303, 0);
        // Goods id "7" is the value expected later as the service's goodsid extra.
        FreightServer.Waybill w = waybill(u.userid, "7", 2, 2);
        boolean[] fix = fix();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        WaybillActivity list = launch(WaybillActivity.class, new Intent());
        WaybillDetailsActivity depart = details(list, "等待发货", fix);
        click(depart.findViewById(R.id.btn_click));
        waitFor(depart::isFinishing);
        // Departing is expected to move the waybill to state 3 with second_state 1, and to store
        // the planted coordinates as strings.
        assertEquals(3, w.state);
        assertEquals(1, w.second_state);
        assertEquals("31.23", w.latitude);
        assertEquals("121.47", w.longitude);
        Intent service = app.getNextStartedService();
        assertEquals(SendLocationService.class.getName(), service.getComponent().getClassName());
        assertEquals("7", service.getStringExtra("goodsid"));

        // A result code of 200 on the list reloads it, so the same row now shows its new state.
        shadowOf(list).receiveResult(depart.getIntent(), 200, null);
        WaybillDetailsActivity arrive = details(list, "运输中", fix);
        click(arrive.findViewById(R.id.btn_click));
        waitFor(arrive::isFinishing);
        // Arriving is expected to set second_state 2, stop SendLocationService and start no new
        // service.
        assertEquals(2, w.second_state);
        assertEquals(SendLocationService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertNull(app.getNextStartedService());
    }
}
