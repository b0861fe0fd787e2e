package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.ReleaseDynamicPresenter;
import com.calnovo.huoyoyo.feature.view.ReleaseDynamicView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布动态
 */
public class ReleaseDynamicActivity extends BaseActivity implements ReleaseDynamicView<JsonObject>, View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView mCancelBtn;
    @BindView(R.id.tv_release)
    TextView mReleaseBtn;               //发布
    @BindView(R.id.rv_image)
    RecyclerView mImageView;            //图片
    @BindView(R.id.et_content)
    TextView mContentView;              //内容

    private ReleaseDynamicPresenter presenter;

    /**
     * Images selected at the moment release was tapped; onUploadSucceed compares the count of
     * uploaded URLs with this list's size.
     */
    private ArrayList<ImageItem> imageFile;
    /**
     * Each image's uploaded URL at the image's index, null until its upload answers.
     */
    private String[] imgurls;
    /**
     * Uploaded URLs in the order picked, each followed by a comma: two uploads "a" and "b" give
     * "a,b,". Each upload's answer builds it again from imgurls.
     */
    private String imgurl;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_dynamic);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        presenter = new ReleaseDynamicPresenter(this);
        presenter.attachView(this);

        mCancelBtn.setOnClickListener(this);
        mReleaseBtn.setOnClickListener(this);

        // The image grid has four columns.
        mImageView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageView.setHasFixedSize(true);
        mImageView.setAdapter(presenter.getAdapter());
    }

    @Override
    public void initData() {
        imgurl = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回图片
        presenter.resultIcon(resultCode, requestCode, data);
    }

    @Override
    public void onUploadSucceed(JsonObject object, int i) {
        cancelLoading();
        MyLog.e("发布动态上传图片", JsonUtil.getMsg(object.toString(), "results"));
        String url = JsonUtil.getMsg(object.toString(), "results");
        // Each upload's URL takes its image's place, so the URLs keep the order picked, each with a
        // trailing comma.
        imgurls[i] = JsonUtil.getMsg(url, "imgurl");
        imgurl = "";
        for (String u : imgurls) if (u != null) imgurl = imgurl + u + ",";
        // The post is sent once every image's URL has arrived; uploads may answer in any order.
        if (imgurl.split(",").length == imageFile.size()) {
            presenter.releaseDynamic(SharedPreUtils.getString("TOKEN", ""), mContentView.getText().toString(), imgurl);
        }
    }

    @Override
    public void releaseSucceed(JsonObject object) {
        UIUtils.showToastSafe("发布动态成功");
        finish();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:

                finish();

                break;
            case R.id.tv_release:

                //上传文件
                //循环上传
                MyLog.e("imgurl", imgurl);
                imageFile = presenter.getSelImageList();
                imgurls = new String[imageFile.size()];

                // With no images the post goes out at once with an empty URL list.
                if (imageFile.size() > 0) {
                    for (int i = 0; i < imageFile.size(); i++) {
                        // The anonymous listener needs an effectively final copy of i.
                        final int finalI = i;
                        // Each image is compressed and uploaded separately, and the callbacks may
                        // finish in any order.
                        compressFile(new File(imageFile.get(i).path), new OnLubanFinishListener() {
                            @Override
                            public void finish(File file) {
                                presenter.uploadIcon(file.getName(), file, finalI);
                            }
                        });
                    }
                } else {
                    presenter.releaseDynamic(SharedPreUtils.getString("TOKEN", ""), mContentView.getText().toString(), "");
                }


                break;
        }
    }

    /**
     * Called with the compressed file once Luban finishes.
     */
    private interface OnLubanFinishListener {
        void finish(File file);
    }

    /**
     * 压缩文件
     */
    private void compressFile(File file, final OnLubanFinishListener listener) {
        MyLog.d("lubanLog", "图片的大小为：" + (file.length() / 1024) + "KB");
        MyLog.d("lubanLog", "图片的路径为：" + file.getPath());
        // Luban compresses asynchronously; onSuccess receives the new file.
        Luban.with(getContext())
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        MyLog.d("lubanLog", "压缩后图片的大小为：" + (file.length() / 1024) + "KB");
                        listener.finish(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the listener is never called, so that image is not uploaded and
                        // the post is not sent; the user is told and may release again.
                        MyLog.d("lubanLog", e.toString());
                        UIUtils.showToastSafe("图片压缩失败，请重新发布");
                    }
                }).launch();
    }
}
