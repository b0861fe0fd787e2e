package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.BankCardBean;

import java.util.List;

/**
 * 我的银行卡列表适配器
 *
 */

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {

    public BankCardAdapter(int layoutResId, @Nullable List<BankCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {

        // Final so the anonymous target below can reach it.
        final ImageView bankPic = helper.getView(R.id.iv_bank_pic);
        // The target is bound to bankPic, so a recycled row's earlier load is cancelled and its old
        // picture cleared; the loaded drawable is set on bankPic by hand. No placeholder or error
        // image is configured, so the row stays blank until loading finishes.
        Glide.with(mContext).load(item.bankimg).into(new GlideDrawableImageViewTarget(bankPic) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                bankPic.setImageDrawable(resource);
            }
        });

    }


}
