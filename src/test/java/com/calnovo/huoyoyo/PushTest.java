/*
 * Sends the push library's "notification received" broadcast through the application and checks
 * that the manifest-registered receiver shows the alert text as a toast.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J4: a JPush "notification received" broadcast reaches MyReceiver through the manifest and toasts its alert. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void notificationReceivedToastsAlert() {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // Package and category are both set to the app id, so the broadcast resolves only to this
        // app's manifest receiver.
        intent.setPackage("com.calnovo.huoyoyo");
        intent.addCategory("com.calnovo.huoyoyo");
        intent.putExtra("cn.jpush.android.ALERT", "您有新的货源");
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Running the main looper until it is idle delivers the broadcast, so the toast exists
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您有新的货源", ShadowToast.getTextOfLatestToast());
    }
}
