/*
 * Tests the driver verification flow, photo upload, the "my verification" screen and the car
 * length and type picker against the stub server. A test user's session token is written straight
 * into preferences, so the app's requests carry that session without going through the login
 * screen. Screens started for a result are answered by hand with answer, which checks the target
 * class and delivers the result with the original intent. Some tests change the server's session
 * afterwards to make the app's token stale and check that the app sends the user back to login.
 */
package com.calnovo.huoyoyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.ApproveInfoActivity;
import com.calnovo.huoyoyo.feature.activity.AuthenticationActivity;
import com.calnovo.huoyoyo.feature.activity.AuthenticationSucceedActivity;
import com.calnovo.huoyoyo.feature.activity.CarInfoActivity;
import com.calnovo.huoyoyo.feature.activity.ImageActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.activity.UploadDrivingPicActivity;
import com.calnovo.huoyoyo.feature.activity.UploadPicActivity;
import com.calnovo.huoyoyo.feature.fragment.LookGoodsFragment;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.FreightServer;

/** J20-J23: driver verification, photo upload, my verification, car length and type. */
public class VerificationTest extends AppTest {

    /**
     * The phone is "1370000" followed by the id, so 8001 gives 13700008001.
     */
    static FreightServer.User newUser(int id) {
        FreightServer.User u = new FreightServer.User();
        u.userid = id;
        u.mobiletel = "1370000" + id;
        u.password = "e14fcd72fc01736928c70c08a0328de5";
        u.usersession = "i8-" + id;
        SERVER.addUser(u);
        // commit writes the token synchronously, so it is stored before the next screen reads it.
        prefs().edit().putString("TOKEN", u.usersession).commit();
        return u;
    }

    /**
     * The url points at the server's huochelmimages path, in the form the upload screens return
     * under the key imgurl.
     */
    private static Intent photo(String name) {
        return new Intent().putExtra("imgurl", SERVER.baseUrl() + "huochelmimages/" + name);
    }

    /** Waits until the latest activity started for a result is cls, and answers it. */
    static void answer(Activity a, Class<?> cls, int code, Intent data) {
        waitFor(() -> {
            // Peeking leaves the request queued, so a screen of another class keeps the wait going
            // instead of being lost.
            ShadowActivity.IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
            return r != null && r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(cls.getName());
        });
        // The queued intent is handed back unchanged so the activity gets the request code it
        // started with.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, code, data);
    }

    @Test
    public void verificationSubmitsBothStepsAndGoodsGateSaysUnderReview() {
        FreightServer.User u = newUser(8001);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        waitFor(() -> "未认证".equals(((TextView) main.findViewById(R.id.tv_state)).getText().toString()));
        click(main.findViewById(R.id.ll_user_info));
        Intent next = nextStarted();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());

