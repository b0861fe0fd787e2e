/*
 * Lets the user pick a vehicle length and a vehicle type from two three-column grids and hands
 * both names and ids back to the calling screen. initView reads the current choices from the
 * launching intent, and initData asks the presenter for both lists, which arrive through
 * showCarExtent and showCarType. A click in either grid updates that grid's name/id pair and
 * remembered position. Once all four values are non-empty, the click sets result code 100 and
 * finishes. The back view returns the same four extras with code 200, but it refuses while any
 * value is empty.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.LookGoodsProvinceAdaapter;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.feature.presenter.CarInfoPresenter;
import com.calnovo.huoyoyo.feature.view.CarInfoView;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class CarInfoActivity extends BaseActivity implements CarInfoView<LookGoodsBean> {
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tv_car_length)
    TextView mCarLenghtView;
    @BindView(R.id.rv_car_leng)
    RecyclerView mCarLenghtListVie;
    @BindView(R.id.tv_car_type)
    TextView mCarTypeView;
    @BindView(R.id.rv_car_type)
    RecyclerView mCarTyprListView;


    private CarInfoPresenter presenter;
    private LookGoodsProvinceAdaapter mCarExtentAdaapter;
    private LookGoodsProvinceAdaapter mCarTypeAdaapter;
    private String carLenghtId;
    private String carTypeId;
    private String carLenght;
    private String carType;
    /**
     * These are static, so every instance shares them. When the screen reopens, each grid
     * highlights the last clicked position, whatever ids the intent carried.
     */
    private static int catLenghtPostion = 0;
    private static int carTypePostion = 0;


    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        initWindow(R.color.white);

    }

    @Override
    protected void initView() {
        // The incoming keys ("car_long", "car_model" and so on) differ from the keys written into
        // the result ("carLenghtId", "carTypeId" and so on). Each field stays null when its extra
        // is absent, which counts as not yet chosen.
        carLenghtId = getIntent().getStringExtra("car_long");
        carTypeId = getIntent().getStringExtra("car_model");
        carLenght = getIntent().getStringExtra("car_longname");
        carType = getIntent().getStringExtra("car_modelname");

        // The back view only leaves the screen when all four values are present. Otherwise it
        // shows a toast and returns, and the activity stays open with no result set.
        mTopTitleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(carLenght) || StringUtils.isEmpty(carType)
                        || StringUtils.isEmpty(carLenghtId) || StringUtils.isEmpty(carTypeId)) {
                    UIUtils.showToastSafe("请选择车型或者车长类型");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("carLenght", carLenght);
                intent.putExtra("carType", carType);
                intent.putExtra("carLenghtId", carLenghtId);
                intent.putExtra("carTypeId", carTypeId);
                // Result code 200 marks a return through the back view. Both grid clicks use 100
                // instead.
                setResult(200, intent);
                finish();

            }
        });
    }


    @Override
    public void initData() {
        presenter = new CarInfoPresenter(this);
        presenter.attachView(this);
        presenter.getCarExtent();
        presenter.getCarType();
    }

    @Override
    public void showCarExtent(final LookGoodsBean data) {
        // The grid has three columns, and vertical scrolling is switched off so the list does not
        // scroll on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {//纵向禁止滑动
                return false;
            }
        };
        mCarLenghtListVie.setLayoutManager(layoutManager);
        mCarExtentAdaapter = new LookGoodsProvinceAdaapter(R.layout.item_province_adapter, 1);
        mCarExtentAdaapter.setNewData(data.getData());
        // This re-highlights the position stored from an earlier click. It starts at 0 for the
        // first instance.
        mCarExtentAdaapter.setCheckItem(catLenghtPostion);
        mCarLenghtListVie.setAdapter(mCarExtentAdaapter);
        mCarExtentAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the completeness check, so it is kept even when
                // the screen stays open waiting for a type.
                catLenghtPostion = position;
                carLenght = data.getData().get(position).title;
                // The length id is read from the item's longmodelid field. The type grid reads the
                // same field for its id.
                carLenghtId = data.getData().get(position).longmodelid;
                mCarExtentAdaapter.setCheckItem(position);
                // This works like the back view but uses result code 100. For example, picking a
                // length while carType is still null shows the toast and keeps the screen open.
                // Picking it after a type was chosen returns all four values and finishes.
                if (StringUtils.isEmpty(carLenght) || StringUtils.isEmpty(carType)
                        || StringUtils.isEmpty(carLenghtId) || StringUtils.isEmpty(carTypeId)
                        ) {
                    UIUtils.showToastSafe("请选择车型");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("carLenght", carLenght);
                    intent.putExtra("carType", carType);
                    intent.putExtra("carLenghtId", carLenghtId);
                    intent.putExtra("carTypeId", carTypeId);
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void showCarType(final LookGoodsBean data) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {//纵向禁止滑动
                return false;
            }
        };
        // The layout manager is set up the same way as the length grid's: three columns with
        // vertical scrolling off.
        mCarTyprListView.setLayoutManager(layoutManager);
        mCarTypeAdaapter = new LookGoodsProvinceAdaapter(R.layout.item_province_adapter, 1);
        mCarTypeAdaapter.setNewData(data.getData());
        mCarTyprListView.setAdapter(mCarTypeAdaapter);
        mCarTypeAdaapter.setCheckItem(carTypePostion);
        mCarTypeAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This mirrors the length grid: it records the position and the name/id pair, then
                // finishes only when the length side is also filled.
                carTypePostion = position;
                carType = data.getData().get(position).title;
                carTypeId = data.getData().get(position).longmodelid;
                mCarTypeAdaapter.setCheckItem(carTypePostion);
                if (StringUtils.isEmpty(carLenght) || StringUtils.isEmpty(carType)
                        || StringUtils.isEmpty(carLenghtId) || StringUtils.isEmpty(carTypeId)) {
                    UIUtils.showToastSafe("请选择车长类型");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("carLenght", carLenght);
                    intent.putExtra("carType", carType);
                    intent.putExtra("carLenghtId", carLenghtId);
                    intent.putExtra("carTypeId", carTypeId);
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }
}
