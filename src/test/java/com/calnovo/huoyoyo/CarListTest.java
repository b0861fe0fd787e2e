/*
 * Exercises the car list screens under Robolectric against the FreightServer in SERVER. It covers
 * favourites with new and used tabs, history paging with row delete and clear-all, retrying a
 * failed page, the car details web page with its JavaScript bridge, and the user's published cars.
 * userWithCars seeds a user's car entries. Rows are read from the laid-out children of each
 * RecyclerView, and paging is driven by scrolling to a position and waiting for the adapter count.
 * Bridge methods are invoked by reflection on a separate looper thread, and dialogs are answered
 * by matching button text.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.CarDetailsActivity;
import com.calnovo.huoyoyo.feature.activity.CarListActivity;
import com.calnovo.huoyoyo.feature.activity.IssueActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.widgets.CustomDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.FreightServer;

/** J24-J26: my car lists, car details with its JS bridge, my published / consulted cars. */
public class CarListTest extends AppTest {

    static RecyclerView page(CarListActivity a, int tab) {
        // Takes the pager child at index tab, so it relies on the pages being laid out in tab
        // order.
        return ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(tab).findViewById(R.id.swipe_target);
    }

    static String title(RecyclerView list, int row) {
        return text(list, row, R.id.tv_title);
    }

    static String text(RecyclerView list, int row, int id) {
        // Reads the row-th laid-out child, not an adapter position, so only rows currently on
        // screen can be read.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The row's own view inside the swipe-menu layout. */
    static View row(RecyclerView list, int row) {
        return ((ViewGroup) list.getChildAt(row).findViewById(R.id.swipe_content)).getChildAt(0);
    }

    /** Taps the row's right swipe-menu item (delete). */
    static void delete(RecyclerView list, int row) {
        // A large horizontal scroll opens the swipe layout's right-hand menu before its first item
        // is clicked.
        list.getChildAt(row).scrollTo(10000, 0);
        click(((ViewGroup) list.getChildAt(row).findViewById(R.id.swipe_right)).getChildAt(0));
    }

    @Test
    public void favouritesShowNewAndUsedCarsAndOpenOnlyAvailableOnes() {
        login("13800000001");
        // Favourites are opened from the Me tab with a seeded session, so the intent is the one
        // the app builds.
        CarListActivity cars = launch(CarListActivity.class, fromMe(R.id.ll_attention));
        assertEquals("我的收藏", ((TopTitleView) cars.findViewById(R.id.top_title)).getTitleView().getText().toString());
        RecyclerView fresh = page(cars, 0);
        // More than two laid-out children means the first page has arrived, including both rows
        // read below.
        waitFor(() -> fresh.getChildCount() > 2);
        assertEquals("重汽豪沃T7H 540马力 牵引车", title(fresh, 0));
        assertEquals("首付9.12万", text(fresh, 0, R.id.tv_payment));
        assertEquals("月供11020元", text(fresh, 0, R.id.tv_monthly_money));
        // The first favourite is expected to be delisted, so it only toasts. The second opens
        // details for a result with carid 1 and genre 1.
        click(row(fresh, 0));
        assertEquals("该车已下架", ShadowToast.getTextOfLatestToast());
        click(row(fresh, 1));
        Intent details = shadowOf(cars).getNextStartedActivityForResult().intent;
        assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("carid"));
        assertEquals(1, details.getIntExtra("genre", 0));

        ((TabLayout) cars.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView used = page(cars, 1);
        waitFor(() -> used.getChildCount() > 2);
        assertEquals("解放J6L 9.6米载货车 2018年", title(used, 1));
        assertEquals("12.50万", text(used, 1, R.id.tv_payment));
    }

    /** A new user whose list `type` holds `rows` entries, alternating between cars a and b. */
    static FreightServer.User userWithCars(int id, int type, int rows, String a, String b) {
        FreightServer.User u = VerificationTest.newUser(id);
        for (int i = 0; i < rows; i++) {
            FreightServer.CarEntry e = new FreightServer.CarEntry();
            // Entry ids combine the user id and the index, giving for example 8011-0 through
            // 8011-11.
            e.idid = id + "-" + i;
            // Even indices get car a and odd ones car b, so with 1 and 2 the rows alternate 1, 2,
            // 1, 2.
            e.carid = i % 2 == 0 ? a : b;
            e.type = type;
            u.carLists.add(e);
        }
        return u;
    }

    /** Waits for the first page; the screen asks for it twice (tab selection and onResume), so the second answer too. */
    static void firstPage(RecyclerView list) {
        // In these tests the count runs one above the loaded rows, in pages of ten: 12 entries
        // give 11 and then 13, and 25 give 11, 21 and then 26.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Half a second of looper idling lets the duplicate first-page reply land before the test
        // pages on, so it cannot replace a later page.
        long second = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > second);
    }

