/*
 * Drives the post-a-dynamic screen. It owns the list of chosen images, builds the grid adapter on
 * that list, merges results from the picker and preview screens back into it, uploads single
 * images and posts the final text. getAdapter must be called before resultIcon, which writes to
 * the adapter. uploadIcon shows the loading view but cancels it only on failure or error, so after
 * a success the view is left to hide it.
 */
package com.calnovo.huoyoyo.feature.presenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.ImagePickerAdapter;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.ReleaseDynamicActivity;
import com.calnovo.huoyoyo.feature.view.ReleaseDynamicView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.widgets.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 发布动态: picks up to 9 images, uploads them one by one, then posts the text with their URLs.
 */
public class ReleaseDynamicPresenter extends BasePresenter<ReleaseDynamicView<JsonObject>> {
    /**
     * These request codes tag the picker and preview launches, so resultIcon can tell which screen
     * answered.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;
    private static final int MAX_IMG_COUNT = 9;

    private ReleaseDynamicActivity mActivity;
    /**
     * This single list is shared by the adapter, the picker limit and getSelImageList. It is
     * changed in place and never replaced.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private ImagePickerAdapter adapter;

    public ReleaseDynamicPresenter(ReleaseDynamicActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The add tile (-1) asks camera or album; an image opens the preview, where it can be removed.
     */
    public RecyclerView.Adapter getAdapter() {
        // The adapter is built on the same list object that resultIcon later changes.
        adapter = new ImagePickerAdapter(mActivity, selImageList, MAX_IMG_COUNT);
        adapter.setOnItemClickListener((view, position) -> {
            if (position == -1) {
                SelectDialog dialog = new SelectDialog(mActivity, R.style.transparentFrameWindowStyle,
                        (parent, v, which, id) -> {
                            // The picker may only add what is left of the 9. For example, with 6
                            // images chosen the limit becomes 3.
                            ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT - selImageList.size());
                            Intent intent = new Intent(mActivity, ImageGridActivity.class);
                            if (which == 0) intent.putExtra("TAKE", true); // 直接调起相机
                            mActivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }, Arrays.asList("拍照", "相册"));
                // The dialog is shown only while the activity is still running, since showing a
                // dialog on a finishing activity can fail with a bad window token.
                if (!mActivity.isFinishing()) dialog.show();
            } else {
                Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
                // The preview gets a copy of the adapter's images, so anything removed there
                // reaches this screen only through the list returned to resultIcon.
                intent.putExtra("extra_image_items", new ArrayList<>(adapter.getImages()));
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                mActivity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        });
        return adapter;
    }

    /**
     * 获取返回图片: 1004 appends the new picks, 1005 replaces the selection with the preview's list.
     */
    @SuppressWarnings("unchecked")
    public void resultIcon(int resultCode, int requestCode, Intent data) {
        if (data == null) return;
        // Any other pair of result and request codes leaves the selection unchanged and skips the
        // adapter update. A null list from the picker also leaves the selection unchanged.
        if (resultCode == 1004 && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) selImageList.addAll(images);
        } else if (resultCode == 1005 && requestCode == REQUEST_CODE_PREVIEW) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images == null) return;
            // The list is cleared and refilled rather than reassigned, so the adapter and any
            // caller holding it keep the same object.
            selImageList.clear();
            selImageList.addAll(images);
        } else {
            return;
        }
        adapter.setImages(selImageList);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ImageItem> getSelImageList() {
        return selImageList;
    }

    /**
     * 上传图片; index tells the view which image answered.
     */
    public void uploadIcon(String fileName, File file, final int index) {
        mActivity.showLoadingView();
        ModelData.newInstance(mActivity).uploadIcon(fileName, file, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                // Success leaves the loading view up. The index lets the view match this reply to
                // the image it belongs to.
                getView().onUploadSucceed(data, index);
            }

            @Override
            public void onFailure(String msg) {
                mActivity.cancelLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                mActivity.cancelLoading();
                getView().onError();
            }
        });
    }

    /**
     * 发布动态; imglist is "url1,url2," or "".
     */
    public void releaseDynamic(String token, String content, String imglist) {
        // Unlike uploadIcon, this neither shows nor cancels the loading view.
        ModelData.newInstance(mActivity).releaseDynamic(token, content, imglist, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                getView().releaseSucceed(data);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }
}
