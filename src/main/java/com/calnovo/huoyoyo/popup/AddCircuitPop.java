/*
 * Shows a dropdown for picking the origin of a common route in two levels: a four-column grid of
 * provinces, then the chosen province's cities headed by a whole-province item. The constructor
 * builds the window and grid and asks the presenter for provinces with type 0. The presenter
 * answers through showProvince, whose clicks request cities with type 1, which come back through
 * showCityData. Both levels share one RecyclerView and one adapter, switched by setType,
 * setNewData and a fresh click listener. The chosen id and name are kept in originId and
 * originName, and the stored positions let each level restore its highlight when shown again.
 */
package com.calnovo.huoyoyo.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.AddCircuitAdaapter;
import com.calnovo.huoyoyo.adapter.LookGoodsProvinceAdaapter;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.feature.activity.AddCircuitActivity;
import com.calnovo.huoyoyo.feature.presenter.AddCorcuitPresenter;
import com.calnovo.huoyoyo.feature.view.AddCircuitView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.UIUtils;

public class AddCircuitPop extends PopupWindow implements AddCircuitView<JsonObject> {

    private final RecyclerView mAddressListView;
    private AddCircuitAdaapter mProvinceAdaapter;
    private LookGoodsProvinceAdaapter mDestinationAdaapter;
    private GridLayoutManager originLayoutManager;
    private GridLayoutManager destinationLayoutManager;
    private int type;
    private TextView mBackBtn;

    /**
     * Set to 0 when the province grid is shown and to 3 when the city grid is shown; 3 is the same
     * type the adapter is given for cities.
     */
    private int currentMarkOrigin = -1;
    private int currentMarkDestinnation = -1;
    // 全国 的地区编码，常用路线不允许选择
    private static final String NATIONWIDE_CODE = "830000";
    private String originName;
    private String destinationName;
    private String originProvinceName;
    private String destinationProvinceName;
    private AddCorcuitPresenter presenter;
    private LookGoodsBean provinceData;
    private LookGoodsBean cityData;

    private String originId;
    private String destinationId;
    /**
     * Holds "0" until a province is picked. It is then the id of the leading whole-province city
     * item and the key used to recognise that item on click.
     */
    private String originProvinceCode = "0";
    private String destinationProvinceCode = "0";


    /**
     * Each position is -1 while nothing is chosen at that level.
     */
    private int originProvincePosition = -1;
    private int destinationProvincePosition = -1;
    private int originCityPosition = -1;
    private int destinationCityPosition = -1;
    private int originDistrictPosition = -1;
    private int destinationDistrictPosition = -1;

