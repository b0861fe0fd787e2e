/*
 * Vehicle form in the authentication flow. It reads and writes car fields kept on the
 * AuthenticationActivity given to newInstance, and submits them through CarPresenter together with
 * that activity's identity fields. Every change to a watched field reruns afterTextChanged, which
 * enables submit only when the form is complete and a car image is known. Tapping a row opens the
 * car info screen (200), a year picker, or the image upload screen (100); their results update
 * both the views and the activity's fields. A successful submit opens the success screen (300),
 * and its return finishes the activity.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseFragment;
import com.calnovo.huoyoyo.feature.activity.AuthenticationActivity;
import com.calnovo.huoyoyo.feature.activity.AuthenticationSucceedActivity;
import com.calnovo.huoyoyo.feature.activity.CarInfoActivity;
import com.calnovo.huoyoyo.feature.activity.UploadPicActivity;
import com.calnovo.huoyoyo.feature.presenter.CarPresenter;
import com.calnovo.huoyoyo.feature.view.CarView;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class CarFragment extends BaseFragment implements CarView<JsonObject>, TextWatcher, View.OnClickListener {

    /**
     * Static and set only by newInstance, so newInstance must run before the view is built. Every
     * value the submit sends, apart from the texts read from this form, lives here.
     */
    private static AuthenticationActivity mActivity;

    /**
     * Static, so each initData replaces it with a new presenter built on mContext and attached to
     * this fragment.
     */
    private static CarPresenter presenter;

    @BindView(R.id.et_car_flapper)
    EditText mCarFiapperView;
    @BindView(R.id.tv_car_length)
    TextView mCarLenghtView;
    @BindView(R.id.rl_car)
    RelativeLayout mCarBtn;
    @BindView(R.id.tv_car_type)
    TextView mCarTypeView;
    @BindView(R.id.et_car_load)
    EditText mCarLoadView;
    @BindView(R.id.tv_date)
    TextView mDateView;
    @BindView(R.id.ll_date)
    LinearLayout mDateBtn;
    @BindView(R.id.ll_upload_car)
    LinearLayout mUploadCarBtn;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.tv_upload)
    TextView mUploadView;
    @BindView(R.id.et_code)
    EditText mCodeView;


    private Intent intent;

    /**
     * Display text last chosen on the car info screen. The ids sent to the server go into
     * mActivity.car_long and car_model instead.
     */
    private String carLenght;

    private String carType;

    /**
     * Becomes true once a car image url is known, either from mActivity.car_img at start or from a
     * non-empty upload result. Submit needs it.
     */
    private boolean isUploadCar;

    // newInstance构造方法传入Activity参数
    public static CarFragment newInstance(AuthenticationActivity context){
        mActivity = context;
        return new CarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns mRootView as it is, with no inflation here, so mRootView must already exist when
        // this runs.
        return mRootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_car;
    }

    @Override
    public void initContentView() {
        // The listeners are attached before the fields are filled below. The setText calls
        // therefore run afterTextChanged themselves and set the submit button for the prefilled
        // data.
        mCarFiapperView.addTextChangedListener(this);
        mCarLenghtView.addTextChangedListener(this);
        mCarTypeView.addTextChangedListener(this);
        mCarLoadView.addTextChangedListener(this);
        mDateView.addTextChangedListener(this);
        mUploadView.addTextChangedListener(this);

        mUploadCarBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mCarBtn.setOnClickListener(this);
        mDateBtn.setOnClickListener(this);

        mCarFiapperView.setText(mActivity.car_number);
        mCarLenghtView.setText(mActivity.longname);
        mCarTypeView.setText(mActivity.modelname);
        mCarLoadView.setText(mActivity.car_weight);
        mDateView.setText(mActivity.factory_time);

        // isUploadCar is set before the label changes, so the watcher fired by that setText
        // already sees it as true.
        if(!StringUtils.isEmpty(mActivity.car_img)){
            isUploadCar = true;
            mUploadView.setText("已上传");
        }
    }

    @Override
    public void initData() {
        presenter = new CarPresenter(mContext);
        presenter.attachView(this);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        super.onCreateFragmentAnimator();
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only if all five texts are non-empty and an image is known; the code
        // field is not part of this check.
        if(!StringUtils.isEmpty(mCarFiapperView.getText().toString()) && !StringUtils.isEmpty(mCarLenghtView.getText().toString())
                && !StringUtils.isEmpty(mCarTypeView.getText().toString()) && !StringUtils.isEmpty(mCarLoadView.getText().toString())
                && !StringUtils.isEmpty(mDateView.getText().toString()) && isUploadCar){
            mSubmitBtn.setEnabled(true);
        }else{
            mSubmitBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_car:
                intent = new Intent(mContext, CarInfoActivity.class);
                // Earlier choices are passed along only when both ids are set; otherwise the info
                // screen opens without them.
                if(!StringUtils.isEmpty(mActivity.car_long) && !StringUtils.isEmpty(mActivity.car_model)){
                    intent.putExtra("car_long", mActivity.car_long);
                    intent.putExtra("car_model", mActivity.car_model);
                    intent.putExtra("car_longname", mActivity.longname);
                    intent.putExtra("car_modelname", mActivity.modelname);
                }
                startActivityForResult(intent, 200);
                break;
            case R.id.ll_date:
                // Of the six column flags passed to setType, only the first, the year, is on.
                TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
                        // Stores the year with a 年 suffix, so a pick in 2015 shows as 2015年.
                        mDateView.setText(format.format(date) + "年");
                    }
                })
                        .setType(new boolean[]{true, false, false, false, false, false})
                        .build();
                if(!StringUtils.isEmpty(mDateView.getText().toString())){
                    try {
                        // parse(String) reads only the leading match, so 2015年 gives the start of
                        // 2015 and the suffix is ignored. That year preselects the picker, and a
                        // text with no leading number throws instead.
                        Date date = new SimpleDateFormat("yyyy").parse(mDateView.getText().toString());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        pvTime.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                pvTime.show();
                break;
            case R.id.ll_upload_car:
                intent = new Intent(mContext, UploadPicActivity.class);
                // Opens the upload screen with type 2 and the current image url. The new url comes
                // back under request 100.
                intent.putExtra("type", 2);
                intent.putExtra("imgurl", mActivity.car_img);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_submit:
                // Combines the identity data stored on mActivity with this form. The date goes out
                // with its suffix, for example 2015年.
                presenter.authentication(mActivity.name,
                        mActivity.IDCardNo,
                        mActivity.bustUrl,
                        mActivity.drivingUrl,
                        mActivity.runUrl,
                        mCarFiapperView.getText().toString(),
                        mActivity.car_long,
                        mActivity.car_model,
                        mCarLoadView.getText().toString(),
                        mDateView.getText().toString(),
                        mActivity.car_img,
                        mCodeView.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSucceed(JsonObject responses) {
        UIUtils.showToastSafe("提交成功");
        // When this screen returns data under request 300, onActivityResult finishes the whole
        // authentication activity.
        startActivityForResult(new Intent(mContext, AuthenticationSucceedActivity.class), 300);
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError() {
        UIUtils.showToastSafe("网络连接异常，请检查网络连接");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs result data, so a screen that returns none changes nothing.
        if(data != null){
            if(requestCode == 100){
                if(!StringUtils.isEmpty(data.getStringExtra("imgurl"))){
                    // Set before the label changes, so the watcher run by setText can enable
                    // submit.
                    isUploadCar = true;
                    mActivity.car_img = data.getStringExtra("imgurl");
                    mUploadView.setText("已上传");
                }
            }else if(requestCode == 200){
                // Length and type are applied separately, each only when its name extra is
                // non-empty. The id extra goes to mActivity for submission, and the name goes to
                // both mActivity and the view.
                if(!StringUtils.isEmpty(data.getStringExtra("carLenght"))){
                    carLenght = data.getStringExtra("carLenght");
                    mActivity.car_long = data.getStringExtra("carLenghtId");
                    mActivity.longname = data.getStringExtra("carLenght");
                    mCarLenghtView.setText(carLenght);
                }
                if (!StringUtils.isEmpty(data.getStringExtra("carType"))) {
                    carType = data.getStringExtra("carType");
                    mActivity.car_model = data.getStringExtra("carTypeId");
                    mActivity.modelname = data.getStringExtra("carType");
                    mCarTypeView.setText(carType);
                }
            }else if(requestCode == 300){
                mActivity.finish();
            }
        }
    }
}
