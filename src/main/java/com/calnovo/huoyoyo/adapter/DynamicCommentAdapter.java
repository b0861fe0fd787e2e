/*
 * Formats each comment of a post as a name line and a content line, using a reply form when both
 * the sender and the addressee are known.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.DynamicBean;
import com.calnovo.huoyoyo.utils.StringUtils;

import java.util.List;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicBean.Commentlist, BaseViewHolder> {
    public DynamicCommentAdapter(int layoutResId, @Nullable List<DynamicBean.Commentlist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.Commentlist item) {
        // With sender "A" and addressee "B" the line reads "A回复B:"; if either is empty, only the
        // sender and a colon are shown.
        if (!StringUtils.isEmpty(item.fromusername) && !StringUtils.isEmpty(item.tousernickname)) {
            helper.setText(R.id.tv_comment_name, item.fromusername + "回复" + item.tousernickname + ":");
        } else {
            helper.setText(R.id.tv_comment_name, item.fromusername + ":");
        }

        helper.setText(R.id.tv_comment, item.commentcontent);
    }
}
