/*
 * Shows goods listings filtered by origin, destination, vehicle length and vehicle type, each
 * picked in one tab of a drop-down menu above the result list. The fragment is the view for
 * LookGoodsPresenter: initData asks for province, length and type lists, and the presenter answers
 * through showProvince, showCarExtent and showCarType. A click on a final item changes one of
 * originId, destinationId, longmodelId or carTypeId and asks for content with all four. Origin and
 * destination step down province, city and district in one reused grid, with currentMarkOrigin and
 * currentMarkDestinnation recording the level so the back buttons can step up. Results arrive in
 * showContentData and showMoreContentData, and item clicks check the stored token and the user
 * state loaded in onVisible.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.LookGoodsContentAdapter;
import com.calnovo.huoyoyo.adapter.LookGoodsProvinceAdaapter;
import com.calnovo.huoyoyo.application.BaseApplication;
import com.calnovo.huoyoyo.base.BaseBean;
import com.calnovo.huoyoyo.base.BaseFragment;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.bean.LookGoodsContentBean;
import com.calnovo.huoyoyo.bean.UserInfoBean;
import com.calnovo.huoyoyo.feature.activity.AuthenticationActivity;
import com.calnovo.huoyoyo.feature.activity.GoodsDetailsActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.presenter.LookGoodsPresenter;
import com.calnovo.huoyoyo.feature.view.LookGoodsView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.service.LocationService;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *  FileName:      LookGoodsFragment
 *  Description:   找货端搜索页面
 * </pre>
 */
