/*
 * Binds a list of image URLs into fixed-size image cells, loading each with Glide and a default
 * image that serves as both placeholder and error image. convert sizes each cell from the screen
 * width according to type. It then records the cell's ImageView by adapter position in two
 * parallel lists, which callers read back through getImageView and getViews. setType has to be
 * called before binding, because only convert reads it and nothing here triggers a rebind.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.DynamicBean;
import com.calnovo.huoyoyo.bean.DynamicImageBean;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicAdapter extends BaseQuickAdapter<DynamicBean.ImgUrlList, BaseViewHolder> {
    private ArrayList<DynamicImageBean> imageViews = new ArrayList<>();
    private List<View> mViews = new ArrayList<>();
    private List<Integer> xData = new ArrayList<>();
    private List<Integer> yData = new ArrayList<>();
    private int type;

    public DynamicPicAdapter(int layoutResId, @Nullable List<DynamicBean.ImgUrlList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.ImgUrlList imgUrlList) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // One entry per position, at that position: binding a position again replaces its entry.
        int position = helper.getPosition();
        while (imageViews.size() <= position) imageViews.add(null);
        imageViews.set(position, new DynamicImageBean(helper.getView(R.id.iv_image), position));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Type 1 subtracts smaller margins, so its cells come out larger; for example, with a 1080
        // px screen and dip2px(35) returning 105, the width is (1080 - 105) / 3 = 325.
        if (type == 1) {
            layoutParams.width = (UIUtils.getScreenWidth() - UIUtils.dip2px(35)) / 3;
            layoutParams.height = (UIUtils.getScreenWidth() - UIUtils.dip2px(45)) / 3;
        } else {
            layoutParams.width = (UIUtils.getScreenWidth() - UIUtils.dip2px(100)) / 3;
            layoutParams.height = (UIUtils.getScreenWidth() - UIUtils.dip2px(90)) / 3;
        }

        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(imgUrlList.imgurl)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .centerCrop()
                .into(imageView);
        while (mViews.size() <= position) mViews.add(null);
        mViews.set(position, imageView);
    }

    /**
     * Returns the live list, so callers see entries replaced by later binds.
     */
    public ArrayList<DynamicImageBean> getImageView() {
        return imageViews;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live list, whose entries may be null for positions not yet bound.
     */
    public List<View> getViews() {
        return mViews;
    }
}
