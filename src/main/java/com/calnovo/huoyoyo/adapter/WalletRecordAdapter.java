/*
 * Binds each WalletRecordBean into one SuperTextView per row. The title, date and amount go into
 * three corners of the view. A withdrawal status with its own colour goes into the fourth corner,
 * but only for sourcetype 4 records in one of three known states. Every other record shows an
 * empty status.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.WalletRecordBean;

import java.util.List;

public class WalletRecordAdapter extends BaseQuickAdapter<WalletRecordBean, BaseViewHolder> {
    public WalletRecordAdapter(int layoutResId, @Nullable List<WalletRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletRecordBean item) {
        // SuperTextView has four text corners. Left top is the title, left bottom the creation
        // date, right top the amount, and right bottom the status set below.
        SuperTextView superTextView = helper.getView(R.id.stv_info);
        superTextView.setLeftTopString(item.title);
        superTextView.setLeftBottomString(item.create_date);
        superTextView.setRightTopString(item.money);
        // Only records with sourcetype 4 get a status. State 1 shows in green; states 2 and 3 show
        // in red. Any other sourcetype or state shows none, also in a recycled row.
        superTextView.setRightBottomString("");
        if (item.sourcetype == 4) {
            if (item.state == 1) {
                superTextView.setRightBottomString("提现成功");
                // The colour changes only along with a status text. An empty status leaves the
                // last colour in place, but it shows nothing.
                superTextView.setRightBottomTextColor(mContext.getResources().getColor(R.color.color_green));
            } else if (item.state == 2) {
                superTextView.setRightBottomString("处理中");
                superTextView.setRightBottomTextColor(mContext.getResources().getColor(R.color.color_me_red));
            } else if (item.state == 3) {
                superTextView.setRightBottomString("提现失败");
                superTextView.setRightBottomTextColor(mContext.getResources().getColor(R.color.color_me_red));
            }
        }
    }
}
