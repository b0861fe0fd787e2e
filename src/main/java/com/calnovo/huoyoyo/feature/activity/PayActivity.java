/*
 * Takes a payment amount and one of three pay modes, asks for confirmation, then has the presenter
 * create the order and carries it out by mode. On start it asks the presenter for basic pay info,
 * whose answer fills car_id and driver_userid; those values and the intent's goods fields go with
 * every order. The presenter's pay callback then finishes at once for mode 0, sends a WeChat
 * PayReq for mode 1, or runs the Alipay task on a new thread for mode 2. Results from both SDK
 * paths come back through mHandler, which on success opens the waybill screen, sets result 200 and
 * finishes.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.PayPresenter;
import com.calnovo.huoyoyo.feature.view.PayView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.pay.PayResult;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CustomDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;
import com.calnovo.huoyoyo.wxapi.WXPayEntryActivity;

import java.util.Map;

public class PayActivity extends BaseActivity implements PayView<JsonObject>, View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.et_pay_money)
    EditText mPayMoneyBtn;                          //支付金额
    @BindView(R.id.btn_balance)
    SuperTextView mBalanceBtn;                      //余额支付
    @BindView(R.id.btn_wx_pay)
    SuperTextView mWxPayBtn;                        //微信支付
    @BindView(R.id.tv_ali_pay)
    SuperTextView mAliPayBtn;                       //支付宝支付
    @BindView(R.id.btn_pay)
    Button mPayBtn;                                 //支付按钮

    private PayPresenter presenter;

    /**
     * Holds 0, 1 or 2, matching the selected row; pay() and the order request both branch on or
     * send it.
     */
    private int payType;                            //支付方式
    private String goods_id;
    /**
     * Holds -1 when the intent has no goods_userid extra, and is still sent, as "-1".
     */
    private int goods_userid;
    /**
     * car_id and driver_userid are set only by getPayInfoSucceed, so an order confirmed before
     * that answer sends null for both.
     */
    private String car_id;
    private String driver_userid;

    /**
     * Created in initData and used only by pay() to send the WeChat request.
     */
    private IWXAPI wx_api;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);

        mBalanceBtn.setOnClickListener(this);
        // Each row's check box is made inert so that taps reach the row itself, letting onClick
        // keep exactly one of the three checked.
        mBalanceBtn.getCheckBox().setEnabled(false);
        mBalanceBtn.getCheckBox().setFocusable(false);
        mBalanceBtn.getCheckBox().setClickable(false);

        mWxPayBtn.setOnClickListener(this);
        mWxPayBtn.getCheckBox().setEnabled(false);
        mWxPayBtn.getCheckBox().setFocusable(false);
        mWxPayBtn.getCheckBox().setClickable(false);

        mAliPayBtn.setOnClickListener(this);
        mAliPayBtn.getCheckBox().setEnabled(false);
        mAliPayBtn.getCheckBox().setFocusable(false);
        mAliPayBtn.getCheckBox().setClickable(false);

        mPayBtn.setOnClickListener(this);
        // Balance is the first choice, which matches payType 0 set in initData.
        mBalanceBtn.setCbChecked(true);
        // Shows a number keyboard with a decimal point; before ordering, the text is checked only
        // for emptiness.
        mPayMoneyBtn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // mHandler is a field initializer, so it already exists here; case 1 of its handleMessage
        // reads an int code posted to it.
        WXPayEntryActivity.setHandler(mHandler);
    }

    @Override
    public void initData() {
        //注册微信
        wx_api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        presenter = new PayPresenter(this);
        presenter.attachView(this);
        payType = 0;

        goods_id = getIntent().getStringExtra("goods_id");
        goods_userid = getIntent().getIntExtra("goods_userid", -1);

        showLoadingView();
        // Asks for the car and driver ids that createOrder sends; the token comes from shared
        // preferences with "" as the default.
        presenter.getPayBasicInfo(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_balance:

                // Tapping the row that is already selected does nothing, so the choice can never
                // be cleared to none.
                if (!mBalanceBtn.getCbisChecked()) {
                    mBalanceBtn.setCbChecked(true);
                    mWxPayBtn.setCbChecked(false);
                    mAliPayBtn.setCbChecked(false);
                    payType = 0;
                }

                break;
            case R.id.btn_wx_pay:

                if (!mWxPayBtn.getCbisChecked()) {
                    mWxPayBtn.setCbChecked(true);
                    mBalanceBtn.setCbChecked(false);
                    mAliPayBtn.setCbChecked(false);
                    payType = 1;
                }

                break;
            case R.id.tv_ali_pay:

                if (!mAliPayBtn.getCbisChecked()) {
                    mAliPayBtn.setCbChecked(true);
                    mBalanceBtn.setCbChecked(false);
                    mWxPayBtn.setCbChecked(false);
                    payType = 2;
                }

                break;
            case R.id.btn_pay:

                //支付
                if (!StringUtils.isEmpty(mPayMoneyBtn.getText().toString())) {
                    // Any non-empty text passes, "0" included, and is sent as typed.
                    createOrder();
                } else {
                    UIUtils.showToastSafe("请输入支付金额");
                }

                break;
        }
    }

    /**
     * 提交订单
     */
    private void createOrder() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTileCancle(false);
        builder.setMessage("确定要支付信息费?");
        // Nothing is sent until the user confirms; the presenter's pay callback takes over once
        // the order exists.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingView();
                if (payType == 0) {
                    presenter.createOrder(SharedPreUtils.getString("TOKEN", ""),
                            String.valueOf(payType), goods_id, String.valueOf(goods_userid),
                            driver_userid, car_id, mPayMoneyBtn.getText().toString());
                } else {
                    presenter.createOrder(SharedPreUtils.getString("TOKEN", ""),
                            String.valueOf(payType), goods_id, String.valueOf(goods_userid),
                            driver_userid, car_id, mPayMoneyBtn.getText().toString());
                }
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        CustomDialog dialog = builder.create();
        // Touching outside does not close the dialog; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 获取支付信息
     *
     * @param object
     */
    @Override
    public void getPayInfoSucceed(JsonObject object) {
        // Reads the results object from the response, then the two ids inside it, and keeps them
        // for createOrder.
        String dataString = JsonUtil.getMsg(object.toString(), "results");
        car_id = JsonUtil.getMsg(dataString, "car_id");
        driver_userid = JsonUtil.getMsg(dataString, "driver_userid");
    }

    /**
     * Built with the no-argument Handler during construction, so handleMessage runs on the main
     * thread's looper; the Alipay thread posts here so the toast, screen change and finish happen
     * on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // 支付宝支付
                    MyLog.e("支付返回", msg.obj + "");
                    // Case 0 expects the map that payV2 returned in pay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResultStatus();

                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        UIUtils.showToastSafe("支付成功");
                        UIUtils.startActivity(new Intent(PayActivity.this, WaybillActivity.class));
                        // Result 200 tells the caller the payment went through; the WeChat and
                        // balance success paths set the same code.
                        setResult(200);
                        finish();

                    } else {
                        //判断resultStatus 为非"9000"则代表可能支付失败
                        UIUtils.showToastSafe("支付失败");
                    }
                    break;
                case 1:
                    // 微信支付
                    int errCode = (int) msg.obj;
                    if (errCode == 0) {
                        // 支付成功
                        UIUtils.showToastSafe("支付成功");
                        UIUtils.startActivity(new Intent(PayActivity.this, WaybillActivity.class));
                        setResult(200);
                        finish();

                    } else if (errCode == -2) {
                        // 支付取消

                        UIUtils.showToastSafe("支付取消");

                    } else {
                        // 支付失败
                        UIUtils.showToastSafe("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    public void pay(JsonObject object) {
        // Carries out the created order by the payType in effect at the moment the callback
        // arrives.
        String dataString = JsonUtil.getMsg(object.toString(), "results");
        if (payType == 2) {
            //支付宝支付
            String pay = JsonUtil.getMsg(dataString, "pay");
            try {
                // payV2 waits for the Alipay flow to end, so it runs on a new thread and its
                // result map is posted to mHandler as what 0.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(pay, true);
                        Log.i("msp", result.toString());
                        android.os.Message msg = new android.os.Message();
                        msg.what = 0;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (payType == 1) {
            //微信支付
            final PayReq req = new PayReq();
            // Each PayReq field is copied from the same-named key of results; sendReq only hands
            // the request to WeChat, and the outcome is not known here.
            req.appId = JsonUtil.getMsg(dataString, "appid");
            req.partnerId = JsonUtil.getMsg(dataString, "partnerid");
            req.prepayId = JsonUtil.getMsg(dataString, "prepayid");
            req.packageValue = JsonUtil.getMsg(dataString, "package");
            req.nonceStr = JsonUtil.getMsg(dataString, "noncestr");
            req.timeStamp = JsonUtil.getMsg(dataString, "timestamp");
            req.sign = JsonUtil.getMsg(dataString, "sign");
            wx_api.sendReq(req);
        } else if (payType == 0) {
            //余额支付，跳转运单页
            UIUtils.startActivity(new Intent(this, WaybillActivity.class));
            // Balance needs no SDK step, so once the order exists this path ends the same way as
            // the SDK success paths.
            setResult(200);
            finish();
        }
    }

    @Override
    public void payError(String msg) {
        // Only shows the message; the selection and amount stay as they were, so the user can try
        // again.
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
        // Any message sent through this method also disables the pay button, and nothing in this
        // class enables it again.
        mPayBtn.setEnabled(false);
    }

    @Override
    public void onError() {
        // A network failure only shows a message and changes no state.
        UIUtils.showToastSafe("网络连接异常，请检查网络连接");
    }
}
