/*
 * Wraps the map returned by an Alipay payment call and keeps only its resultStatus. A null map
 * leaves the status null.
 */
package com.calnovo.huoyoyo.pay;

import java.util.Map;

/**
 * Alipay payV2 result map; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
