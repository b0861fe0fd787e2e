/*
 * Displays the signed-in user's verification details. initData requests them with the stored
 * token, and onSucceed fills the name, ID, plate and vehicle fields and loads four images. In
 * initView, each of the three document image views gets a one-shot layout listener that sets its
 * height to its measured width, making it square. Once data has arrived, tapping one of the three
 * rows opens ImageActivity with that image's URL and the row's on-screen position and size.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.AuthInfoBena;
import com.calnovo.huoyoyo.feature.presenter.AuthenticationPresenter;
import com.calnovo.huoyoyo.feature.view.AuthenticationView;
import com.calnovo.huoyoyo.utils.GlideCircleTransform;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class ApproveInfoActivity extends BaseActivity implements AuthenticationView<AuthInfoBena>,
        View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.iv_user_icon)
    ImageView mUserIconView;
    @BindView(R.id.tv_name)
    TextView mUserNameView;
    @BindView(R.id.tv_IDCardNo)
    TextView mIDCardNoView;
    @BindView(R.id.tv_licence_plate)
    TextView mLicencePlateView;
    @BindView(R.id.tv_length)
    TextView mLengthView;
    @BindView(R.id.tv_load)
    TextView mLoadView;
    @BindView(R.id.tv_year)
    TextView mYearView;
    @BindView(R.id.iv_car_image)
    ImageView mCarImageView;
    @BindView(R.id.iv_drivpic)
    ImageView mDrivpicView;
    @BindView(R.id.iv_travelpic)
    ImageView mTravelpicView;
    @BindView(R.id.ll_drivpic)
    LinearLayout mDrivpicBtn;
    @BindView(R.id.ll_travelpic)
    LinearLayout mTravelpicBtn;
    @BindView(R.id.ll_car_image)
    LinearLayout mCarImageBtn;

    /**
     * Null until onSucceed runs; onClick checks it before reading any URL.
     */
    private AuthInfoBena data;
    private AuthenticationPresenter presenter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_info);
        initWindow(R.color.color_white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);

        mDrivpicBtn.setOnClickListener(this);
        mTravelpicBtn.setOnClickListener(this);
        mCarImageBtn.setOnClickListener(this);

        // The listener removes itself first so it acts only on the first layout pass; setting new
        // layout params requests another layout, which would otherwise call it again. The cast
        // requires the view's parent to be a LinearLayout. For a measured width of 320 px, the
        // params become 320 by 320.
        mCarImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCarImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCarImageView.getLayoutParams();
                params.width = mCarImageView.getMeasuredWidth();
                params.height = mCarImageView.getMeasuredWidth();
                mCarImageView.setLayoutParams(params);
            }
        });
        // Same one-shot square sizing as above, for mDrivpicView.
        mDrivpicView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDrivpicView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDrivpicView.getLayoutParams();
                params.width = mDrivpicView.getMeasuredWidth();
                params.height = mDrivpicView.getMeasuredWidth();
                mDrivpicView.setLayoutParams(params);
            }
        });
        // And again for mTravelpicView.
        mTravelpicView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTravelpicView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTravelpicView.getLayoutParams();
                params.width = mTravelpicView.getMeasuredWidth();
                params.height = mTravelpicView.getMeasuredWidth();
                mTravelpicView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new AuthenticationPresenter(this);
        presenter.attachView(this);
        // An empty string is sent as the token when none is saved.
        presenter.getAuthInfo(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    public void onSucceed(AuthInfoBena data) {
        this.data = data;

        // The user icon is cut to a circle and falls back to ic_user both while loading and on
        // error.
        Glide.with(this)
                .load(data.userpic)
                .placeholder(R.mipmap.ic_user)
                .error(R.mipmap.ic_user)
                .transform(new GlideCircleTransform(ApproveInfoActivity.this))
                .into(mUserIconView);
        mUserNameView.setText(data.name);
        mIDCardNoView.setText(data.idcards);
        mLicencePlateView.setText(data.car_number);
        // The two values are joined with no separator; if either is null, Java concatenation
        // writes "null" in its place.
        mLengthView.setText(data.longname + data.modelname);
        // The ton unit 吨 is appended, so a weight of 10 shows as 10吨.
        mLoadView.setText(data.car_weight + "吨");
        mYearView.setText(data.factory_time);

        // The three document images use ic_default as placeholder and error image, and centerCrop
        // fills the squared views.
        Glide.with(this)
                .load(data.car_img)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .centerCrop()
                .into(mCarImageView);
        Glide.with(this)
                .load(data.drivpic)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .centerCrop()
                .into(mDrivpicView);
        Glide.with(this)
                .load(data.travelpic)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .centerCrop()
                .into(mTravelpicView);
    }

    @Override
    public void onClick(View v) {
        // data is filled in onSucceed; before a reply, or after a failed one, taps do nothing.
        if (data == null) return;
        switch (v.getId()) {
            // v is the tapped LinearLayout row, not the ImageView, so the bounds sent are the
            // row's.
            case R.id.ll_drivpic:
                lookImage(v, data.drivpic);
                break;
            case R.id.ll_travelpic:
                lookImage(v, data.travelpic);
                break;
            case R.id.ll_car_image:
                lookImage(v, data.car_img);
                break;
        }
    }

    /**
     * Packs the URL plus left, top, width and height in screen pixels into the intent. For a row
     * whose top-left corner is at (0, 480) and which is 1080 wide and 300 high, ImageActivity gets
     * left 0, top 480, width 1080 and height 300.
     */
    private void lookImage(View view, String url) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置（左上角）
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // 获取宽度和高度
        int imageH = view.getHeight();
        int imageW = view.getWidth();

        Intent intent = new Intent(ApproveInfoActivity.this, ImageActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("left",x);
        intent.putExtra("top",y);
        intent.putExtra("height",imageH);
        intent.putExtra("width",imageW);
        startActivity(intent);
    }

}
