package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.CarDetailsActivity;
import com.calnovo.huoyoyo.feature.activity.CarListActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import org.junit.Test;

import stubserver.FreightServer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** J24-J26: my car lists, car details with its JS bridge, my published / consulted cars. */
public class CarListTest extends AppTest {

    static RecyclerView page(CarListActivity a, int tab) {
        return ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(tab).findViewById(R.id.swipe_target);
    }

    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The row's own view inside the swipe-menu layout. */
    static View row(RecyclerView list, int row) {
        return ((ViewGroup) list.getChildAt(row).findViewById(R.id.swipe_content)).getChildAt(0);
    }

    /** Taps the row's right swipe-menu item (delete). */
    static void delete(RecyclerView list, int row) {
        list.getChildAt(row).scrollTo(10000, 0);
        click(((ViewGroup) list.getChildAt(row).findViewById(R.id.swipe_right)).getChildAt(0));
    }

    @Test
    public void favouritesShowNewAndUsedCarsAndOpenOnlyAvailableOnes() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        click(main.findViewById(R.id.ll_attention));
        CarListActivity cars = launch(CarListActivity.class, nextStarted());
        assertEquals("我的收藏", ((TopTitleView) cars.findViewById(R.id.top_title)).getTitleView().getText().toString());
        RecyclerView fresh = page(cars, 0);
        waitFor(() -> fresh.getChildCount() > 2);
        assertEquals("重汽豪沃T7H 540马力 牵引车", title(fresh, 0));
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
    }

    static FreightServer.User userWithCars(int id, int type, int rows) {
        FreightServer.User u = VerificationTest.newUser(id);
        for (int i = 0; i < rows; i++) {
            FreightServer.CarEntry e = new FreightServer.CarEntry();
            e.idid = id + "-" + i;
            e.carid = String.valueOf(1 + i % 2);
            e.type = type;
            u.carLists.add(e);
        }
        return u;
    }

    static void confirm(String button) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (((TextView) v).getText().toString().equals(button)) click(v);
    }

    @Test
    public void historyPagesAlsoAfterReloadDeletesARowAndClearsAll() {
        FreightServer.User u = userWithCars(811, 4, 12);
        CarListActivity cars = launch(CarListActivity.class, new Intent().putExtra("type", 4));
        RecyclerView list = page(cars, 0);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        waitFor(() -> rows.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> rows.getItemCount() == 13);
        TabLayout tabs = cars.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        waitFor(() -> rows.getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> rows.getItemCount() == 13);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        String second = title(list, 1);
        delete(list, 0);
        waitFor(() -> rows.getItemCount() == 12);
        assertEquals(11, u.carLists.size());
        assertEquals(second, title(list, 0));

        click(((TopTitleView) cars.findViewById(R.id.top_title)).getRightView());
        confirm("确认");
        waitFor(() -> !list.isShown());
        assertEquals(0, u.carLists.size());
    }
}
