/*
 * Tests the wallet balance and records, the withdraw screen, and adding, listing and deleting bank
 * cards against the stub server. The card and record helpers add data straight to the server's
 * user objects before the screens load it. Assertions compare a row's texts in the "a|b|" form
 * returned by the imported texts helper. The offline helper swaps ModelData.service for a client
 * pointed at an unused local port; each caller puts the original back in a finally block, and a
 * test that adds a server bank removes it again, since SERVER is shared.
 */
package com.calnovo.huoyoyo;

import static com.calnovo.huoyoyo.MessageTest.clickText;
import static com.calnovo.huoyoyo.MessageTest.find;
import static com.calnovo.huoyoyo.MessageTest.row;
import static com.calnovo.huoyoyo.MessageTest.rows;
import static com.calnovo.huoyoyo.MessageTest.texts;
import static com.calnovo.huoyoyo.MessageTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.AddBankCardActivity;
import com.calnovo.huoyoyo.feature.activity.BankCardActivity;
import com.calnovo.huoyoyo.feature.activity.WalletActivity;
import com.calnovo.huoyoyo.feature.activity.WalletRecordActivity;
import com.calnovo.huoyoyo.feature.activity.WithdrawActivity;
import com.calnovo.huoyoyo.http.NetService;
import com.calnovo.huoyoyo.model.ModelData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.FreightServer;

/** J38-J41 wallet, withdrawal and bank cards. */
public class WalletTest extends AppTest {

    /**
     * cardid joins "c", the user id and the current card count, so user 21002 gets "c210020" and
     * then "c210021".
     */
    private static FreightServer.Card card(FreightServer.User u, String bankid, String number) {
        FreightServer.Card c = new FreightServer.Card();
        // bankid selects the bank the screens name and picture, for example "1" and "2" show
        // different bank names in the withdraw test.
        c.cardid = "c" + u.userid + u.cards.size();
        c.bankid = bankid;
        c.name = "持卡人";
        c.cardnumber = number;
        u.cards.add(c);
        return c;
    }

    /**
     * detailid reuses the title, so titles within one user should differ.
     */
    private static void record(FreightServer.User u, String title, int sourcetype, int state) {
        FreightServer.Record r = new FreightServer.Record();
        r.detailid = title;
        r.title = title;
        r.money = "-10.00";
        r.create_date = "2024-06-01 10:00";
        // sourcetype 4 marks a withdrawal, whose row shows a state text; the income type 1 rows
        // show none.
        r.sourcetype = sourcetype;
        r.state = state;
        u.records.add(r);
    }

