/*
 * Robolectric tests that open the goods-details screen and pay the information fee against the
 * in-process FreightServer stub held in SERVER. The helpers create and log in a driver, fill in
 * the pay form and confirm its dialog, and find the waybill the server created. The tests read the
 * resulting Android state (started intents, toasts, result codes) and the server's own records.
 * Reads and writes of SERVER's collections lock on SERVER, because the app's requests reach the
 * same object while the test runs.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.ComplainActivity;
import com.calnovo.huoyoyo.feature.activity.GoodsDetailsActivity;
import com.calnovo.huoyoyo.feature.activity.PayActivity;
import com.calnovo.huoyoyo.feature.activity.WaybillActivity;
import com.calnovo.huoyoyo.feature.fragment.LookGoodsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FreightServer;

/** J16 goods details and J17 paying the information fee. */
public class PayTest extends AppTest {

    /** A verified driver of its own with a car and the given balance, logged in. */
    static FreightServer.User driver(int id, double money) {
        // The user's fields are filled before addUser, so the server never holds a half-built
        // record.
        FreightServer.User u = new FreightServer.User();
        u.userid = id;
        // The id is padded to eight digits after "137", so 7101 gives the number 13700007101.
        u.mobiletel = String.format("137%08d", id);
        u.userstate = 1;
        u.money = money;
        u.auth = new FreightServer.Auth();
        // The car id "c" plus the id comes back in the waybill, and
        // balancePaysTheFeeAndOpensWaybills checks it as "c7101".
        u.auth.car_id = "c" + id;
        synchronized (SERVER) {
            SERVER.addUser(u);
        }
        // Logs in by the number just built and returns whatever login gives back for it.
        return login(u.mobiletel);
    }

