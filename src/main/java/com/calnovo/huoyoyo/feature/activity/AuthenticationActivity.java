/*
 * Step 1 of driver verification. A prefill request fills the photo URLs and vehicle fields from
 * any earlier submission. The text watchers and upload results keep the public fields current and
 * re-evaluate the 下一步 button. 下一步 pushes CarFragment onto the back stack above the step-1 form. A
 * back-stack listener hides the form while any fragment is on the stack and shows it again once
 * the stack is empty.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.AuthInfoBena;
import com.calnovo.huoyoyo.feature.fragment.CarFragment;
import com.calnovo.huoyoyo.feature.presenter.AuthenticationPresenter;
import com.calnovo.huoyoyo.feature.view.AuthenticationView;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

/**
 * Driver verification. Step 1 (here): name, ID number and three photos; 下一步 adds CarFragment
 * (step 2, the vehicle), which reads and writes the public fields below, submits and finishes this
 * activity. Back from step 2 returns to step 1.
 */
public class AuthenticationActivity extends BaseActivity implements AuthenticationView<AuthInfoBena>,
        TextWatcher, View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which of the three photos came back.
     */
    private static final int REQUEST_BUST = 1, REQUEST_DRIVING = 2, REQUEST_RUN = 3;

    private TopTitleView mTopTitleView;
    private ScrollView mIdentityView;
    private EditText mNameView;
    private EditText mIDCardView;
    private LinearLayout mBustBtn; //半身照
    private TextView mBustView;
    private LinearLayout mDrivingBtn; //驾驶证
    private TextView mDrivingView;
    private LinearLayout mRunBtn; //行驶证
    private TextView mRunView;
    private Button mNextBtn;

    // Form state shared with CarFragment.
    public String name, IDCardNo, bustUrl, drivingUrl, runUrl, car_number, car_long, car_model, longname, modelname,
            car_weight, factory_time, car_img;

    private AuthenticationPresenter presenter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        initWindow(R.color.white);
    }

    @Override
    public void initData() {
        // The presenter must be attached before getAuthInfo, because the prefill reply arrives
        // through onSucceed.
        presenter = new AuthenticationPresenter(this);
        presenter.attachView(this);
        // Prefill from an earlier submission, if any.
        presenter.getAuthInfo(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    protected void initView() {
        // No ButterKnife binding is generated for this screen: views are looked up here.
        mTopTitleView = findViewById(R.id.top_title);
        mIdentityView = findViewById(R.id.sv_identity);
        mNameView = findViewById(R.id.et_name);
        mIDCardView = findViewById(R.id.et_id_card);
        mBustBtn = findViewById(R.id.ll_bust);
        mBustView = findViewById(R.id.tv_bust);
        mDrivingBtn = findViewById(R.id.ll_driving);
        mDrivingView = findViewById(R.id.tv_driving);
        mRunBtn = findViewById(R.id.ll_run);
        mRunView = findViewById(R.id.tv_run);
        mNextBtn = findViewById(R.id.btn_next);
        // Back goes through onBackPressed, so in step 2 it pops CarFragment instead of closing the
        // screen.
        mTopTitleView.getBackView().setOnClickListener(v -> onBackPressed());
        mNameView.addTextChangedListener(this);
        mIDCardView.addTextChangedListener(this);
        mBustBtn.setOnClickListener(this);
        mDrivingBtn.setOnClickListener(this);
        mRunBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        // Example: after 下一步 the stack holds 1 entry, so the form is GONE. Back pops to 0 and the
        // form is VISIBLE again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> mIdentityView.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onSucceed(AuthInfoBena info) {
        // Stores the earlier submission's photos and vehicle data, which CarFragment reads when
        // step 2 opens.
        bustUrl = info.userpic;
        drivingUrl = info.drivpic;
        runUrl = info.travelpic;
        car_number = info.car_number;
        car_long = info.car_long;
        car_model = info.car_model;
        longname = info.longname;
        modelname = info.modelname;
        car_weight = info.car_weight;
        factory_time = info.factory_time;
        car_img = info.car_img;
        // Each photo row shows "已上传" (uploaded) only when its URL is non-empty.
        showUploaded(mBustView, bustUrl);
        showUploaded(mDrivingView, drivingUrl);
        showUploaded(mRunView, runUrl);
        // The watchers copy these into name / IDCardNo and update the button.
        mNameView.setText(info.name);
        mIDCardView.setText(info.idcard);
    }

    /**
     * Only the prefill reports here; a driver without an earlier submission is the normal case.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_bust:
                intent = new Intent(this, UploadPicActivity.class);
                // The same upload screen serves the bust photo (type 0) and the vehicle licence
                // (type 1). The driving licence has its own screen.
                intent.putExtra("type", 0);
                // The current URL, possibly null, is passed along as "imgurl".
                intent.putExtra("imgurl", bustUrl);
                startActivityForResult(intent, REQUEST_BUST);
                break;
            case R.id.ll_driving:
                intent = new Intent(this, UploadDrivingPicActivity.class);
                intent.putExtra("imgurl", drivingUrl);
                startActivityForResult(intent, REQUEST_DRIVING);
                break;
            case R.id.ll_run:
                intent = new Intent(this, UploadPicActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("imgurl", runUrl);
                startActivityForResult(intent, REQUEST_RUN);
                break;
            case R.id.btn_next:
                // add rather than replace, so step 1 stays underneath and one back press returns
                // to it.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_content, CarFragment.newInstance(this))
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super first: it hands CarFragment its own results.
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent or empty "imgurl", for example when the upload screen was left with
        // back, changes nothing.
        String url = data == null ? null : data.getStringExtra("imgurl");
        if (StringUtils.isEmpty(url)) {
            return;
        }
        switch (requestCode) {
            case REQUEST_BUST:
                bustUrl = url;
                showUploaded(mBustView, url);
                break;
            case REQUEST_DRIVING:
                drivingUrl = url;
                showUploaded(mDrivingView, url);
                break;
            case REQUEST_RUN:
                runUrl = url;
                showUploaded(mRunView, url);
                break;
        }
        // Re-evaluated after each new photo, because a photo can complete the five required
        // values.
        updateNextBtn();
    }

    private void showUploaded(TextView view, String url) {
        view.setText(StringUtils.isEmpty(url) ? "" : "已上传");
    }

    private void updateNextBtn() {
        // All five values must be non-empty. Example: name and ID filled plus bust and driving
        // photos, but runUrl null, leaves the button disabled.
        mNextBtn.setEnabled(!StringUtils.isEmpty(name) && !StringUtils.isEmpty(IDCardNo) && !StringUtils.isEmpty(bustUrl)
                && !StringUtils.isEmpty(drivingUrl) && !StringUtils.isEmpty(runUrl));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-read whichever one changed, so one watcher serves both. Trimming
        // makes a field holding only spaces count as empty.
        name = mNameView.getText().toString().trim();
        IDCardNo = mIDCardView.getText().toString().trim();
        updateNextBtn();
    }
}