    /**
     * Taps the view, checks the next started intent targets cls, and launches cls with exactly
     * that intent.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return launch(cls, i);
    }

    @Test
    public void walletShowsTheBalanceAndRecordsWithTheirWithdrawalStates() {
        FreightServer.User u = user(21001);
        // 321.5 is shown with two decimals as "321.50".
        u.money = 321.5;
        record(u, "运费收入", 1, 1);
        record(u, "提现A", 4, 1);
        record(u, "提现B", 4, 2);
        record(u, "提现C", 4, 3);
        // Ten extra income rows push the list past the first screen, so later rows reuse views
        // that showed withdrawal states.
        for (int i = 0; i < 10; i++) record(u, "收入" + i, 1, 1);
        WalletActivity w = launch(WalletActivity.class, fromMe(R.id.ll_money));
        assertEquals("321.50", ((TextView) w.findViewById(R.id.tv_money)).getText().toString());
        RecyclerView rv = open(w, R.id.stv_record, WalletRecordActivity.class).findViewById(R.id.rl_record);
        waitFor(() -> rows(rv).size() == 14);
        assertEquals("运费收入|2024-06-01 10:00|-10.00|", texts(row(rv, 0)));
        // State 1 shows success, 2 processing and 3 failed.
        assertEquals("提现A|2024-06-01 10:00|-10.00|提现成功|", texts(row(rv, 1)));
        assertTrue(texts(row(rv, 2)).endsWith("|处理中|"));
        assertTrue(texts(row(rv, 3)).endsWith("|提现失败|"));
        // Reused rows must drop the state text left by an earlier withdrawal row, so each income
        // row ends with an empty field.
        for (int i = 4; i < 14; i++) assertEquals("收入" + (i - 4) + "|2024-06-01 10:00|-10.00|", texts(row(rv, i))); // recycled rows
    }

    @Test
    public void withdrawShowsTheDefaultCardTakesAChosenOneAndIsNotOpenYet() {
        FreightServer.User u = user(21002);
        card(u, "1", "6222020200110001");
        FreightServer.Card second = card(u, "2", "6227000000000002");
        WithdrawActivity w = open(launch(WalletActivity.class, new Intent()), R.id.stv_withdraw, WithdrawActivity.class);
        View cardRow = w.findViewById(R.id.stv_card);
        // The card shown first is the user's first card, bank "1".
        waitFor(() -> texts(cardRow).equals("6222020200110001|中国工商银行|"));

        click(cardRow);
        Intent choose = nextStarted();
        // type 0 opens the card list in choose mode, where a tap returns the card instead of
        // offering deletion.
        assertEquals(0, choose.getIntExtra("type", -1));
        BankCardActivity cards = launch(BankCardActivity.class, choose);
        RecyclerView rv = cards.findViewById(R.id.rv_bank_card);
        waitFor(() -> rows(rv).size() == 2);
        click(row(rv, 1));
        assertTrue(cards.isFinishing());
        assertEquals(second.cardid, shadowOf(cards).getResultIntent().getStringExtra("cardid"));
        // The chosen card's result is delivered to the withdraw screen by hand with the original
        // intent.
        shadowOf(w).receiveResult(choose, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("6227000000000002|中国建设银行|", texts(cardRow));

        click(w.findViewById(R.id.btn_withdraw));
        assertEquals("暂未开通此功能，请耐心等待", ShadowToast.getTextOfLatestToast());
        // Withdrawing only toasts that the feature is not open; no record is added on the server.
        assertTrue(u.records.isEmpty());
    }

    @Test
    public void addBankCardWithAPickedBankStoresTheNumberWithoutSpaces() {
        FreightServer.User u = user(21003);
        BankCardActivity cards = open(launch(WalletActivity.class, new Intent()), R.id.stv_bank_card, BankCardActivity.class);
        waitFor(() -> cards.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        AddBankCardActivity add = open(cards, R.id.tv_add_bank_card, AddBankCardActivity.class);
        // The add screen was started for a result; its intent is kept so a result can be delivered
        // to the card list later.
        Intent addIntent = shadowOf(cards).getNextStartedActivityForResult().intent;
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("6217000012345678");
        // The number field inserts a space after every four digits as it is typed.
        assertEquals("6217 0000 1234 5678", ((EditText) add.findViewById(R.id.et_card_number)).getText().toString());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13712345678");
        // Bank index 2 maps to bankid "3" in the server's list.
        pickBank(add, 2);
        assertEquals("中国农业银行", ((TextView) add.findViewById(R.id.tv_opening_bank)).getText().toString());
        click(add.findViewById(R.id.btn_binding));
        waitFor(add::isFinishing);
        FreightServer.Card c = u.cards.get(0);
        // The card number reaches the server without the display spaces.
        assertEquals("6217000012345678", c.cardnumber);
        assertEquals("3", c.bankid);
        assertEquals("李四", c.name);

        // Even a cancelled result makes the list reload and show the new card.
        shadowOf(cards).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        RecyclerView rv = cards.findViewById(R.id.rv_bank_card);
        waitFor(() -> rows(rv).size() == 1 && rv.getVisibility() == View.VISIBLE);
    }

    /** Opens the bank picker once the banks arrived and confirms the given one. */
    private static void pickBank(AddBankCardActivity add, int index) {
        // A one-element array lets the lambda hand the picker out.
        NumberPicker[] p = new NumberPicker[1];
        waitFor(() -> {
            click(add.findViewById(R.id.tv_opening_bank));
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            p[0] = find(d.getWindow().getDecorView(), NumberPicker.class);
            // A dialog opened before the banks arrived has no picker; dismissing it keeps dialogs
            // from stacking up before the next try.
            if (p[0] == null) d.dismiss();
            return p[0] != null;
        });
        // The value is set after the wait, on the dialog that had a picker.
        p[0].setValue(index);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void recycledBankCardRowsDoNotKeepAnotherCardsPicture() {
        FreightServer.User u = user(21009);
        FreightServer.Item noPicture = new FreightServer.Item();
        noPicture.id = "9";
        noPicture.img = "none.png";
        // The bank list is shared with the app's requests, so it is changed under the server lock.
        synchronized (SERVER) {
            SERVER.banks.add(noPicture);
        }
        // Cards 0 to 5 use bank "1" and cards 6 to 11 use bank "9", whose image is "none.png"; the
        // numbers run from 6222020200110010 to 6222020200110021.
        for (int i = 0; i < 12; i++) card(u, i < 6 ? "1" : "9", "62220202001100" + (10 + i));
        try {
            RecyclerView rv = launch(BankCardActivity.class, new Intent()).findViewById(R.id.rv_bank_card);
            waitFor(() -> rows(rv).size() == 12);
            for (int i = 0; i < 6; i++) {
                int p = i;
                // The six bank-1 rows must each get a picture before the rest is checked.
                waitFor(() -> ((ImageView) row(rv, p)).getDrawable() != null);
            }
            // Rows for bank 9 must show no drawable even when they reuse a view that showed bank
            // 1's picture.
            for (int i = 6; i < 12; i++) assertNull(((ImageView) row(rv, i)).getDrawable());
        } finally {
            synchronized (SERVER) {
                // The extra bank is removed even if the test fails, so later tests see the usual
                // bank list.
                SERVER.banks.remove(noPicture);
            }
        }
    }

    @Test
    public void bankCardsListAndDeleteAfterConfirmation() {
        FreightServer.User u = user(21004);
        card(u, "1", "6222020200110001");
        FreightServer.Card kept = card(u, "4", "6225000000000004");
        BankCardActivity cards = open(launch(WalletActivity.class, new Intent()), R.id.stv_bank_card, BankCardActivity.class);
        RecyclerView rv = cards.findViewById(R.id.rv_bank_card);
        waitFor(() -> rows(rv).size() == 2);
        // Outside choose mode a tap asks for confirmation before deleting.
        click(row(rv, 0));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确认删除此银行卡？"));
        clickText(dialog, "确认");
        waitFor(() -> rows(rv).size() == 1);
        assertEquals(1, u.cards.size());
        // The first card was deleted and the second one kept.
        assertEquals(kept.cardid, u.cards.get(0).cardid);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Points the app at a closed port; returns the service to put back. */
    private static NetService offline() {
        // newInstance makes sure ModelData.service is set before it is saved for restoring.
        ModelData.newInstance(RuntimeEnvironment.getApplication());
        NetService online = ModelData.service;
        // Same converter and call adapter as the app's service, so requests fail at the connection
        // rather than in setup.
        ModelData.service = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(NetService.class);
        return online;
    }

    @Test
    public void confirmingTheBankPickerWithoutTheBankListChoosesNothing() {
        user(21008);
        NetService online = offline();
        try {
            AddBankCardActivity add = launch(AddBankCardActivity.class, new Intent());
            // The failed bank request shows the network-error toast before the picker is tried.
            waitFor(() -> "网络连接异常，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
            click(add.findViewById(R.id.tv_opening_bank));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            // Confirming the picker with no banks loaded leaves the bank field empty.
            assertEquals("", ((TextView) add.findViewById(R.id.tv_opening_bank)).getText().toString());
        } finally {
            ModelData.service = online;
        }
    }

    @Test
    public void recordsShowEmptyPageAndAfterANetworkErrorRefreshShowsTheList() {
        user(21005);
        // A user with no records gets the empty view, and the list stays hidden.
        WalletRecordActivity empty = launch(WalletRecordActivity.class, new Intent());
        waitFor(() -> empty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertFalse(empty.findViewById(R.id.rl_record).getVisibility() == View.VISIBLE);

        FreightServer.User u = user(21006);
        record(u, "提现D", 4, 2);
        NetService online = offline();
        WalletRecordActivity w;
        try {
            // The first load runs offline and must reach the error view before the real service is
            // restored.
            w = launch(WalletRecordActivity.class, new Intent());
            waitFor(() -> w.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        } finally {
            ModelData.service = online;
        }
        assertFalse(w.findViewById(R.id.rl_record).getVisibility() == View.VISIBLE);
        // Refresh runs after the service is back, so it loads the one record and replaces the
        // error view with the list.
        click(w.findViewById(R.id.btn_refresh));
        RecyclerView rv = w.findViewById(R.id.rl_record);
        waitFor(() -> rows(rv).size() == 1);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.rl_error).getVisibility());
        assertTrue(texts(row(rv, 0)).endsWith("|处理中|"));
    }

    @Test
    public void withdrawWithoutACardOffersToAddOneAndThenShowsIt() {
        FreightServer.User u = user(21007);
        WithdrawActivity w = launch(WithdrawActivity.class, new Intent());
        View cardRow = w.findViewById(R.id.stv_card);
        // With no card, the card row asks the user to bind one first.
        waitFor(() -> texts(cardRow).equals("请先绑定银行卡|"));
        click(cardRow);
        Intent add = nextStarted();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        // The withdraw screen is live, so the card is added under the server lock.
        synchronized (SERVER) {
            card(u, "4", "6225000000000009");
        }
        // A cancelled result from the add screen still reloads and shows the new bank-"4" card.
        shadowOf(w).receiveResult(add, Activity.RESULT_CANCELED, null);
        waitFor(() -> texts(cardRow).equals("6225000000000009|招商银行|"));
    }
}