    /**
     * Reads a TextView's current text as a plain String; it throws if the id is missing or is not
     * a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text matches exactly, not only
     * the first one.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) click(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    /** Types the amount, taps pay and confirms the dialog. */
    private static void pay(PayActivity a, String amount) {
        ((EditText) a.findViewById(R.id.et_pay_money)).setText(amount);
        // getLatestDialog is read straight after the tap, so the pay button must show its
        // confirmation dialog synchronously.
        click(a.findViewById(R.id.btn_pay));
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), "确认");
    }

    /**
     * Returns the first waybill for that driver id, or null when the server has none, which the
     * failing-payment test asserts.
     */
    private static FreightServer.Waybill waybillOf(int driver) {
        synchronized (SERVER) {
            for (FreightServer.Waybill w : SERVER.waybills) if (w.driver == driver) return w;
        }
        return null;
    }

    /**
     * Launches details while holding the server lock and taps every action before the offer can
     * load, then waits until the owner name appears so callers get a filled screen.
     */
    private static GoodsDetailsActivity details(Intent open, String owner) {
        final GoodsDetailsActivity a;
        synchronized (SERVER) { // no reply yet: the actions must not crash before the offer is loaded
            a = launch(GoodsDetailsActivity.class, open);
            for (int id : new int[]{R.id.tv_call_up, R.id.tv_send_message, R.id.tv_look_kefu, R.id.tv_complain, R.id.btn_pay}) click(a.findViewById(id));
        }
        waitFor(() -> text(a, R.id.tv_name).equals(owner));
        return a;
    }

    /**
     * Row 0 of the goods tab is offer 14, owned by user 11, whose phone 13900000011 is used for
     * the call and SMS intents.
     */
    @Test
    public void aRowOpensDetailsWithTheOfferAndItsActions() {
        LookGoodsFragment goods = GoodsTest.goodsTab("13800000001");
        click(GoodsTest.list(goods).getChildAt(0));
        Intent open = nextStarted();
        assertEquals("14", open.getStringExtra("goods_id"));
        GoodsDetailsActivity a = details(open, "陈国华");
        assertEquals("北京市", text(a, R.id.tv_s_province));
        assertEquals("天河区", text(a, R.id.tv_e_region));
        assertEquals("9.6米", text(a, R.id.tv_car_length));
        assertEquals("厢式", text(a, R.id.tv_car_type));
        assertEquals("12吨", text(a, R.id.tv_goods_weight));
        assertTrue(text(a, R.id.tv_remark).endsWith("需带篷布，装卸各一"));

        click(a.findViewById(R.id.tv_call_up));
        assertEquals("tel:13900000011", nextStarted().getDataString());
        click(a.findViewById(R.id.tv_send_message));
        assertEquals("smsto:13900000011", nextStarted().getDataString());
        click(a.findViewById(R.id.tv_look_kefu));
        // The customer-service call uses the server's own servicetel, not the owner's phone.
        assertEquals("tel:" + SERVER.servicetel, nextStarted().getDataString());
        click(a.findViewById(R.id.tv_complain));
        Intent complain = nextStarted();
        assertEquals(ComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals(11, complain.getIntExtra("b_userid", -1));
        click(a.findViewById(R.id.btn_pay));
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("14", pay.getStringExtra("goods_id"));
        // PayActivity gets the offer id as a String and the owner id as an int, the same types the
        // complaint intent uses.
        assertEquals(11, pay.getIntExtra("goods_userid", -1));
    }

    /**
     * With the network off the error panel shows; after it is back on, the refresh button reloads
     * the offer and swaps the error panel for the content.
     */
    @Test
    public void detailsOfflineShowErrorAndRefreshShowsTheOffer() {
        login("13800000001");
        GoodsTest.network(false);
        GoodsDetailsActivity a = launch(GoodsDetailsActivity.class, new Intent().putExtra("goods_id", "14"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_error).getVisibility());
        GoodsTest.network(true);
        click(a.findViewById(R.id.btn_refresh));
        waitFor(() -> text(a, R.id.tv_name).equals("陈国华"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_error).getVisibility());
    }

    /**
     * A balance of 100 minus a fee of 50 leaves 50 on the server, and the waybill stores the fee
     * with two decimals as "50.00".
     */
    @Test
    public void balancePaysTheFeeAndOpensWaybills() {
        FreightServer.User u = driver(7101, 100);
        click(details(new Intent().putExtra("goods_id", "10"), "陈国华").findViewById(R.id.btn_pay));
        PayActivity a = launch(PayActivity.class, nextStarted());
        pay(a, "50");
        assertEquals(WaybillActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(50, u.money, 0.001);
        FreightServer.Waybill w = waybillOf(7101);
        assertEquals("10", w.goods_id);
        assertEquals("c7101", w.car_id);
        assertEquals("50.00", w.info_money);
        assertTrue(a.isFinishing());
        // The pay screen finishes with result code 200 once the waybill screen is started.
        assertEquals(200, shadowOf(a).getResultCode());
    }

    /**
     * The three payment paths all fail: the balance of 10 is below 50, the WeChat path leaves only
     * an order with method "1" on the server, and the Alipay path toasts a failure.
     */
    @Test
    public void tooLittleBalanceWeChatAndAlipayPayNothing() {
        FreightServer.User u = driver(7102, 10);
        PayActivity a = launch(PayActivity.class, new Intent().putExtra("goods_id", "10").putExtra("goods_userid", 11));
        pay(a, "50");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // Switching to WeChat before the second pay makes the server record an order instead of
        // charging the balance.
        click(a.findViewById(R.id.btn_wx_pay));
        pay(a, "50");
        waitFor(() -> {
            synchronized (SERVER) {
                for (FreightServer.Order o : SERVER.orders) if (o.driver == 7102 && o.method.equals("1")) return true;
            }
            return false;
        });
        click(a.findViewById(R.id.tv_ali_pay));
        pay(a, "50");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After all three attempts the balance is still 10, no waybill exists and the pay screen
        // stays open.
        assertEquals(10, u.money, 0.001);
        assertNull(waybillOf(7102));
        assertTrue(!a.isFinishing());
    }
}
