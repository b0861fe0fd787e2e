/*
 * Robolectric tests of nearby services with a faked GPS fix, the toast shown when no location is
 * available, and the common-route origin picker with its province and city popup grid. A location
 * and permissions are set up on the shadows before launch. The text helper reads a label from a
 * laid-out row.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.AddCircuitActivity;
import com.calnovo.huoyoyo.feature.activity.NaviActivity;
import com.calnovo.huoyoyo.feature.activity.NearServiceActivity;
import com.calnovo.huoyoyo.feature.activity.NearServiceMapActivity;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** J27 nearby services and J28 common route. */
public class NearbyTest extends AppTest {

    static String text(RecyclerView list, int row, int id) {
        // row indexes laid-out children, not adapter positions.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void petrolStationsNearTheDeviceLeadOnToNavigation() {
        // Grants both location permissions and sets a last known GPS fix, so the map can find a
        // position without a live provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        login("13800000001");
        NearServiceActivity near = launch(NearServiceActivity.class, fromMe(R.id.ll_ic_serve));
        click(near.findViewById(R.id.ll_petrol_station));
        NearServiceMapActivity map = launch(NearServiceMapActivity.class, nextStarted());
        assertEquals("附近加油站", ((TopTitleView) map.findViewById(R.id.top_title)).getTitleView().getText().toString());
        RecyclerView pois = map.findViewById(R.id.rv_poi);
        // The stub server answers with three petrol stations.
        waitFor(() -> pois.getChildCount() == 3);
        assertEquals("示例加油站1", text(pois, 0, R.id.tv_name));

        // Tapping the second row passes that station's name to NaviActivity.
        click(pois.getChildAt(1));
        Intent navi = nextStarted();
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals("示例加油站2", navi.getStringExtra("name"));
        ArrayList<View> target = new ArrayList<>();
        // Exactly one view in NaviActivity must show the destination line for the chosen station.
        launch(NaviActivity.class, navi).getWindow().getDecorView().findViewsWithText(target, "目的地：示例加油站2", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, target.size());
    }

    @Test
    public void withoutALocationTheMapToasts() {
        // This test grants no permission and sets no location, so locating fails; near_type 0
        // selects the service type.
        launch(NearServiceMapActivity.class, new Intent().putExtra("near_type", 0));
        waitFor(() -> "定位失败，请检查定位权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commonRouteOriginPicksProvinceThenCity() {
        AddCircuitActivity add = launch(AddCircuitActivity.class, new Intent());
        click(add.findViewById(R.id.tv_origin));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView grid = pop.getContentView().findViewById(R.id.rl_address);
        waitFor(() -> grid.getChildCount() > 2);
        // The grid starts with "全国" at index 0, and a common route rejects it with a toast.
        assertEquals("全国", text(grid, 0, R.id.tv_province));
        click(grid.getChildAt(0));
        assertEquals("常用路线不能选择全国", ShadowToast.getTextOfLatestToast());
        assertEquals("广东省", text(grid, 2, R.id.tv_province));
        click(grid.getChildAt(2));
        // Once a province is picked the grid holds 4 items: "全广东省" at index 0, followed by its
        // cities.
        waitFor(() -> grid.getChildCount() == 4 && text(grid, 0, R.id.tv_province).equals("全广东省"));
        assertEquals("深圳市", text(grid, 2, R.id.tv_province));
        click(grid.getChildAt(2));
        TextView city = grid.getChildAt(2).findViewById(R.id.tv_province);
        // The chosen city is drawn in the selected colour.
        assertEquals(add.getResources().getColor(R.color.nav_text_select_color), city.getCurrentTextColor());
        // Back returns to province level, and the province that was chosen stays highlighted.
        click(pop.getContentView().findViewById(R.id.tv_back));
        waitFor(() -> text(grid, 2, R.id.tv_province).equals("广东省"));
        TextView province = grid.getChildAt(2).findViewById(R.id.tv_province);
        assertEquals(add.getResources().getColor(R.color.nav_text_select_color), province.getCurrentTextColor());
    }
}
