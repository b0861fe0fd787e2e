/*
 * Binds each MessageListBean into a caller-supplied layout with its title, creation date and
 * introduction, plus a read marker.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.MessageListBean;

import java.util.List;

public class ServerMessageAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {
    public ServerMessageAdapter(int layoutResId, @Nullable List<MessageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.create_date);
        helper.setText(R.id.tv_content, item.introduction);
        // The is_read view is shown only when isread equals 1. Any other value hides it, so every
        // bind sets its visibility and a recycled row never keeps the previous message's marker.
        if (item.isread == 1) {
            // 已读
            helper.setVisible(R.id.is_read, true);
        } else {
            // 未读
            helper.setVisible(R.id.is_read, false);
        }
    }
}
