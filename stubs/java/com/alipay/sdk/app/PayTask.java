// Stand-in for Alipay's PayTask: no payment is made; every order answers "6001" (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", "6001");
        m.put("memo", "用户中途取消");
        m.put("result", "");
        return m;
    }
}
