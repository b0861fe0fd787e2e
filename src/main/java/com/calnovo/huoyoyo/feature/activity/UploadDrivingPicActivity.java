/*
 * Shows the picture named by the "imgurl" intent extra and lets the user replace it with a camera
 * shot or a gallery pick, which is compressed with Luban and uploaded through UploadPicPresenter.
 * On creation it loads the current image and asks for camera and storage permissions. The two
 * buttons start the camera (request 0) or the gallery (request 1), and onActivityResult turns the
 * result into a file path by querying the MediaStore DATA column before compressing and uploading.
 * The presenter reports back through onSucceed, onError or showToast, each of which hides the
 * loading view. The imgurl field is the shared state: it is replaced after a successful upload and
 * handed back with result code 100 when the back arrow or back key closes the screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.UploadPicPresenter;
import com.calnovo.huoyoyo.feature.view.UploadPicView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the presenter's view, receiving upload outcomes as a JsonObject, and as the click
 * listener for both picture buttons.
 */
public class UploadDrivingPicActivity extends BaseActivity implements UploadPicView<JsonObject>, View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView            mTopTitleView;

    @BindView(R.id.iv_pic)
    ImageView               mPicView;
    @BindView(R.id.tv_desc_info)
    TextView                mDescInfoView;
    @BindView(R.id.btn_take)
    Button                  mTakeBtn;
    @BindView(R.id.btn_album)
    Button                  mAlbumBtn;


    /**
     * Created and attached in initView; uploadIcon relies on it being set before any picture
     * result arrives.
     */
    private UploadPicPresenter presenter;

    private Intent         intent;
    private int            type;
    /**
     * Elements 0 and 1 are listed next to the camera in the combined request; the whole array is
     * used for the storage-only request.
     */
    private String[]       PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Kept as a field so onDestroy can close the cursor opened by the camera branch.
     */
    Cursor                 actualimagecursor   = null;
    /**
     * Starts as the intent extra, is overwritten by onSucceed, and is returned to the caller on
     * exit.
     */
    private String         imgurl;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_driving_pic);
        initWindow(R.color.white);
        imgurl = getIntent().getStringExtra("imgurl");
        // The drawable is set by hand in onResourceReady rather than letting Glide bind the
        // ImageView directly.
        Glide.with(getContext()).load(imgurl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mPicView.setImageDrawable(resource);
            }
        });

        // 获取相机权限
        int cameraPermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
        );
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 asks for the camera and storage together: a second request sent while
            // one is pending would be cancelled. With the camera granted, storage alone uses code 0.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, PERMISSIONS_STORAGE[0], PERMISSIONS_STORAGE[1]}, 1);
        } else {
            verifyStoragePermissions(this);
        }
    }


    @Override
    protected void initView() {
        // Attaching this activity routes the presenter's callbacks to onSucceed, onError and
        // showToast below.
        presenter = new UploadPicPresenter(this);
        presenter.attachView(this);
        mTopTitleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and the back key build the same result: code 100 with the current
                // imgurl, which is the uploaded URL if an upload succeeded, otherwise the one
                // passed in.
                Intent intent = new Intent();
                intent.putExtra("imgurl", imgurl);
                setResult(100, intent);
                finish();
            }
        });
        mTakeBtn.setOnClickListener(this);
        mAlbumBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The request codes set here, 1 for the gallery and 0 for the camera, pick the branch in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.btn_album:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
                break;

            case R.id.btn_take:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Only write permission is checked; if it is missing, both storage permissions are requested
     * with code 0, and any exception is printed and ignored.
     */
    public void verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // A camera result other than RESULT_OK is ignored, so nothing is uploaded.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String[] pojo = {MediaStore.Images.Media.DATA};
                        Uri uri;
                        // The camera may return only a thumbnail bitmap in the "data" extra; when
                        // no Uri comes back, the bitmap is inserted into MediaStore to obtain a
                        // Uri that the path lookup can query.
                        Bitmap photo = (Bitmap) data.getExtras().get("data"); //get bitmap
                        uri = data.getData();

                        if (uri == null) {
                            //use bitmap
                            String imageSrc = MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null);
                            uri = Uri.parse(imageSrc);
                            MyLog.e("图片的URI", uri + "");
                        }
                        // Reads the DATA column of the first row to get a file path on disk; Luban
                        // needs a File, not a content Uri.
                        actualimagecursor = managedQuery(uri, pojo, null, null, null);
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor.getString(actual_image_column_index);
                        final File file = new File(img_path);
                        compressFile(file, new OnLubanFinishListener() {
                            @Override
                            public void finish(File compressedFile) {
                                uploadIcon(compressedFile);
                            }
                        });
                    } catch (Exception e) {
                        // Any failure while resolving the path shows the retry toast and skips the
                        // upload.
                        e.printStackTrace();
                        UIUtils.showToastSafe("选择图片失败，请重新选择");
                    }
                }
                break;
            case 1:
                // This branch tests for returned data rather than the result code.
                if (data != null) {
                    Uri imageUri = data.getData();
                    Cursor cursor = null;
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(imageUri, proj, null, null, null);
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(proj[0]);
                        File photofile = new File(cursor.getString(column_index));
                        // Displays the picked file at once; onSucceed later replaces it with the
                        // image at the server URL.
                        Glide.with(mApplication).load(photofile).into(mPicView);
                        compressFile(photofile, new OnLubanFinishListener() {
                            @Override
                            public void finish(File compressedFile) {
                                uploadIcon(compressedFile);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIUtils.showToastSafe("选择图片失败，请重新选择");
                    } finally {
                        // Closed here because it came from a plain query, unlike the camera
                        // branch's cursor, which is held until onDestroy.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless the camera branch ran a query.
        if (actualimagecursor != null) {
            actualimagecursor.close();
        }
    }

    /**
     * The listener runs only when compression succeeds. On error the failure is logged and the
     * retry toast is shown; no loading view is started. Sizes are logged in whole KB, so 1,536,000
     * bytes logs as 1500KB.
     */
    private void compressFile(File file, final OnLubanFinishListener listener) {
        MyLog.d("lubanLog", "图片的大小为：" + file.length() / 1024 + "KB");
        MyLog.d("lubanLog", "图片的路径为：" + file.getPath());
        Luban.with(getContext())
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        MyLog.d("lubanLog", "压缩后图片的大小为：" + file.length() / 1024 + "KB");
                        // Passes the compressed file on; both callers upload it.
                        listener.finish(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.d("lubanLog", e.toString());
                        UIUtils.showToastSafe("选择图片失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * The loading view shown here is hidden by whichever presenter callback fires next.
     */
    private void uploadIcon(File file) {
        showLoadingView();
        presenter.uploadIcon(file.getName(), file);
    }

    @Override
    public void onError() {
        cancelLoading();
        UIUtils.showToastSafe("网络连接异常，请检查网络连接");
    }

    @Override
    public void onSucceed(JsonObject picUrlJsonObject) {
        cancelLoading();
        // The response is read in two steps: the JSON text gives the "results" member as a string,
        // and that string gives "imgurl", so a body whose results object contains an imgurl member
        // yields that value.
        String resultPicUrl = picUrlJsonObject.toString();
        String results = JsonUtil.getMsg(resultPicUrl, "results");
        imgurl = JsonUtil.getMsg(results, "imgurl");
        // The new URL is kept in imgurl so it is returned when the screen closes.
        Glide.with(mApplication).load(imgurl).centerCrop().into(mPicView);
    }

    @Override
    public void showToast(String msg) {
        cancelLoading();
        UIUtils.showToastSafe(msg);
    }

    /**
     * Connects compressFile to the upload step, so compression finishes before the upload starts.
     */
    private interface OnLubanFinishListener {
        void finish(File file);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down is handled; repeat events and other keys do nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("imgurl", imgurl);
            setResult(100, intent);
            finish();
        }
        return false;
    }
}