        AuthenticationActivity auth = launch(AuthenticationActivity.class, next);
        ((EditText) auth.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("110101199001011111");
        // Rows and screens are paired by index: the first and third rows open UploadPicActivity
        // and the second opens UploadDrivingPicActivity; each gets photo p0, p1 or p2 with code
        // 100.
        int[] rows = {R.id.ll_bust, R.id.ll_driving, R.id.ll_run};
        Class<?>[] screens = {UploadPicActivity.class, UploadDrivingPicActivity.class, UploadPicActivity.class};
        for (int i = 0; i < 3; i++) {
            click(auth.findViewById(rows[i]));
            answer(auth, screens[i], 100, photo("p" + i + ".png"));
        }
        assertEquals("已上传", ((TextView) auth.findViewById(R.id.tv_run)).getText().toString());
        // The second step, with plate, car, load, year and car photo, is on the same activity
        // after btn_next.
        click(auth.findViewById(R.id.btn_next));

        ((EditText) auth.findViewById(R.id.et_car_flapper)).setText("京B54321");
        click(auth.findViewById(R.id.rl_car));
        // The picker's result carries the display name and the id of both the length and the type.
        answer(auth, CarInfoActivity.class, 100, new Intent().putExtra("carLenght", "9.6米").putExtra("carLenghtId", "4")
                .putExtra("carType", "高栏").putExtra("carTypeId", "2"));
        ((EditText) auth.findViewById(R.id.et_car_load)).setText("18");
        click(auth.findViewById(R.id.ll_date));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(2016);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2016年", ((TextView) auth.findViewById(R.id.tv_date)).getText().toString());
        click(auth.findViewById(R.id.ll_upload_car));
        answer(auth, UploadPicActivity.class, 100, photo("car.png"));
        View submit = auth.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        click(submit);
        answer(auth, AuthenticationSucceedActivity.class, Activity.RESULT_OK, new Intent());
        assertTrue(auth.isFinishing());
        FreightServer.Auth a = u.auth;
        assertEquals("赵六", a.name);
        // The server stores the length and type ids (4 and 2), not their names, next to the typed
        // plate and load and the picked year.
        assertEquals("京B54321 4 2 18 2016年", a.car_number + " " + a.car_long + " " + a.car_model + " " + a.car_weight + " " + a.factory_time);
        // travelpic holds the third row's photo p2, and car_img holds the second step's car photo.
        assertTrue(a.travelpic.endsWith("p2.png") && a.car_img.endsWith("car.png"));
        // After submission the server holds userstate 2, which the goods tab later reads from
        // preferences.
        assertEquals(2, u.userstate);

        click(main.findViewById(R.id.rb_look_goods));
        RecyclerView goods = main.findFragment(LookGoodsFragment.class).getView().findViewById(R.id.swipe_target);
        waitFor(() -> goods.getChildCount() > 0 && prefs().getInt("userstate", -1) == 2); // 50/5002 answered
        // With that state, tapping an offer toasts that verification is under review instead of
        // opening it.
        click(goods.getChildAt(0));
        assertEquals("认证信息正在审核中，审核成功后方可联系货主", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumPhotoIsCompressedUploadedAndReturned() throws Exception {
        // Type 0 is passed in the start intent.
        UploadPicActivity up = launch(UploadPicActivity.class, new Intent().putExtra("type", 0));
        click(up.findViewById(R.id.btn_take));
        // The camera button starts an image-capture request; it is taken off the queue so the
        // album request comes next.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(up).getNextStartedActivityForResult().intent.getAction());
        click(up.findViewById(R.id.btn_album));
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked image is a real MediaStore row filled with the bytes of the server's
        // truck1.png.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "album.png");
        Uri uri = up.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = up.getContentResolver().openOutputStream(uri)) {
            out.write(SERVER.files.get("truck1.png"));
        }
        // The file count before delivery lets the wait detect the new upload.
        int before = SERVER.files.size();
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The wait ends only once a file was added and the latest dialog exists but is no longer
        // showing.
        waitFor(() -> SERVER.files.size() > before && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Leaving by the title bar's back view returns the uploaded url with result code 100.
        click(((TopTitleView) up.findViewById(R.id.top_title)).getBackView());
        String url = shadowOf(up).getResultIntent().getStringExtra("imgurl");
        assertEquals(100, shadowOf(up).getResultCode());
        // The stored name is the url's last path segment.
        byte[] stored = SERVER.files.get(url.substring(url.lastIndexOf('/') + 1));
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the uploaded bytes were re-encoded as
        // JPEG.
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
    }

    @Test
    public void photoScreensAskForCameraAndStorageAtOnce() {
        for (Class<? extends Activity> c : Arrays.asList(UploadPicActivity.class, UploadDrivingPicActivity.class)) {
            launch(c, new Intent());
            List<String> asked = new ArrayList<>();
            // Drains every intent started on the application; each one is read as a permission
            // request, and the names from all of them are pooled.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                asked.addAll(Arrays.asList(i.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            // Both CAMERA and WRITE_EXTERNAL_STORAGE must be among the requested names for each of
            // the two screens.
            assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        }
    }

    @Test
    public void myVerificationShowsSubmittedDataAndOpensPhotoFullScreen() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        // The seeded user 13800000001 shows as verified, which makes the user-info row open
        // ApproveInfoActivity.
        waitFor(() -> "已认证".equals(((TextView) main.findViewById(R.id.tv_state)).getText().toString()));
        click(main.findViewById(R.id.ll_user_info));
        ApproveInfoActivity info = launch(ApproveInfoActivity.class, nextStarted());
        TextView plate = info.findViewById(R.id.tv_licence_plate);
        waitFor(() -> plate.getText().length() > 0);
        assertEquals("京A12345", plate.getText().toString());
        // The ID number is shown with its middle eight digits masked.
        assertEquals("110101********1234", ((TextView) info.findViewById(R.id.tv_IDCardNo)).getText().toString());
        // Length and type names are joined with no separator.
        assertEquals("9.6米高栏", ((TextView) info.findViewById(R.id.tv_length)).getText().toString());
        assertEquals("20吨", ((TextView) info.findViewById(R.id.tv_load)).getText().toString());

        click(info.findViewById(R.id.ll_drivpic));
        Intent full = nextStarted();
        assertEquals(ImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "huochelmimages/licence1.png", full.getStringExtra("url"));
        ImageActivity image = launch(ImageActivity.class, full);
        // The image screen sets FLAG_FULLSCREEN on its window.
        assertTrue((image.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void carInfoReturnsChosenLengthAndTypeNamesAndIds() {
        CarInfoActivity pick = launch(CarInfoActivity.class, new Intent());
        RecyclerView lengths = pick.findViewById(R.id.rv_car_leng), types = pick.findViewById(R.id.rv_car_type);
        // The server lists six lengths and four types.
        waitFor(() -> lengths.getChildCount() == 6 && types.getChildCount() == 4);
        // Picking only a length returns nothing and toasts a request to pick a type.
        click(lengths.getChildAt(3));
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        // Length row 3 is "9.6米" with id 4 and type row 1 is "高栏" with id 2; picking the type
        // completes the choice, returns code 100 and finishes.
        click(types.getChildAt(1));
        Intent r = shadowOf(pick).getResultIntent();
        assertEquals(100, shadowOf(pick).getResultCode());
        assertEquals("9.6米 4 高栏 2", r.getStringExtra("carLenght") + " " + r.getStringExtra("carLenghtId") + " "
                + r.getStringExtra("carType") + " " + r.getStringExtra("carTypeId"));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void resubmissionIsPrefilledAndAnExpiredSessionOpensLogin() {
        FreightServer.User u = newUser(8002);
        // Borrowing seeded user 13800000003's record makes the form prefill, which is why btn_next
        // only becomes enabled after loading.
        u.auth = SERVER.users.get("13800000003").auth;
        AuthenticationActivity auth = launch(AuthenticationActivity.class, new Intent());
        View next = auth.findViewById(R.id.btn_next);
        waitFor(next::isEnabled);
        click(next);
        assertEquals("苏A67890", ((EditText) auth.findViewById(R.id.et_car_flapper)).getText().toString());
        assertEquals("6.8米", ((TextView) auth.findViewById(R.id.tv_car_length)).getText().toString());
        // Changing the server session leaves the stored token "i8-8002" stale, so the submit is
        // rejected as a login elsewhere.
        u.usersession = "i8-taken-over";
        click(auth.findViewById(R.id.btn_submit));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The app clears TOKEN to an empty string while sending the user to login.
        assertEquals("", prefs().getString("TOKEN", ""));
        assertEquals("此账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myVerificationAfterALoginElsewhereOpensLogin() {
        FreightServer.User u = newUser(8004);
        u.usersession = "i8-8004-elsewhere";
        // Here the stale session is met by the screen's first request, so login opens on launch.
        launch(ApproveInfoActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("此账号已在别处登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("TOKEN", ""));
    }

    @Test
    public void myVerificationWithoutRecordToastsAndIgnoresPhotoTaps() {
        // The new user has no verification record on the server.
        newUser(8003);
        ApproveInfoActivity info = launch(ApproveInfoActivity.class, new Intent());
        waitFor(() -> "暂无认证信息".equals(ShadowToast.getTextOfLatestToast()));
        click(info.findViewById(R.id.ll_car_image));
        // Photo rows start nothing while no record is loaded.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