    public AddCircuitPop(AddCircuitActivity activity, int type) {
        this.type = type;
        View view = View.inflate(activity.getContext(), R.layout.layout_add_circuit_pop, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets setOutsideTouchable and focus dismiss the window on
        // outside touches on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        update();
        mAddressListView = view.findViewById(R.id.rl_address);
        mBackBtn = view.findViewById(R.id.tv_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the province grid, which restores the chosen province's highlight.
                mBackBtn.setVisibility(View.INVISIBLE);
                presenter.getProvince(0);
            }
        });
        // The adapter is created before the presenter is asked for data, because the province
        // callback writes into mProvinceAdaapter.
        initListViewParameter(activity);
        initData(activity);
    }

    private void initData(AddCircuitActivity activity) {
        presenter = new AddCorcuitPresenter(activity);
        presenter.attachView(this);
        presenter.getProvince(0);
    }

    private void initListViewParameter(AddCircuitActivity activity) {
        if (originLayoutManager == null) {
            // Created once and reused, with four columns in a vertical grid.
            originLayoutManager = new GridLayoutManager(activity, 4,
                    GridLayoutManager.VERTICAL, false);
        }
        mAddressListView.setLayoutManager(originLayoutManager);
        // Starts with no data and type 0; the province list is filled in later by
        // originInitialize.
        mProvinceAdaapter = new AddCircuitAdaapter(R.layout.item_addcircuit_adapter, null, 0);
        mAddressListView.setAdapter(mProvinceAdaapter);
    }

    public void showPop(View view) {
        // 从 API 24 起 showAsDropDown 不会自动限制高度，需手动设置为锚点下方的剩余高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            // The height left below the anchor, for example a 1920 px tall screen with the
            // anchor's bottom at 400 px gives 1520 px.
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        showAsDropDown(view);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProvince(JsonObject data, int type) {
        MyLog.e("省份数据", data.toString());
        // Only the type 0 request made by this class is handled, and both marks are reset to the
        // province level.
        if (type == 0) {
            currentMarkOrigin = 0;
            currentMarkDestinnation = 0;
            originInitialize(data);
        }
    }

    private void originInitialize(JsonObject data) {

        provinceData = JsonUtil.getProjects(data.toString(), LookGoodsBean.class);
        mProvinceAdaapter.setType(0);
        mProvinceAdaapter.setNewData(provinceData.getData());
        // The listener is replaced every time the grid is filled, so a click always runs the
        // handler for the level on screen.
        mProvinceAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a different province clears the city and district choices. Re-picking
                // the same one keeps them, so the old city is highlighted again.
                if (originProvincePosition != position) {
                    originCityPosition = -1;
                    originDistrictPosition = -1;
                }
                // Choosing nationwide only shows a toast. No city request is sent, and the
                // highlighted province and the chosen origin stay as they were.
                if (provinceData.getData().get(position).p_id.equals(NATIONWIDE_CODE)) {
                    UIUtils.showToastSafe("常用路线不能选择全国");
                } else {
                    originId = provinceData.getData().get(position).p_id;
                    originName = provinceData.getData().get(position).p_title;
                    originProvincePosition = position;
                    mProvinceAdaapter.setCheckItem(originProvincePosition);
                    // The province code is kept apart from originId because a later city click
                    // overwrites originId.
                    originProvinceCode = originId;
                    originProvinceName = originName;
                    // Type 1 routes the reply to showCityData.
                    presenter.getCityData(originId, 1);
                }


            }
        });
        // Restores the highlight when the grid is rebuilt after the back button.
        if (originProvincePosition != -1) {
            mProvinceAdaapter.setCheckItem(originProvincePosition);
        }
    }

    @Override
    public void showCityData(JsonObject data, int type) {
        if (type == 1) {
            currentMarkOrigin = 3;
            cityData = JsonUtil.getProjects(data.toString(), LookGoodsBean.class);
            // 首项代表整个省份，使用省份编码
            LookGoodsBean item = new LookGoodsBean();
            item.c_id = originProvinceCode;
            item.c_title = "全" + originProvinceName;
            // Inserting at index 0 shifts every real city down by one, so originCityPosition
            // indexes this extended list.
            cityData.getData().add(0, item);
            mProvinceAdaapter.setType(3);
            mProvinceAdaapter.setNewData(cityData.getData());

            mProvinceAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // As at province level, a different city clears the district choice.
                    if (originCityPosition != position) {
                        originDistrictPosition = -1;
                    }
                    originCityPosition = position;
                    mProvinceAdaapter.setCheckItem(originCityPosition);


                    // The whole-province item is recognised by its code. originId becomes the
                    // province code, and originName the province name.
                    if (originProvinceCode.equals(cityData.getData().get(position).c_id)) {
                        originId = originProvinceCode;
                        originName = originProvinceName;
                    } else {
                        originId = cityData.getData().get(position).c_id;
                        originName = cityData.getData().get(position).c_title;
                    }

                }
            });
            if (originCityPosition != -1) {
                mProvinceAdaapter.setCheckItem(originCityPosition);
            } else {
                mProvinceAdaapter.setCheckItem(-1);
            }
            // The back button is shown only at city level and hides itself when tapped.
            mBackBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void districtData(JsonObject data, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
