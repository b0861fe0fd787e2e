/*
 * Shows one waybill to the driver and lets the driver move it from loading to delivery. initData
 * reads the status and driver-assignment id from the launching intent and asks
 * WaybillDetailsPresenter for the detail. onInfoSucceed parses the reply into mData and fills the
 * title, route, cargo, shipper and fee views from state and second_state. A location listener
 * registered in onStart stores the first usable fix in latitude and longitude. The bottom button
 * sends that position with a departure or arrival flag through the presenter, and shipmentsSucceed
 * then starts or stops SendLocationService, sets result 200 and closes the screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.application.BaseApplication;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.WaybillDetailsBean;
import com.calnovo.huoyoyo.feature.presenter.WaybillDetailsPresenter;
import com.calnovo.huoyoyo.feature.view.WaybillDetailsView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.service.LocationService;
import com.calnovo.huoyoyo.service.SendLocationService;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;
import com.calnovo.huoyoyo.widgets.CircleImageView;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.ArrayList;

/**
 * 运输中的详情
 */
public class WaybillDetailsActivity extends BaseActivity implements WaybillDetailsView<JsonObject>, View.OnClickListener {

    @BindView(R.id.ll_item)
    LinearLayout mItemLayout;
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tv_s_province)
    TextView mSProvinceView;
    @BindView(R.id.tv_s_city)
    TextView mSCityView;
    @BindView(R.id.tv_s_region)
    TextView mSRegionView;
    @BindView(R.id.tv_e_province)
    TextView mEProvinceView;
    @BindView(R.id.tv_e_city)
    TextView mECityView;
    @BindView(R.id.tv_e_region)
    TextView mERegionView;
    @BindView(R.id.tv_info)
    TextView mInfoView;
    @BindView(R.id.tv_date)
    TextView mDateView;
    @BindView(R.id.iv_portrait)
    CircleImageView mPortraitView;
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_rating)
    TextView mRatingView;
    @BindView(R.id.ll_send_message)
    LinearLayout mSendMessageBtn;
    @BindView(R.id.ll_call_up)
    LinearLayout mCallUpBtn;
    @BindView(R.id.ll_complain)
    LinearLayout mComplainBtn;
    @BindView(R.id.ll_message_fee)
    LinearLayout mMessageFeeView;
    @BindView(R.id.tv_message_coat)
    TextView mMessageCoatView;
    @BindView(R.id.ll_freight)
    LinearLayout mFreightView;
    @BindView(R.id.tv_freight_coat)
    TextView mFreightCoatView;
    @BindView(R.id.tv_fee)
    TextView mFeeView;
    @BindView(R.id.btn_click)
    Button mClickBtn;
    private TextView titleView;
    private WaybillDetailsPresenter presenter;
    /**
     * Status from the launching intent under "isstate", or -1 when the extra is absent. The value
     * 2 switches onInfoSucceed to the failed-cooperation layout, whatever state the server
     * reports.
     */
    private int isstate;
    /**
     * Set only in onInfoSucceed. onClick and shipmentsSucceed read it, so they depend on the
     * detail having arrived first.
     */
    private WaybillDetailsBean mData;
    /**
     * Id sent to the presenter to fetch the detail. It is -1 when the intent lacks it, and it is
     * still sent.
     */
    private int goods_driver_id;
    private Intent intent;
    /**
     * Intent for SendLocationService, built in initData and filled with extras in
     * shipmentsSucceed. The same Intent both starts and stops the service.
     */
    private Intent service;
    private MessageBroadcastReceiver receiver;
    private LocationService locationService;


    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult gets it back but only
     * calls the superclass.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    private String permissionInfo;

    /**
     * Collects the runtime permissions still missing and requests them in one batch. Below API 23
     * it does nothing. Fine and coarse location are queued whenever they are not granted, while
     * storage and phone state go through addPermission, which leaves them out when a rationale
     * should be shown.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // permissionInfo gets a line whenever addPermission returns true, that is when the
            // permission is already granted or a rationale should be shown.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE" + " Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE" + " Deny \n";
            }

            // Nothing is requested when every permission is already held or was left out.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns false only when it added the permission to the list. It returns true both when the
     * permission is already granted and when the system says a rationale should be shown, and in
     * neither case does it add the permission.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_deatils);
        initWindow(R.color.color_white);
        getPersimmions();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Registers the listener and starts the location service each time the screen becomes visible.
     * onStop removes the listener but does not stop the service.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The location service is taken from the application object rather than created here.
        locationService = ((BaseApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // Options are reset to the service's defaults before each start.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());

        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationService.unregisterListener(mListener); //注销掉监听

    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        titleView = mTopTitleView.getTitleView();
        mClickBtn.setOnClickListener(this);
        mSendMessageBtn.setOnClickListener(this);
        mCallUpBtn.setOnClickListener(this);
        mComplainBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        isstate = getIntent().getIntExtra("isstate", -1);
        goods_driver_id = getIntent().getIntExtra("goods_driver_id", -1);
       MyLog.e("goods_driver_id",goods_driver_id + "");
        // attachView gives the presenter this screen as its view.
        presenter = new WaybillDetailsPresenter(this);
        presenter.attachView(this);
        service = new Intent(this, SendLocationService.class);

        // The loading view is shown before the request. The token saved under "TOKEN" is sent, or
        // an empty string if none is saved.
        showLoadingView();
        presenter.waybillData(SharedPreUtils.getString("TOKEN", ""), goods_driver_id);
    }

    @SuppressLint("NewApi")
    @Override
    public void onInfoSucceed(JsonObject jsonObject) {
        // The reply is parsed into WaybillDetailsBean, and only its results part is kept.
        mData = JsonUtil.getProjects(jsonObject.toString(), WaybillDetailsBean.class).results;
        MyLog.e("订单详情数据",jsonObject.toString());
        // The pair (state, second_state) picks the layout. (2,2) shows the freight and a
        // start-departure button, and (3,1) shows the freight and a delivered button. (2,1) hides
        // the freight, while (3,2) and (4,1) show the freight only. For example, transport_money
        // 1500 is shown as 1500元. Any other pair leaves the title and freight line as they were.
        if (isstate != 2) {
            //正常流程
            mFeeView.setText("信息费：");
            if (mData.state == 2 && mData.second_state == 1) {
                //未达成合作
                titleView.setText("等待合作");
                mFreightView.setVisibility(View.GONE);
            } else if (mData.state == 2 && mData.second_state == 2) {
                //等待发货
                titleView.setText("等待发货");
                mFreightView.setVisibility(View.VISIBLE);
                mFreightCoatView.setText(mData.transport_money + "元");
                mClickBtn.setVisibility(View.VISIBLE);
                mClickBtn.setText("我已装货，开始发车");
            } else if (mData.state == 3 && mData.second_state == 1) {
                //运输中
                titleView.setText("运输中");

                mFreightView.setVisibility(View.VISIBLE);
                mFreightCoatView.setText(mData.transport_money + "元");
                mClickBtn.setVisibility(View.VISIBLE);
                mClickBtn.setText("货已送达");
            } else if (mData.state == 3 && mData.second_state == 2) {
                //已运达
                titleView.setText("已运达");
                mFreightView.setVisibility(View.VISIBLE);
                mFreightCoatView.setText(mData.transport_money + "元");
            } else if (mData.state == 4 && mData.second_state == 1) {
                //结束订单
                titleView.setText("已完成");
                mFreightView.setVisibility(View.VISIBLE);
                mFreightCoatView.setText(mData.transport_money + "元");
            }
        } else {
            //合作失败
            mFeeView.setText("已退还信息费：");
            titleView.setText("合作失败");
            mFreightView.setVisibility(View.GONE);
        }

        //出发地
        mSProvinceView.setText(mData.b_ptitle);
        mSCityView.setText(mData.b_ctitle);
        mSRegionView.setText(mData.b_atitle);
        //目的地
        mEProvinceView.setText(mData.e_ptitle);
        mECityView.setText(mData.e_ctitle);
        mERegionView.setText(mData.e_atitle);
        // The cargo line joins length, model, weight and type with a middle dot, and adds the
        // remark as a fifth part only when it is not empty. For example, parts A, B, C, D with
        // remark R give A·B·C·D·R.
        if (!StringUtils.isEmpty(mData.remark)) {
            //基本信息
            mInfoView.setText(mData.longtitle + "·" + mData.modeltitle + "·" + mData.goods_weight + "·" + mData.typetitle + "·" + mData.remark);
        } else {
            //基本信息
            mInfoView.setText(mData.longtitle + "·" + mData.modeltitle + "·" + mData.goods_weight + "·" + mData.typetitle);
        }


        //发布时间
        mDateView.setText(mData.creationdate);


        //货主头像
        Glide.with(this)
                .load(mData.userpic)
                .error(R.mipmap.ic_user)
                .centerCrop()
                .into(mPortraitView);
        //姓名
        mNameView.setText(mData.zsname);
        if (!StringUtils.isEmpty(mData.remark)) {
            //基本信息
            mInfoView.setText(mData.longtitle + "·" + mData.modeltitle + "·" + mData.goods_weight + "·" + mData.typetitle + "·" + mData.remark);
        } else {
            //基本信息
            mInfoView.setText(mData.longtitle + "·" + mData.modeltitle + "·" + mData.goods_weight + "·" + mData.typetitle);
        }

        //发布时间
        mDateView.setText(mData.creationdate);
        // Fee amounts are shown as received, with 元 appended.
        mMessageCoatView.setText(mData.info_money + "元");

        //信用评级
        mRatingView.setText(mData.score);
    }

    @Override
    public void shipmentsSucceed() {
        // Registers a local receiver on the action "com.calnovo.huoyoyo.broadcast" before the
        // location service starts; its onReceive does nothing.
        registerBroadcast();
        // The service gets the token, the goods, shipper, driver and car ids, and the stored fix
        // that was sent with the request.
        service.putExtra("usersession", SharedPreUtils.getString("TOKEN", ""));
        service.putExtra("goodsid", mData.goods_id);

        service.putExtra("goods_userid", mData.goods_userid);

        service.putExtra("driver_userid", mData.driver_userid);
        service.putExtra("car_id", mData.car_id);

        service.putExtra("latitude", latitude);
        service.putExtra("longitude", longitude);
        // A departure starts reporting; an arrival the server has taken stops it.
        if (mData.state == 2) startService(service);
        else stopService(service);
        // Result code 200 is set for the caller before finish closes this screen.
        setResult(200);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered after a shipment goes with the screen.
        if (receiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Each call creates a new receiver and replaces the field with it. The receiver listens only
     * within the app, for this one action.
     */
    private void registerBroadcast() {
        receiver = new MessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("com.calnovo.huoyoyo.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * Last usable fix from the listener. Both values stay 0.0 until a fix arrives, and onClick
     * treats zero as no position yet.
     */
    private double latitude;
    private double longitude;
    /**
     * 定位SDK监听函数
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // 非空判断
            if (location != null) {

                // 根据返回值，判断定位结果是否成功
                // Only GPS, network and offline fixes carry a position; a failed one keeps 0.0.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // The listener removes itself after the first usable fix. Later movement does
                    // not change these values until onStart registers it again.
                    locationService.unregisterListener(mListener);
                    MyLog.e("经纬度====", "latitude:" + latitude + "::::::" + "longitude" + longitude);
                }
            }

        }
    };

    /**
     * Only logs the reply to a location send.
     */
    @Override
    public void sendLocationSucceed(JsonObject jsonObject) {
        MyLog.e("运输中传递经纬度成功", jsonObject.toString());
    }

    private class MessageBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onClick(View v) {
        // Every case reads mData, so each relies on the detail having loaded.
        switch (v.getId()) {
            case R.id.ll_send_message:
                //发短信
                Uri uri = Uri.parse("smsto:" + mData.goods_mobiletel);
                // ACTION_SENDTO with a smsto URI opens a message composer addressed to the
                // shipper's phone.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
                break;
            case R.id.ll_call_up:
                // 检测电话
                if (Util.getInstance().checkPhone(mData.goods_mobiletel)) {
                    // ACTION_DIAL only fills in the dialer, and the user still places the call. It
                    // runs only when checkPhone accepts the number.
                    Intent intentCall = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mData.goods_mobiletel));
                    intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentCall);
                }
                break;
            case R.id.ll_complain:
                // The complaint screen gets the shipper's user id under the key b_userid.
                Intent intentComplain = new Intent(this, ComplainActivity.class);
                intentComplain.putExtra("b_userid", mData.goods_userid);
                UIUtils.startActivity(intentComplain);
                break;
            case R.id.btn_click:
                // The button acts only in the two states that made it visible. (2,2) sends a
                // departure with flag "1", and (3,1) sends an arrival with flag "2". Both need a
                // fix first. Since 0f widens to 0.0, a coordinate of exactly zero counts as
                // missing and shows a wait toast instead. Coordinates are sent as decimal strings.
                if (mData.state == 2 && mData.second_state == 2) {
                    //等待发货
                    if (latitude != 0f && longitude != 0f)
                        presenter.shipments(SharedPreUtils.getString("TOKEN", ""), mData.goods_id, mData.goods_userid + "", mData.driver_userid, mData.car_id, latitude + "", longitude + "", "1");
                    else {
                        UIUtils.showToastSafe("正在定位当前出发地，请稍后点击发车");
                    }
                } else if (mData.state == 3 && mData.second_state == 1) {

                    //货已送达
                    if (latitude != 0f && longitude != 0f) {
                        // shipmentsSucceed stops the location service once the arrival is taken.
                        presenter.shipments(SharedPreUtils.getString("TOKEN", ""), mData.goods_id, mData.goods_userid + "", mData.driver_userid, mData.car_id, latitude + "", longitude + "", "2");
                    } else {
                        UIUtils.showToastSafe("正在定位当前结束地，请稍后点击发车");
                    }
                }

                break;
        }
    }
}
