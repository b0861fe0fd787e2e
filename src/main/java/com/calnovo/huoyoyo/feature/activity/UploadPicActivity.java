/*
 * Lets the user replace one of three pictures, chosen by the "type" extra, by taking a photo or
 * picking one from the gallery, then compresses it and uploads it. onCreate asks for camera and
 * storage permissions, and initView shows the current picture from the "imgurl" extra and wires
 * the buttons. A returned image goes from onActivityResult to a file path, then through
 * compressFile's asynchronous Luban run to uploadIcon. The presenter answers through onSucceed,
 * onError or showToast. imgurl holds the latest address and goes back to the caller with result
 * code 100 when either back path leaves the screen.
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

public class UploadPicActivity extends BaseActivity implements UploadPicView<JsonObject>, View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.iv_pic)
    ImageView mPicView;
    @BindView(R.id.tv_desc_info)
    TextView mDescInfoView;
    @BindView(R.id.btn_take)
    Button mTakeBtn;
    @BindView(R.id.btn_album)
    Button mAlbumBtn;

    /**
     * Picture kind from the "type" extra. Values 0, 1 and 2 pick the title and hint in initView;
     * -1 when the extra is absent, which leaves the layout's own text in place.
     */
    private int type;
    /**
     * Address of the shown picture. It starts as the "imgurl" extra and is replaced by the
     * server's address after each successful upload.
     */
    private String imgurl;
    private UploadPicPresenter presenter;
    private Intent intent;
    /**
     * Read and write storage, asked for together; indexes 0 and 1 are also reused in onCreate's
     * combined request.
     */
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Cursor from the camera branch's managedQuery, kept in a field so onDestroy can close it;
     * each camera result overwrites it.
     */
    Cursor actualimagecursor = null;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pic);
        initWindow(R.color.white);

        // Camera and storage go out in one request under code 1, since a request sent while another
        // is pending is cancelled; with the camera granted, storage alone is asked under code 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, PERMISSIONS_STORAGE[0], PERMISSIONS_STORAGE[1]}, 1);
        } else {
            verifyStoragePermissions(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        imgurl = getIntent().getStringExtra("imgurl");

        Glide.with(getContext()).load(imgurl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mPicView.setImageDrawable(resource);
            }
        });
        // The presenter is created here, so uploadIcon depends on initView having run.
        presenter = new UploadPicPresenter(this);
        presenter.attachView(this);
        mTopTitleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 100 carries back imgurl, which after a successful upload is the
                // server's address, together with type.
                Intent intent = new Intent();
                intent.putExtra("imgurl", imgurl);
                intent.putExtra("type", type);
                setResult(100, intent);
                finish();
            }
        });
        if (type == 0) {
            mTopTitleView.getTitleView().setText("半身照片");
            mDescInfoView.setText("请上传上半身照片，要求图片清晰，五官可见，请不要对图片做任何处理");
        } else if (type == 1) {
            mTopTitleView.getTitleView().setText("行驶证照");
            mDescInfoView.setText("请上传行驶证照片，要求图片清晰，无遮盖，请不要对图片做任何处理");
        } else if (type == 2) {
            mTopTitleView.getTitleView().setText("车辆照片");
            mDescInfoView.setText("请上传车辆照片（左前45度），要求图片清晰，五官可见，请不要对图片做任何处理");
        }

        mTakeBtn.setOnClickListener(this);
        mAlbumBtn.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent();
            intent.putExtra("imgurl", imgurl);
            setResult(100, intent);
            finish();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take:
                // Request code 0 marks a camera result and 1 a gallery result in onActivityResult;
                // both branches reuse the intent field.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_album:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
                break;
        }

    }


    //获取读写权限
    public void verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            if (ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {// 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Request code 0 is the camera and 1 the gallery; other codes fall through untouched.
        switch (requestCode) {
            case 0:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                try {
                    uri = data.getData();
                    // The "data" extra is the camera's bitmap. It is used only when no uri came
                    // back: insertImage then saves it to the media store, and the uri string it
                    // returns is parsed.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    if (uri == null) {
                        //uri为空时，使用MediaStore保存拍摄的图片并取得其uri
                        uri = Uri.parse(MediaStore.Images.Media.insertImage
                                (getContentResolver(),
                                        photo, null, null));
                        MyLog.e("图片的URI", uri + "");
                    }
                    //通过uri查询图片的绝对路径
                    actualimagecursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor
                            .getString(actual_image_column_index);
                    compressFile(new File(img_path), new OnLubanFinishListener() {
                        @Override
                        public void finish(File file) {
                            uploadIcon(file);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToastSafe("选择图片失败，请重新选择");
                }
                break;
            case 1:
                // Only a missing result intent ends this branch early; the result code is not
                // read.
                if (null == data) {
                    return;
                }
                uri = data.getData();
                Cursor cursor = null;
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    File file = new File(cursor.getString(column_index));
                    // The gallery picture is previewed at once from the local file, before
                    // compression and upload. The camera branch shows nothing new until onSucceed
                    // loads the uploaded address.
                    Glide.with(mApplication).load(file).into(mPicView);
                    compressFile(file, new OnLubanFinishListener() {
                        @Override
                        public void finish(File file) {
                            uploadIcon(file);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToastSafe("选择图片失败，请重新选择");
                } finally {
                    // This cursor is local, so it is closed here. The camera branch's cursor stays
                    // in actualimagecursor.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actualimagecursor != null) {
            actualimagecursor.close();
        }
    }

    /**
     * 压缩图片
     */
    private void compressFile(File file, final OnLubanFinishListener listener) {
        // Sizes are logged in whole KB by integer division, so 1,500 bytes logs as 1KB.
        MyLog.d("lubanLog", "图片的大小为：" + (file.length() / 1024) + "KB");
        MyLog.d("lubanLog", "图片的路径为：" + file.getPath());
        // Luban compresses asynchronously. A failed compression uploads nothing and shows the
        // retry toast.
        Luban.with(getContext())
                .load(file)                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        MyLog.d("lubanLog", "压缩后图片的大小为：" + (file.length() / 1024) + "KB");
                        // Hands the compressed file on; both callers upload it from here.
                        listener.finish(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        MyLog.d("lubanLog", e.toString());
                        UIUtils.showToastSafe("选择图片失败，请重新选择");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Shows the loading view, which onSucceed, onError and showToast each dismiss. The file's own
     * name is sent along as the upload name.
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
    public void onSucceed(JsonObject jsonObject) {
        cancelLoading();
        // The address sits one level down in the response: the "results" value is read as a
        // string, then its "imgurl" field, so {"results":{"imgurl":U}} gives U.
        String results = JsonUtil.getMsg(jsonObject.toString(), "results");
        imgurl = JsonUtil.getMsg(results, "imgurl");
        // The new address becomes imgurl, which the back paths return, and is shown
        // center-cropped.
        Glide.with(mApplication).load(imgurl).centerCrop().into(mPicView);
    }

    @Override
    public void showToast(String msg) {
        cancelLoading();
        UIUtils.showToastSafe(msg);
    }

    /**
     * Single-method callback that carries Luban's output file from compressFile to the upload step
     * chosen by its caller.
     */
    private interface OnLubanFinishListener {
        void finish(File file);
    }
}
