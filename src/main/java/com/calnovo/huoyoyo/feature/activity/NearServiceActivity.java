/*
 * Lists five kinds of nearby places and opens a map screen for the one the user taps. initView
 * links the title bar to this activity and makes the activity the click listener for all five
 * rows. onClick turns the tapped row into a near_type number and starts NearServiceMapActivity
 * with it. initData does no work.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class NearServiceActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Shared by every click: each branch replaces it with a new intent before starting the map
     * screen.
     */
    private Intent intent;

    @BindView(R.id.top_title) TopTitleView mTopTitleView;
    @BindView(R.id.ll_bank) LinearLayout mBankBtn;
    @BindView(R.id.ll_stay) LinearLayout mStayBtn;
    @BindView(R.id.ll_petrol_station) LinearLayout mPetrolStationBtn;
    @BindView(R.id.ll_parking_lot) LinearLayout mParkingLotBtn;
    @BindView(R.id.ll_garage) LinearLayout mGarageBtn;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_service);
        initWindow(R.color.color_white);
    }


    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        mBankBtn.setOnClickListener(this);
        mStayBtn.setOnClickListener(this);
        mPetrolStationBtn.setOnClickListener(this);
        mParkingLotBtn.setOnClickListener(this);
        mGarageBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // The near_type extra follows row order: bank 0, stay 1, petrol station 2, parking lot 3,
        // garage 4. Tapping the parking lot row, for instance, sends 3. Ids without a case start
        // nothing.
        switch (view.getId()) {
            case R.id.ll_bank:
                intent = new Intent(NearServiceActivity.this, NearServiceMapActivity.class);
                intent.putExtra("near_type", 0);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_stay:
                intent = new Intent(NearServiceActivity.this, NearServiceMapActivity.class);
                intent.putExtra("near_type", 1);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_petrol_station:
                intent = new Intent(NearServiceActivity.this, NearServiceMapActivity.class);
                intent.putExtra("near_type", 2);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_parking_lot:
                intent = new Intent(NearServiceActivity.this, NearServiceMapActivity.class);
                intent.putExtra("near_type", 3);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_garage:
                intent = new Intent(NearServiceActivity.this, NearServiceMapActivity.class);
                intent.putExtra("near_type", 4);
                UIUtils.startActivity(intent);
                break;
        }
    }
}