public class LookGoodsFragment extends BaseFragment implements LookGoodsView<BaseBean>, BaseQuickAdapter.RequestLoadMoreListener,View.OnClickListener,OnRefreshListener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenuView;
    @BindView(R.id.rl_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.rl_loading)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.btn_refresh)
    SuperButton mRefreshBtn;
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    /**
     * Origin popup label that receives the located city name from mListener; initContentView sets
     * its width.
     */
    private TextView mProvinceView;
    private TextView mBackBtn;
    private TextView mZdBackBtn;
    private LinearLayout mSelectorAddress;
    private TextView mAddressView;
    private SwipeToLoadLayout mSwipeToLayout;
    /**
     * The four popup layouts in tab order: origin, destination, length, type. initContentView
     * clears the list before adding them again, so calling it twice does not double the popups.
     */
    private List<View> popupViews = new ArrayList<>();
    private View mLookGoodsContentView;
    private RelativeLayout lookGoodsContentEmpty;
    /**
     * The origin and destination adapters are each reused for provinces, cities and districts.
     * setType switches the display mode and setNewData replaces the rows at each level.
     */
    private LookGoodsProvinceAdaapter mProvinceAdaapter,mDestinationAdaapter;
    private LookGoodsProvinceAdaapter mCarExtentAdaapter,mCarTypeAdaapter;
    private RecyclerView originListView,destinationListView,carExtentListView,carTypeListView,lookGoodsContentListView;
    private GridLayoutManager originLayoutManager,destinationLayoutManager,carExtentLayoutManager,carTypeLayoutManager;
    private LookGoodsContentAdapter mLookGoodsContentAdapter;
    private LookGoodsPresenter presenter;
    /**
     * Code of the last non-nationwide province picked on each side. showCityData uses it to build
     * and detect the whole-province row, and the back button uses it to reload that province's
     * cities.
     */
    private String originProvinceCode = "830000",destinationProvinceCode = "830000";
    private String originProvinceName,destinationProvinceName;
    /**
     * Selected index at each level, with -1 meaning none. Picking a different province resets city
     * and district, and picking a different city resets district, so a reload never restores a
     * highlight from another branch.
     */
    private int originProvincePosition = -1,destinationProvincePosition = -1;
    private int originCityPosition = -1,destinationCityPosition = -1;
    private int originDistrictPosition = -1,destinationDistrictPosition = -1;
    /**
     * ALL_TYPE, ORIGIN_TYPE and DESTINATION_TYPE are passed to the presenter and come back in the
     * callbacks. They decide whether data goes to one panel or to both.
     */
    private static final int ALL_TYPE = 0;//全国/省份数据类型
    private static final int ORIGIN_TYPE = 1; //始发地
    private static final int DESTINATION_TYPE = 2; //目的地
    /**
     * PROVINCE_TYPE, CITY_TYPE and DISTRICT_TYPE are stored in currentMark* and also passed to the
     * adapters' setType. Their values 0, 3 and 4 stay distinct from the 1 and 2 the vehicle
     * adapters use.
     */
    private final int PROVINCE_TYPE = 0;//省份类型
    private final int CITY_TYPE = 3;//市级类型
    private final int DISTRICT_TYPE= 4;//区级类型
    /**
     * Static and filled only by newInstance. setDropDownMenu and the tab-text fallbacks read it,
     * so the fragment has to be created through newInstance.
     */
    private static String[] headers;
    private final int CAR_EXTENT_TYPE = 1;//车长类型
    private final int CAR_TYPE_TYPE = 2; //车型类型
    /**
     * The filter values sent with every content request. initData sets them to NATIONWIDE_CODE and
     * the "0" defaults.
     */
    private String originId = "830000",originName = "830000",destinationId,destinationName,carTypeId,longmodelId;
    private final static String NATIONWIDE_CODE = "830000";
    private final static String LONGMODE_DEFAULT = "0";
    private final static String CARTYPE_DEFAULT = "0";
    /**
     * Request code passed to requestPermissions in getPersimmions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    /**
     * Level currently shown in each address panel. It stays -1 until the first province data
     * arrives, and while it is -1 the back buttons do nothing.
     */
    private int currentMarkOrigin=-1,currentMarkDestinnation = -1;
    /**
     * Filled by userInfoSucceed. The item click handler reads userstate to choose between details,
     * a toast, or authentication.
     */
    private int userstate,source;

    private LocationService locationService;
    private String cityName;

    /**
     * Fills the static tab titles in the same order as popupViews before it creates the fragment.
     */
    public static LookGoodsFragment newInstance() {
        headers = new String[]{"始发地","目的地","车长","车型"};
        LookGoodsFragment fragment = new LookGoodsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Requests any missing permissions, then attaches layout managers and adapters to the four
        // filter grids.
        super.onCreate(savedInstanceState);
        getPersimmions();
        initListViewParameter();
    }

    //初始化ListView
    private void initListViewParameter(){

        //始发地
        if (originLayoutManager == null) {
            // Each filter grid uses three vertical columns. A manager is created only when its
            // field is still null and is reused on later calls.
            originLayoutManager = new GridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false);
        }
        // originListView is assigned in initContentView, and this call needs that field to be set
        // first.
        originListView.setLayoutManager(originLayoutManager);
        // A new adapter replaces any earlier one and starts in province mode.
        mProvinceAdaapter = new LookGoodsProvinceAdaapter(R.layout.item_province_adapter, PROVINCE_TYPE);
        originListView.setAdapter(mProvinceAdaapter);

        //目的地
        if (destinationLayoutManager == null) {
            destinationLayoutManager = new GridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false);
        }
        destinationListView.setLayoutManager(destinationLayoutManager);
        mDestinationAdaapter = new LookGoodsProvinceAdaapter(R.layout.item_province_adapter, PROVINCE_TYPE);
        destinationListView.setAdapter(mDestinationAdaapter);

        //车长
        if (carExtentLayoutManager == null) {
            carExtentLayoutManager = new GridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false);
        }
        carExtentListView.setLayoutManager(carExtentLayoutManager);
        // The vehicle-length and vehicle-type grids share one adapter class and are told apart by
        // CAR_EXTENT_TYPE and CAR_TYPE_TYPE.
        mCarExtentAdaapter = new LookGoodsProvinceAdaapter(R.layout.item_province_adapter,CAR_EXTENT_TYPE);
        carExtentListView.setAdapter(mCarExtentAdaapter);

        //车型
        if (carTypeLayoutManager == null) {
            carTypeLayoutManager = new GridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false);
        }
        carTypeListView.setLayoutManager(carTypeLayoutManager);
        mCarTypeAdaapter = new LookGoodsProvinceAdaapter(R.layout.item_province_adapter,CAR_TYPE_TYPE);
        carTypeListView.setAdapter(mCarTypeAdaapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_look_goods;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the inherited mRootView instead of inflating a view here.
        return mRootView;
    }

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permission checks run only from API 23 (M) up.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // 定位精确位置
            if(getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // addPermission returns true when the permission was not added, either because it is
            // granted or because a rationale should be shown. In that case a line is appended to
            // permissionInfo.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // The request is made only when at least one permission was collected, and all of them
            // go under request code 127.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns false only after adding the permission to the list. It returns true when the
        // permission is already granted or a rationale should be shown.
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)){
                return true;
            }else{
                permissionsList.add(permission);
                return false;
            }

        }else{
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is not inspected here. Location setup in onStart runs whatever the user
        // answered.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // -----------location config ------------
        locationService = ((BaseApplication)getActivity().getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    // 定位回调声明
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Failed fixes are ignored and the listener stays registered. The first usable (GPS,
            // network or offline) fix sets the city text and unregisters, so later fixes do not overwrite it.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                cityName = location.getCity();
                MyLog.e("获取城市名称",cityName);
                mProvinceView.setText(cityName);
                locationService.unregisterListener(mListener); //注销掉监听
            }
        }
    };

    @Override
    protected void onVisible() {
        // On each visibility with a network, this loads user info with the stored token ("" when
        // absent), shows the loading layer and requests the first content page with the current
        // filters. Without a network it hides the menu and shows the error layout.
        if (Util.getInstance().checkNetworkInfo()){
            presenter.userInfo(SharedPreUtils.getString("TOKEN",""));
            showLoading();
            presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
        }else{
             mDropDownMenuView.setVisibility(View.GONE);
             mErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showLoading() {
        // Glide loads the loading image into the overlay. showContentData, emptyData or onError
        // hides it again.
        Glide.with(mContext).load(R.mipmap.ic_loading).into(mLoadingView);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initContentView() {
        // Until userInfoSucceed runs, userstate is 0, so a listing click sends a logged-in user to
        // AuthenticationActivity.
        userstate = 0;
        showLoading();
        popupViews.clear();
        // Gives the retry button rounded corners, a gray stroke, and white-to-gray press colours.
        mRefreshBtn.setShapeType(0)
                   .setShapeCornersRadius(20)
                   .setShapeStrokeColor(getResources().getColor(R.color.gray))
                   .setShapeStrokeWidth(1)
                   .setTextGravity(2)
                   .setShapeUseSelector(true)
                   .setShapeSelectorPressedColor(getResources().getColor(R.color.gray))
                   .setShapeSelectorNormalColor(getResources().getColor(R.color.color_white))
                   .setUseShape();
        //创建始发地
        View provinceLayout = UIUtils.inflate(R.layout.layout_commence);
        // The address and vehicle RecyclerViews are found in freshly inflated popup layouts here,
        // and initListViewParameter attaches adapters to them.
        mProvinceView = (TextView)provinceLayout.findViewById(R.id.tv_location);
        originListView = (RecyclerView)provinceLayout.findViewById(R.id.rv_province);
        mBackBtn = (TextView)provinceLayout.findViewById(R.id.tv_back);
        mBackBtn.setOnClickListener(this);

        //创建目的地
        View destinationLayout = UIUtils.inflate(R.layout.layout_destination);
        // The destination popup also has an address row that stays hidden until a destination
        // province is picked.
        mSelectorAddress = (LinearLayout)destinationLayout.findViewById(R.id.ll_selector_address);
        mAddressView = (TextView)destinationLayout.findViewById(R.id.tv_address);
        destinationListView = (RecyclerView)destinationLayout.findViewById(R.id.rv_province);
        mZdBackBtn = (TextView)destinationLayout.findViewById(R.id.tv_zd_back);
        mZdBackBtn.setOnClickListener(this);

        //创建车长
        View carExtentLayout = UIUtils.inflate(R.layout.layout_car_extent);
        carExtentListView = (RecyclerView)carExtentLayout.findViewById(R.id.rv_car_extent);

        //创建车型
        View carTypeLayout = UIUtils.inflate(R.layout.layout_car_type);
        carTypeListView = (RecyclerView)carTypeLayout.findViewById(R.id.rv_car_type);

        //找货内容部分
        mLookGoodsContentView = UIUtils.inflate(R.layout.layout_look_goods_content);
        ImageView loadingImageView = (ImageView)mLookGoodsContentView.findViewById(R.id.iv_loading);
        // Pull-to-refresh on this layout calls onRefresh, which reloads the first page.
        mSwipeToLayout = (SwipeToLoadLayout)mLookGoodsContentView.findViewById(R.id.swipeToLoadLayout);
        lookGoodsContentListView = (RecyclerView)mLookGoodsContentView.findViewById(R.id.swipe_target);
        lookGoodsContentEmpty = (RelativeLayout)mLookGoodsContentView.findViewById(R.id.rl_empty);
        Glide.with(getContext()).load(R.mipmap.ic_loading).into(loadingImageView);
        mSwipeToLayout.setOnRefreshListener(this);
        // Starts with no data. The load-more listener is bound to the content list so scrolling to
        // the end calls onLoadMoreRequested.
        mLookGoodsContentAdapter = new LookGoodsContentAdapter(R.layout.item_look_good_content_adapter,null);
        mLookGoodsContentAdapter.setOnLoadMoreListener(LookGoodsFragment.this,lookGoodsContentListView);
        mLookGoodsContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored token counts as logged out and opens LoginActivity.
                if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN",""))){
                    //判断用户的登录状态
                    //@param userstate  0表示需要认证 1表示认证通过 2表示正在审核中
                    if (userstate == 1){
                        // With userstate 1, source 1 only shows a toast and source 2 opens the
                        // details. Any other source value does nothing on click.
                        if (source == 1){
                            UIUtils.showToastSafe("您已认证货主身份，不能查看货主信息");
                        }else if (source == 2){
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            // goods_id comes from the adapter's current row at the clicked
                            // position. The activity is started with request code 200.
                            intent.putExtra("goods_id",mLookGoodsContentAdapter.getData().get(position).goods_id);
                            startActivityForResult(intent,200);
                        }
                    }else if (userstate == 2){
                        UIUtils.showToastSafe("认证信息正在审核中，审核成功后方可联系货主");
                    }else{
                        //跳转到用户认证页面
                        UIUtils.startActivity(AuthenticationActivity.class);
                    }
                }else{
                    UIUtils.startActivity(LoginActivity.class);
                }

            }
        });

        //初始化设置item的宽度
        int screenWidth = UIUtils.getScreenWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(screenWidth / 3.4), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(UIUtils.dip2px(10),0,0,0);
        mProvinceView.setLayoutParams(params);
        mSelectorAddress.setVisibility(View.GONE);
        mAddressView.setLayoutParams(params);

        //添加显示的布局
        popupViews.add(provinceLayout);
        popupViews.add(destinationLayout);
        popupViews.add(carExtentLayout);
        popupViews.add(carTypeLayout);
        // The content view goes in as the menu's body, under the tab row.
        mDropDownMenuView.setDropDownMenu(Arrays.asList(headers),popupViews,mLookGoodsContentView);

        mRefreshBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter is created and attached before any request is made. onVisible and the
        // click handlers rely on this field being set.
        presenter = new LookGoodsPresenter(mContext);
        presenter.attachView(this);
        // Resets every filter to nationwide or the "0" default, so the first content request is
        // unfiltered.
        originId = NATIONWIDE_CODE;
        destinationId = NATIONWIDE_CODE;
        longmodelId = LONGMODE_DEFAULT;
        carTypeId = CARTYPE_DEFAULT;
        if (Util.getInstance().checkNetworkInfo()){
            // ALL_TYPE lets a single province response fill both the origin and destination
            // panels.
            presenter.getProvinceData(ALL_TYPE);
            presenter.getCarExtent();
            presenter.getCarType();
        }else{
            // Without a network the menu is hidden and the error layout with the retry button is
            // shown. The retry click repeats these three requests.
            mDropDownMenuView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        presenter.detachView();
    }

    @Override
    public void showProvince(BaseBean data, int type) {
        // Assumes the presenter hands a LookGoodsBean. A different BaseBean would throw
        // ClassCastException.
        MyLog.e("省份数据",((LookGoodsBean)data).getData().toString());
        // Routes province data by type: ALL_TYPE fills both panels, ORIGIN_TYPE or
        // DESTINATION_TYPE fills one after a back click. Each route marks its panel as at province
        // level.
        if (type == ALL_TYPE){
            currentMarkOrigin = PROVINCE_TYPE;
            currentMarkDestinnation = PROVINCE_TYPE;
            originInitialize(data);
            destinationInitialize(data);
        }else if (type == ORIGIN_TYPE){
            //始发地
            currentMarkOrigin = PROVINCE_TYPE;
            originInitialize(data);
        }else if (type == DESTINATION_TYPE){
            //目的地
            currentMarkDestinnation = PROVINCE_TYPE;
            destinationInitialize(data);
        }
    }

    private void originInitialize(final BaseBean data){
        // setType(0) is PROVINCE_TYPE and switches the reused adapter back from city or district
        // mode.
        mProvinceAdaapter.setType(0);
        mProvinceAdaapter.setNewData(((LookGoodsBean)data).getData());
        // The click listener is replaced on every call with one that reads this response's rows,
        // so indices match the list on screen.
        mProvinceAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a different province clears the saved city and district indices.
                // Picking the same province again keeps them, so they are restored after drilling
                // down.
                if (originProvincePosition != position){
                    //代表不同的省份，则重新初始化
                    originCityPosition = -1;
                    originDistrictPosition = -1;
                }
                originId = ((LookGoodsBean)data).getData().get(position).p_id;
                originName = ((LookGoodsBean)data).getData().get(position).p_title;
                originProvincePosition = position;
                mProvinceAdaapter.setCheckItem(originProvincePosition);
                // The nationwide row ends the selection: it requests content, shows the row title
                // on the tab and closes the menu. Any other province saves its code and name,
                // loads its cities and shows the back button.
                if (originId.equals(NATIONWIDE_CODE)){
                    presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
                    mDropDownMenuView.setTabText(position == -1 ? headers[0] : ((LookGoodsBean)data).getData().get(position).p_title);
                    mDropDownMenuView.closeMenu();
                }else{
                    originProvinceCode = originId;
                    originProvinceName = originName;
                    presenter.getCityData(originId,ORIGIN_TYPE);
                    mBackBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Restores the highlight when the province list comes back through the back button.
        if (originProvincePosition!= -1){
            mProvinceAdaapter.setCheckItem(originProvincePosition);
        }
    }

    private void destinationInitialize(final BaseBean data){
        mDestinationAdaapter.setType(0);
        mDestinationAdaapter.setNewData(((LookGoodsBean)data).getData());
        mDestinationAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                destinationId = ((LookGoodsBean)data).getData().get(position).p_id;
                destinationName = ((LookGoodsBean)data).getData().get(position).p_title;
                if (destinationProvincePosition != position){
                    destinationCityPosition = -1;
                    destinationDistrictPosition = -1;
                }
                destinationProvincePosition = position;
                mDestinationAdaapter.setCheckItem(destinationProvincePosition);
                // Same branching as origin. A non-nationwide pick also reveals the destination
                // address row.
                if (destinationId.equals(NATIONWIDE_CODE)){
                    presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
                    mDropDownMenuView.setTabText(position == -1 ? headers[0] : ((LookGoodsBean)data).getData().get(position).p_title);
                    mDropDownMenuView.closeMenu();
                }else{
                    destinationProvinceCode = destinationId;
                    destinationProvinceName = destinationName;
                    presenter.getCityData(destinationId,DESTINATION_TYPE);
                    mSelectorAddress.setVisibility(View.VISIBLE);
                    mZdBackBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        if (destinationProvincePosition != -1){
            mDestinationAdaapter.setCheckItem(destinationProvincePosition);
        }
    }

    @Override
    public void showCityData(final BaseBean data, int type) {
        if (type == ORIGIN_TYPE){
            //始发地 市级数据
            final List<LookGoodsBean> lookGoodsDatas = ((LookGoodsBean)data).getData();
            currentMarkOrigin = CITY_TYPE;
            // For the three listed province codes no extra row is added. For any other province, a
            // row with c_id equal to the province code and title "全" plus the province name is
            // inserted at index 0. For example, 10 cities become 11 rows, with row 0 meaning the
            // whole province.
            if (!(originProvinceCode.equals("110000") || originProvinceCode.equals("120000") || originProvinceCode.equals("310000"))){
                LookGoodsBean allCityItem = new LookGoodsBean();
                allCityItem.c_id = originProvinceCode;
                allCityItem.c_title = "全"+originProvinceName;
                lookGoodsDatas.add(0,allCityItem);
            }
            // Switches the shared origin adapter into city mode and replaces its rows.
            mProvinceAdaapter.setType(CITY_TYPE);
            mProvinceAdaapter.setNewData(lookGoodsDatas);
            mProvinceAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (originCityPosition != position){
                        originDistrictPosition = -1;
                    }
                    originCityPosition = position;
                    mProvinceAdaapter.setCheckItem(originCityPosition);
                    // A row whose c_id equals the province code is the whole-province row. It
                    // sends the province code, names the tab after the province and closes the
                    // menu. Other rows store the city id and name and load its districts.
                    if (originProvinceCode.equals(lookGoodsDatas.get(position).c_id)){
                        originId = originProvinceCode;
                        presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
                        mDropDownMenuView.setTabText(position == -1 ? headers[0] : originProvinceName);
                        mDropDownMenuView.closeMenu();
                    }else{
                        originId = ((LookGoodsBean)data).getData().get(position).c_id;
                        originName = ((LookGoodsBean)data).getData().get(position).c_title;
                        presenter.getDistrictTitleData(originId,ORIGIN_TYPE);
                    }
                }
            });
            // Restores the saved city highlight, or clears any highlight left over from the
            // province list.
            if (originCityPosition!= -1){
                mProvinceAdaapter.setCheckItem(originCityPosition);
            }else{
                mProvinceAdaapter.setCheckItem(-1);
            }
        }else if (type == DESTINATION_TYPE){
            //目的地 市级数据
            currentMarkDestinnation = CITY_TYPE;
            final List<LookGoodsBean> lookGoodsDatas = ((LookGoodsBean)data).getData();
            // Same whole-province row logic as origin, keyed on destinationProvinceCode.
            if (!(destinationProvinceCode.equals("110000") || destinationProvinceCode.equals("120000") || destinationProvinceCode.equals("310000"))){
                LookGoodsBean allCityItem = new LookGoodsBean();
                allCityItem.c_id = destinationProvinceCode;
                allCityItem.c_title = "全"+destinationProvinceName;
                lookGoodsDatas.add(0,allCityItem);
            }
            mDestinationAdaapter.setType(CITY_TYPE);
            mDestinationAdaapter.setNewData(lookGoodsDatas);
            mDestinationAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (destinationCityPosition != position){
                        destinationDistrictPosition = -1;
                    }
                    destinationCityPosition = position;
                    mDestinationAdaapter.setCheckItem(destinationCityPosition);
                    // The whole-province row finishes the destination choice. Any other city loads
                    // its districts.
                    if (destinationProvinceCode.equals(lookGoodsDatas.get(position).c_id)){
                        destinationId = destinationProvinceCode;
                        presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
                        mDropDownMenuView.setTabText(position == -1 ? headers[0] : destinationProvinceName);
                        mDropDownMenuView.closeMenu();
                    }else{
                        destinationId = ((LookGoodsBean)data).getData().get(position).c_id;
                        destinationName = ((LookGoodsBean)data).getData().get(position).c_title;
                        presenter.getDistrictTitleData(destinationId,DESTINATION_TYPE);
                    }
                }
            });
            // Restores the saved city highlight, or clears it.
            if (destinationCityPosition!= -1){
                mDestinationAdaapter.setCheckItem(destinationCityPosition);
            }else{
                mDestinationAdaapter.setCheckItem(-1);
            }
        }

    }

    @Override
    public void districtData(final BaseBean data, int type) {
        if (type == ORIGIN_TYPE){
            currentMarkOrigin = DISTRICT_TYPE;
            final List<LookGoodsBean> districts = ((LookGoodsBean)data).getData();
            // The whole-area row is always prepended here. Its a_id is the current originId, which
            // is the chosen city's id, and its title is "全" plus that city's name, so it selects
            // the entire city.
            LookGoodsBean allDistrictItem = new LookGoodsBean();
            allDistrictItem.a_id = originId;
            allDistrictItem.a_title = "全"+originName;
            districts.add(0,allDistrictItem);
            mProvinceAdaapter.setType(DISTRICT_TYPE);
            mProvinceAdaapter.setNewData(districts);
            mProvinceAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any district click is final: it sets originId from the row's a_id, writes
                    // the title to the tab, closes the menu and reloads content.
                    originDistrictPosition = position;
                    mProvinceAdaapter.setCheckItem(originDistrictPosition);
                    originId = ((LookGoodsBean)data).getData().get(position).a_id;
                    mDropDownMenuView.setTabText(position == -1 ?  headers[0] : ((LookGoodsBean)data).getData().get(position).a_title);
                    mDropDownMenuView.closeMenu();
                    presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
                }
            });
            // Restores the saved district highlight, or clears any highlight from the city list.
            if (originDistrictPosition != -1){
                mProvinceAdaapter.setCheckItem(originDistrictPosition);
            }else{
                mProvinceAdaapter.setCheckItem(-1);
            }
        }else if (type == DESTINATION_TYPE){
            currentMarkDestinnation = DISTRICT_TYPE;
            final List<LookGoodsBean> districts = ((LookGoodsBean)data).getData();
            LookGoodsBean allDistrictItem = new LookGoodsBean();
            // Destination gets the same whole-city row, built from the current destinationId and
            // destinationName.
            allDistrictItem.a_id = destinationId;
            allDistrictItem.a_title = "全"+destinationName;
            districts.add(0,allDistrictItem);
            mDestinationAdaapter.setType(DISTRICT_TYPE);
            mDestinationAdaapter.setNewData(districts);
            mDestinationAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    destinationDistrictPosition = position;
                    mDestinationAdaapter.setCheckItem(destinationDistrictPosition);
                    destinationId = ((LookGoodsBean)data).getData().get(position).a_id;
                    // Unlike origin, the destination choice is also written into the address row.
                    mAddressView.setText(((LookGoodsBean)data).getData().get(position).a_title);
                    mDropDownMenuView.setTabText(position == -1 ?  headers[0] : ((LookGoodsBean)data).getData().get(position).a_title);
                    mDropDownMenuView.closeMenu();
                    presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
                }
            });
            // Restores the saved destination district highlight, or clears it.
            if (destinationDistrictPosition != -1){
                mDestinationAdaapter.setCheckItem(destinationDistrictPosition);
            }else{
                mDestinationAdaapter.setCheckItem(-1);
            }
        }
    }

    @Override
    public void showCarExtent(final BaseBean  data) {
        //数据车长
        LookGoodsBean carExtentBean = (LookGoodsBean)data;
        MyLog.e("车辆长度",carExtentBean.getData().toString());
        // Rows replace any earlier vehicle-length list. A click closes the menu and reloads
        // content with the new length.
        mCarExtentAdaapter.setNewData(carExtentBean.getData());
        mCarExtentAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The length filter is taken from the clicked row's longmodelid.
                longmodelId = ((LookGoodsBean)data).getData().get(position).longmodelid;
                mCarExtentAdaapter.setCheckItem(position);
                mDropDownMenuView.setTabText(position == -1 ? headers[2] : ((LookGoodsBean)data).getData().get(position).title);
                mDropDownMenuView.closeMenu();
                presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
            }
        });
    }

    @Override
    public void showCarType(final BaseBean data) {
        LookGoodsBean carTypeBean = (LookGoodsBean)data;
        MyLog.e("车辆类型",carTypeBean.getData().toString());
        mCarTypeAdaapter.setNewData(carTypeBean.getData());
        mCarTypeAdaapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type filter is also read from the longmodelid field, here from the
                // vehicle-type row.
                carTypeId = ((LookGoodsBean)data).getData().get(position).longmodelid;
                mCarTypeAdaapter.setCheckItem(position);
                mDropDownMenuView.setTabText(position == -1 ? headers[3] : ((LookGoodsBean)data).getData().get(position).title);
                mDropDownMenuView.closeMenu();
                presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
            }
        });
    }

    @Override
    public void showContentData(BaseBean bean) {
        // A first-page result hides the loading layer, stops the pull-to-refresh spinner and
        // resets the page counter, so load-more starts from page 1.
        mLoadingLayout.setVisibility(View.GONE);
        mSwipeToLayout.setRefreshing(false);
        PAGE_SIZE = 0;
        LookGoodsContentBean contentBean = (LookGoodsContentBean)bean;
        MyLog.e("获取找货数据源",contentBean.sendOutGoodslist.toString());
        // Only a non-empty list updates the views. With zero items nothing below runs, and the
        // list keeps its earlier rows.
        if (contentBean.sendOutGoodslist.size() > 0){
            lookGoodsContentEmpty.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
            mDropDownMenuView.setVisibility(View.VISIBLE);
            lookGoodsContentListView.setVisibility(View.VISIBLE);
            // A new layout manager is set and the adapter is reattached on every first-page
            // result.
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            lookGoodsContentListView.setLayoutManager(manager);
            mLookGoodsContentAdapter.setNewData(contentBean.sendOutGoodslist);
            lookGoodsContentListView.setAdapter(mLookGoodsContentAdapter);
        }
    }

    @Override
    public void showMoreContentData(BaseBean bean) {
        LookGoodsContentBean contentBean = (LookGoodsContentBean)bean;
        MyLog.e("获取加载更多找货数据源",contentBean.sendOutGoodslist.toString());
        // A non-empty page is appended, counted in PAGE_SIZE and completes the load. An empty page
        // calls loadMoreEnd, which marks that there is nothing further to load.
        if (contentBean.sendOutGoodslist.size() > 0){
            PAGE_SIZE++;
            mLookGoodsContentAdapter.addData(contentBean.sendOutGoodslist);
            mLookGoodsContentAdapter.notifyDataSetChanged();
            mLookGoodsContentAdapter.loadMoreComplete();
        }else{
            mLookGoodsContentAdapter.loadMoreEnd();
        }
    }

    @Override
    public void emptyData() {
        //数据为空
        MyLog.e("空数据","空数据");
        mDropDownMenuView.setVisibility(View.VISIBLE);
        lookGoodsContentEmpty.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        lookGoodsContentListView.setVisibility(View.GONE);
    }

    @Override
    public void userInfoSucceed(BaseBean bean) {
       // @param userstate  0表示需要认证 1表示认证通过 2表示正在审核中
        UserInfoBean userInfo = (UserInfoBean)bean;
        // The state and source are saved to preferences and passed to the adapter. This field then
        // drives the item-click checks.
        userstate = userInfo.results.userstate;
        source = userInfo.results.source;
        SharedPreUtils.setInt("userstate", userstate);
        SharedPreUtils.setInt("usersource", source);
        mLookGoodsContentAdapter.setUserState(userstate,source);
    }

    /**
     * Despite the name, this is the index of the last page loaded. showContentData resets it to 0,
     * and load-more asks for the page after it (1, then 2, and so on), counting a page only once it
     * has arrived, so a failed one is asked again.
     */
    private int PAGE_SIZE = 0;
    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Sends the same four filters as the first page, so later pages stay consistent with it.
        // For example, after one extra page PAGE_SIZE is 1 and this requests page 2.
        presenter.getContentMoreData(PAGE_SIZE + 1,originId,destinationId,longmodelId,carTypeId);
    }

    @Override
    public void onFailure() {
        //数据加载失败
        mLookGoodsContentAdapter.loadMoreComplete();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onError() {
        // A failed load hides the loading overlay and the whole menu, leaving only the error
        // layout with the retry button.
        mLoadingLayout.setVisibility(View.GONE);
        mDropDownMenuView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                //重新连接
                showLoading();
                // Retry reloads both province lists, both vehicle filters, and the content
                // for the filters currently held.
                presenter.getProvinceData(ALL_TYPE);
                presenter.getCarExtent();
                presenter.getCarType();
                presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
                break;
            case R.id.tv_back:
                //点击返回
                if (currentMarkOrigin == CITY_TYPE){
                    mBackBtn.setVisibility(View.INVISIBLE);
                    presenter.getProvinceData(ORIGIN_TYPE);
                }else if (currentMarkOrigin == DISTRICT_TYPE){
                    mBackBtn.setVisibility(View.VISIBLE);
                    presenter.getCityData(originProvinceCode,ORIGIN_TYPE);
                }
                break;

            case R.id.tv_zd_back:
                // Destination back follows the same steps, using destinationProvinceCode.
                if (currentMarkDestinnation == CITY_TYPE){
                    mZdBackBtn.setVisibility(View.INVISIBLE);
                    presenter.getProvinceData(DESTINATION_TYPE);
                }else if (currentMarkDestinnation == DISTRICT_TYPE){
                    mZdBackBtn.setVisibility(View.VISIBLE);
                    presenter.getCityData(destinationProvinceCode,DESTINATION_TYPE);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
            // Pull-to-refresh reloads the first page with the current filters. showContentData
            // then stops the spinner and resets PAGE_SIZE.
            presenter.getContentData(originId,destinationId,longmodelId,carTypeId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering, stopping and clearing the field pair with onStart, which fetches, registers
        // and starts the service again.
        locationService.unregisterListener(mListener);
        locationService.stop();
        locationService = null;
    }
}
