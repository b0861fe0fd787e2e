/*
 * Binds each MessageListBean to one list row: its title and create_date go into the two text
 * views, and Glide loads its logo into iv_logo.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.MessageListBean;

import java.util.List;

public class ActivityMessageAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {


    public ActivityMessageAdapter(int layoutResId, @Nullable List<MessageListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MessageListBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.create_date);
        // No placeholder or error image is set here, so iv_logo has no fallback image while
        // loading or if loading fails.
        Glide.with(mContext).load(item.logo).into((ImageView) helper.getView(R.id.iv_logo));
    }

}