    /** Taps the latest dialog's view whose text is exactly `button`. */
    static void confirm(String button) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches contained text regardless of case, so the loop below clicks
        // only exact matches.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (((TextView) v).getText().toString().equals(button)) click(v);
    }

    @Test
    public void historyPagesAlsoAfterReloadDeletesARowAndClearsAll() {
        // Twelve history entries, list type 4, alternating cars 1 and 2.
        FreightServer.User u = userWithCars(8011, 4, 12, "1", "2");
        CarListActivity cars = launch(CarListActivity.class, new Intent().putExtra("type", 4));
        RecyclerView list = page(cars, 0);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        firstPage(list);
        list.scrollToPosition(10);
        // Scrolling to the last loaded row asks for the next page, which brings the count from 11
        // to 13.
        waitFor(() -> rows.getItemCount() == 13);
        list.scrollToPosition(0); // so the reloaded first page does not load more at once
        TabLayout tabs = cars.findViewById(R.id.tab_layout);
        // Switching away and back reloads the first page. The count must drop back to 11, and
        // paging must still work from there.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        waitFor(() -> rows.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> rows.getItemCount() == 13);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The second row's title is kept, so the delete can be checked by that row moving up to
        // the top.
        String second = title(list, 1);
        delete(list, 0);
        waitFor(() -> rows.getItemCount() == 12);
        // The server's list went from 12 to 11 entries.
        assertEquals(11, u.carLists.size());
        assertEquals(second, title(list, 0));

        // The title bar's right view asks to clear all. After the confirmation the list is hidden
        // and the server's list is empty.
        click(((TopTitleView) cars.findViewById(R.id.top_title)).getRightView());
        confirm("确认");
        waitFor(() -> !list.isShown());
        assertEquals(0, u.carLists.size());
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainAfterTheReload() {
        // Twenty-two entries leave a third page to fetch after the retry, so the failed request's
        // page is asked again and arrives.
        FreightServer.User u = userWithCars(8012, 4, 22, "1", "2");
        CarListActivity cars = launch(CarListActivity.class, new Intent().putExtra("type", 4));
        RecyclerView list = page(cars, 0);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        firstPage(list);
        synchronized (SERVER) {
            u.carLists.add(null); // the server fails the next list request
        }
        list.scrollToPosition(10);
        // The failed request hides the list behind the error view.
        waitFor(() -> !list.isShown());
        synchronized (SERVER) {
            // The null is removed before retrying so that the reload succeeds.
            u.carLists.remove(null);
        }
        ArrayList<View> retry = new ArrayList<>();
        list.getRootView().findViewsWithText(retry, "网络异常，点击重试", View.FIND_VIEWS_WITH_TEXT);
        // Only the visible copy of the retry text is used, and its parent receives the click.
        for (View v : retry) if (v.isShown()) click((View) v.getParent());
        // The retry reloads the first page at 11; scrolling then asks again for the page that
        // failed, reaching 21.
        waitFor(() -> list.isShown() && rows.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> rows.getItemCount() == 21);
    }

    /** Calls the page's JS bridge on a bridge thread with its own looper, as WebView does. */
    static void js(WebView web, String method, String... args) throws Exception {
        // The object the page registered under the name android.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        // Each bridge method is looked up with one String parameter per argument.
        Arrays.fill(types, String.class);
        HandlerThread t = new HandlerThread("JavaBridge");
        t.start();
        Exception[] failure = new Exception[1];
        // Exceptions on the bridge thread are stored and rethrown on the test thread, since a
        // throw inside the posted task would not reach JUnit.
        new Handler(t.getLooper()).post(() -> {
            try {
                bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        // quitSafely lets the posted call run before the looper stops, and join waits for it, so
        // the call has finished before the main looper idles.
        t.quitSafely();
        t.join();
        if (failure[0] != null) throw failure[0];
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void carDetailsCallsOwnerAndSharesForPoints() throws Exception {
        FreightServer.User u = VerificationTest.newUser(8021);
        CarDetailsActivity details = launch(CarDetailsActivity.class, new Intent().putExtra("carid", "4").putExtra("genre", 2));
        WebView web = details.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page URL is the server base with carid and, as type, the genre extra.
        assertEquals(SERVER.baseUrl() + "h5/car.html?carid=4&type=2", shadowOf(web).getLastLoadedUrl());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs() || web.getSettings().getAllowFileAccessFromFileURLs());
        // Opening details leaves this car as the first entry in the user's list on the server.
        assertEquals("4", u.carLists.get(0).carid);

        js(web, "callOwner", "13700000003");
        confirm("确认");
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // After confirmation, callOwner dials the given number.
        assertEquals("tel:13700000003", dial.getDataString());

        js(web, "shareInfo", "4", "2");
        // Waits for a dialog that is not a CustomDialog, which is the share picker opened by
        // shareInfo.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof CustomDialog));
        confirm("微信");
        waitFor(() -> "分享成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
        // A successful share adds 10 points to the user on the server.
        assertEquals(10, u.points);
    }

    @Test
    public void carDetailsLoggedOutCallOpensLoginAndUnknownCarToasts() throws Exception {
        prefs().edit().remove("TOKEN").commit();
        CarDetailsActivity details = launch(CarDetailsActivity.class, new Intent().putExtra("carid", "1").putExtra("genre", 1));
        WebView web = details.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        js(web, "callOwner", "13700000001");
        // With TOKEN removed, callOwner opens login instead of the call dialog.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        launch(CarDetailsActivity.class, new Intent().putExtra("carid", "99").putExtra("genre", 1));
        // An unknown car id gets a toast.
        waitFor(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myPublishedCarsLoadAllPagesAndDelete() {
        // Twenty-five published entries, list type 2, load in three pages: 11, then 21, then 26.
        FreightServer.User u = userWithCars(8031, 2, 25, "4", "6");
        IssueActivity issue = launch(IssueActivity.class, fromMe(R.id.ll_issue));
        assertEquals("我的发布", ((TopTitleView) issue.findViewById(R.id.top_title)).getTitleView().getText().toString());
        RecyclerView list = issue.findViewById(R.id.swipe_target);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        waitFor(() -> rows.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> rows.getItemCount() == 21);
        list.scrollToPosition(20);
        waitFor(() -> rows.getItemCount() == 26);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        String second = title(list, 1);
        delete(list, 0);
        waitFor(() -> rows.getItemCount() == 25);
        // The server's list went from 25 to 24 entries.
        assertEquals(24, u.carLists.size());
        assertEquals(second, title(list, 0));
    }

    @Test
    public void myPublishedCarsRefreshRestartsPaging() {
        userWithCars(8032, 2, 12, "6", "6");
        IssueActivity issue = launch(IssueActivity.class, new Intent().putExtra("type", 2).putExtra("genre", 2));
        RecyclerView list = issue.findViewById(R.id.swipe_target);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        waitFor(() -> rows.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> rows.getItemCount() == 13);
        // A refresh restarts paging: the count drops back to 11, and scrolling loads the rest
        // again.
        issue.onRefresh();
        waitFor(() -> rows.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> rows.getItemCount() == 13);
    }
}
