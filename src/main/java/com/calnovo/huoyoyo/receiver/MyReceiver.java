/*
 * Handles JPush broadcasts by logging the action together with every extra, then branching on the
 * action. Registration logs the id, and a custom message logs its text. A received notification
 * logs its id and shows its alert text as a toast. An opened notification is only logged.
 */
package com.calnovo.huoyoyo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnovo.huoyoyo.application.BaseApplication;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器，处理 JPush 推送广播
 */
public class MyReceiver extends BroadcastReceiver {
    private BaseApplication mApplication;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched again from the application singleton at the start of every broadcast.
        mApplication = BaseApplication.getInstance();
        // Any exception thrown while handling is caught and logged here, and the broadcast ends
        // without further action.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before any branch, so every broadcast logs all of its extras
            // whatever its action.
            MyLog.e("JPush", "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Each action string is the receiver of equals, so a broadcast without an action
            // matches no branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                MyLog.e("JPush", "接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                MyLog.e("JPush", "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                MyLog.e("JPush", "接收到推送下来的通知");
                MyLog.e("JPush", "接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                // This is the only branch that shows anything to the user.
                receivingNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                MyLog.e("JPush", "用户点击打开了通知");
            }
        } catch (Exception e) {
            MyLog.e("JPush", "onReceive failed", e);
        }
    }

    /**
     * 接收通知
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.ALERT");
        // type falls back to an empty string when the key is absent, whereas rawType stays null in
        // that case.
        String type = bundle.getString("type", "");
        String rawType = bundle.getString("type");
        MyLog.e("type", type);
        MyLog.e("rawType", rawType);
        UIUtils.showToastSafe(message);

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read by its kind. The notification id is read as an int and the connection
        // change as a boolean. Extra is parsed as a JSON object, and every other key is read as a
        // string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty extra only logs a note and skips to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    MyLog.i("GifHeaderParser", "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // One line per JSON field. For example, extra {"type":"2"} appends
                        // "key:cn.jpush.android.EXTRA, value: type  2".
                        sb.append("\nkey:" + key + ", value: " + myKey + "  " + json.optString(myKey));
                    }
                } catch (JSONException e) {
                    // A malformed extra is logged, and the loop carries on with the remaining
                    // keys.
                    MyLog.e("GifHeaderParser", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
