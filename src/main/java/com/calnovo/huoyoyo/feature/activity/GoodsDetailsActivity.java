/*
 * Shows one goods listing, whose id arrives in the goods_id intent extra, and lets the user act on
 * it. When the network check passes, initData requests the details through the presenter;
 * otherwise it swaps the content for an error layout with a refresh button. showData fills the
 * views and keeps the record in mData, which the call, message, hotline, complaint and pay buttons
 * all read. A pay result of 200 is passed back to the caller and closes this screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.GoodsDetailsBean;
import com.calnovo.huoyoyo.feature.presenter.GoodsDetailsPresenter;
import com.calnovo.huoyoyo.feature.view.GoodsDetailsView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;
import com.calnovo.huoyoyo.widgets.CircleImageView;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsView<GoodsDetailsBean>, View.OnClickListener {
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tv_call_up)
    SuperTextView mCallUpBtn;
    @BindView(R.id.tv_send_message)
    SuperTextView mSendMessageBtn;
    @BindView(R.id.tv_complain)
    SuperTextView mComplainBtn;
    @BindView(R.id.tv_look_kefu)
    SuperTextView mLookKefuBtn;
    @BindView(R.id.btn_refresh)
    SuperButton mRefreshBtn;
    @BindView(R.id.rl_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.ll_content)
    LinearLayout mContentView;
    @BindView(R.id.civ_userpic)
    CircleImageView mUserpicView;
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_mark)
    TextView mMarkView;
    @BindView(R.id.tv_date)
    TextView mDateView;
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
    @BindView(R.id.tv_car_length)
    TextView mCarLengthView;
    @BindView(R.id.tv_car_type)
    TextView mCarTypeView;
    @BindView(R.id.tv_goods_weight)
    TextView mGoodsWeightView;
    @BindView(R.id.tv_goods_type)
    TextView mGoodsTypeView;
    @BindView(R.id.tv_remark)
    TextView mRemarkView;
    @BindView(R.id.btn_pay)
    Button mPayBtn;

    private GoodsDetailsPresenter presenter;
    private Intent intent;
    private String goodsID;
    /**
     * Null until showData runs, and onClick relies on that to block every button except refresh.
     */
    private GoodsDetailsBean mData;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detsils);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        // Styles the refresh button as a rounded shape with a gray outline that turns gray when
        // pressed and is white otherwise.
        mRefreshBtn.setShapeType(0)
                .setShapeCornersRadius(20)
                .setShapeStrokeColor(getResources().getColor(R.color.gray))
                .setShapeStrokeWidth(1)
                .setTextGravity(2)
                .setShapeUseSelector(true)
                .setShapeSelectorPressedColor(getResources().getColor(R.color.gray))
                .setShapeSelectorNormalColor(getResources().getColor(R.color.color_white))
                .setUseShape();
        mRefreshBtn.setOnClickListener(this);
        mSendMessageBtn.setOnClickListener(this);
        mCallUpBtn.setOnClickListener(this);
        mLookKefuBtn.setOnClickListener(this);
        mComplainBtn.setOnClickListener(this);
        mTopTitleView.setActivity(this);
        mPayBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new GoodsDetailsPresenter(this);
        presenter.attachView(this);
        // goodsID is read before the network check, so the refresh button can send it.
        goodsID = getIntent().getStringExtra("goods_id");
        // With no network the request is skipped, and the error layout with its refresh button
        // takes the content's place.
        if (Util.getInstance().checkNetworkInfo()) {
            MyLog.e("goodsID", "" + goodsID);
            // The token comes from shared preferences and is empty when none is stored.
            presenter.getDetails(SharedPreUtils.getString("TOKEN", ""), goodsID);
        } else {
            mContentView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            cancelLoading();
        }
    }

    @Override
    public void showData(GoodsDetailsBean goodsDetailsBean) {
        cancelLoading();
        // Only the results object is kept, so later reads use its fields directly, e.g.
        // mData.goods_mobiletel.
        mData = goodsDetailsBean.results;
        // Showing the content and hiding the error layout undoes any earlier failure view.
        mContentView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mNameView.setText(goodsDetailsBean.results.zsname);
        Glide.with(this).load(goodsDetailsBean.results.userpic).error(R.mipmap.ic_user).centerCrop().into(mUserpicView);
        mMarkView.setText(goodsDetailsBean.results.score);
        mDateView.setText(goodsDetailsBean.results.creationdate);
        mSProvinceView.setText(goodsDetailsBean.results.b_ptitle);
        mSCityView.setText(goodsDetailsBean.results.b_ctitle);
        mSRegionView.setText(goodsDetailsBean.results.b_atitle);
        mEProvinceView.setText(goodsDetailsBean.results.e_ptitle);
        mECityView.setText(goodsDetailsBean.results.e_ctitle);
        mERegionView.setText(goodsDetailsBean.results.e_atitle);
        mCarLengthView.setText(goodsDetailsBean.results.longtitle);
        mCarTypeView.setText(goodsDetailsBean.results.modeltitle);
        mGoodsWeightView.setText(goodsDetailsBean.results.goods_weight);
        mGoodsTypeView.setText(goodsDetailsBean.results.typetitle);
        // Html.fromHtml renders the label in gray (#999999) before the remark text. The remark is
        // appended as it is, so any HTML tags in it are rendered too.
        Spanned text = Html.fromHtml("<font color=#999999>   备注信息：</font>" + goodsDetailsBean.results.remark);
        mRemarkView.setText(text);
    }

    @Override
    public void onError() {
        // A server error and a request failure both replace the content with the error layout,
        // after the base class's own handling.
        super.onError();
        mContentView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        MyLog.e("onFailure", "onFailure");
        // Same swap as onError, logged first.
        super.onFailure();
        mContentView.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Before the details have loaded only refresh acts: the other handlers read mData.
        if (mData == null && v.getId() != R.id.btn_refresh) return;
        switch (v.getId()) {
            // 刷新
            case R.id.btn_refresh:
                // Refresh repeats the original request with the same token and goodsID.
                presenter.getDetails(SharedPreUtils.getString("TOKEN", ""), goodsID);
                break;
            // 打电话
            case R.id.tv_call_up:
                // The dialer opens only when checkPhone accepts the listing's number. ACTION_DIAL
                // fills in the number without placing the call.
                if (Util.getInstance().checkPhone(mData.goods_mobiletel)) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.goods_mobiletel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            // 发短信
            case R.id.tv_send_message:
                // smsto: opens a messaging app addressed to the listing's number, with no number
                // check.
                Uri uri = Uri.parse("smsto:" + mData.goods_mobiletel);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(it);
                break;
            // 客服电话
            case R.id.tv_look_kefu:
                // The hotline number is dialled without the checkPhone test used for the listing's
                // number.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.servicetel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // 投诉
            case R.id.tv_complain:
                Intent intent = new Intent(this, ComplainActivity.class);
                // The listing owner's user id goes to the complaint screen as b_userid.
                intent.putExtra("b_userid", mData.goods_userid);
                UIUtils.startActivity(intent);
                break;
            // 支付
            case R.id.btn_pay:
                Intent payIntent = new Intent(this, PayActivity.class);
                payIntent.putExtra("goods_id", mData.goods_id);
                payIntent.putExtra("goods_userid", mData.goods_userid);
                // Request code 200 lets onActivityResult recognise the pay result.
                startActivityForResult(payIntent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pay result of 200 counts: this screen then returns 200 to its own caller and
        // closes. Any other result leaves it open.
        if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }
}
