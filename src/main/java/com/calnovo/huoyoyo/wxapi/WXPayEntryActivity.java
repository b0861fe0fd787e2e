/*
 * Receives the pay response that the WeChat SDK delivers to this screen and posts its errCode to
 * the Handler registered through setHandler. onCreate and onNewIntent both give the intent to the
 * SDK, which calls back onResp. The screen finishes at once if the SDK does not accept the intent,
 * and otherwise after the response.
 */
package com.calnovo.huoyoyo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback screen: hands the pay result (what 1, obj errCode) to PayActivity's handler.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so the paying screen can register it before this activity exists. While it is null,
     * pay results are dropped and the screen just finishes.
     */
    private static Handler handler;
    private IWXAPI api;

    public static void setHandler(Handler h) {
        handler = h;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as PayActivity.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && handler != null) {
            Message.obtain(handler, 1, resp.errCode).sendToTarget();
        }
        finish();
    }
}
