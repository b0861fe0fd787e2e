/*
 * Lets the user write feedback, attach up to eight images, and submit the text together with the
 * images' upload URLs. Tapping the add cell opens a camera or album dialog. Picked images come
 * back in onActivityResult, are added to selImageList and are uploaded one by one through the
 * presenter, and its success callback records each file's URL in imgurls. Tapping an image opens a
 * preview, and the list it returns replaces the selection. On submit, the URLs of the images still
 * selected are joined and sent with the token and the text, and feedbackOnSucceed then closes the
 * screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.ImagePickerAdapter;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.FeedbackPresenter;
import com.calnovo.huoyoyo.feature.view.FeedbackView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.SelectDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback screen: the user writes text and may attach images, and the upload URLs are sent with the
 * text.
 */
public class FeedbackActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, FeedbackView<JsonObject>, View.OnClickListener {
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.rv_image)
    RecyclerView mImageView;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.et_idea)
    EditText mIdeaView;

    /**
     * Position value that the item listener treats as the add-image cell rather than a chosen
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These request codes tell the picker result apart from the preview result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private FeedbackPresenter presenter;
    private ImagePickerAdapter adapter;

    /**
     * Upper bound on selected images, shared by the adapter and by the picker's per-pick limit.
     */
    private int maxImgCount = 8;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Each uploaded file with its returned URL; on submit only the images still chosen send theirs.
     */
    private Map<File, String> imgurls = new HashMap<>();

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initWindow(R.color.color_white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        selImageList = new ArrayList<>();
        // The adapter is handed selImageList, and setImages is called with that list after each
        // change.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Four images per row.
        mImageView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageView.setHasFixedSize(true);
        mImageView.setAdapter(adapter);

        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter must exist before any upload or submit, since both go through it.
        presenter = new FeedbackPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<String>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The pick limit is what remains of the cap, e.g. 3 chosen images leave 8 - 3
                    // = 5. Position 0 opens the camera through the TAKE extra, and position 1
                    // opens the album.
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent albumIntent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                            startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        } else {
            // Any other position previews the current images starting at the tapped one, and the
            // preview returns the images that remain.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is not shown once the activity is finishing, but it is still built and
        // returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 is handled only for the select request and adds the new images to those
        // already chosen. Code 1005 is handled only for the preview request and replaces the whole
        // list.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                    // Every image of this pick is uploaded.
                    for (ImageItem image : images) {
                        uploadIcon(new File(image.path));
                    }
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Replacing rather than adding keeps the removals made in the preview. Their
                    // URLs stay in imgurls, but submit skips them because it reads only
                    // selImageList.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }


    private void uploadIcon(File file) {
        // Each upload shows the loading view, and onSucceed hides it.
        showLoadingView();
        String fileName = file.getName();
        // The file is passed along with its name; onSucceed receives a File and stores the URL
        // under it.
        presenter.uploadIcon(fileName, file);
    }

    @Override
    public void onSucceed(JsonObject data, File file) {
        cancelLoading();
        // The URL is nested under "results", e.g. {"results":{"imgurl":"a.jpg"}} stores "a.jpg" for
        // the file.
        String results = JsonUtil.getMsg(data.toString(), "results");
        String imgString = JsonUtil.getMsg(results, "imgurl");
        // Keys are Files built from image paths. File equality compares paths, so onClick's new
        // File(image.path) finds the same entry.
        imgurls.put(file, imgString);
    }

    @Override
    public void feedbackOnSucceed(JsonObject data) {
        // A successful submit only closes the screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Without a stored token an empty string is sent. Each chosen image's URL is
                // followed by a comma.
                String imgurl = "";
                // Images whose upload has not yet returned a URL are left out. With URLs a.jpg and
                // b.jpg the string becomes "a.jpg,b.jpg,", and with none it stays empty.
                for (ImageItem image : selImageList) {
                    String url = imgurls.get(new File(image.path));
                    if (url != null) imgurl += url + ",";
                }
                presenter.submitFeedback(SharedPreUtils.getString("TOKEN", ""), mIdeaView.getText().toString(), imgurl);
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }
}
