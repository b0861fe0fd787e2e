/*
 * Renders a grid of region names as selectable chips. type chooses which LookGoodsBean field is
 * shown, and checkItemPosition marks the single highlighted chip. setCheckItem stores the position
 * and rebinds every row, so the previous selection reverts to the unchecked style.
 */
package com.calnovo.huoyoyo.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.utils.UIUtils;

public class LookGoodsProvinceAdaapter extends BaseQuickAdapter<LookGoodsBean, BaseViewHolder> {
    /**
     * -1 means no chip is selected; any row whose position differs from this value is drawn
     * unchecked.
     */
    private int checkItemPosition = -1;
    private int type;

    public LookGoodsProvinceAdaapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    @SuppressLint("NewApi")
    protected void convert(BaseViewHolder helper, LookGoodsBean item) {
        int screenWidth = UIUtils.getScreenWidth();
        TextView textView = helper.getView(R.id.tv_province);
        // Each chip is screen width / 3.4 wide, truncated (for example, 1080 / 3.4 = 317.6 gives
        // 317 px), with a 10 dp bottom margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth / 3.4), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,UIUtils.dip2px(10));
        textView.setLayoutParams(layoutParams);
        // Type 0 shows p_title, types 1 and 2 show title, type 3 shows c_title and type 4 shows
        // a_title; any other value leaves the text unset.
        if (type == 0) {     //省
            helper.setText(R.id.tv_province, item.p_title);
        } else if (type == 1 || type == 2) {
            helper.setText(R.id.tv_province, item.title);
        } else if (type == 3) {   //市
            helper.setText(R.id.tv_province, item.c_title);
        } else if (type == 4) {    //县区
            helper.setText(R.id.tv_province, item.a_title);
        }
        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getPosition()) {
                textView.setTextColor(mContext.getResources().getColor(R.color.nav_text_select_color));
                textView.setBackgroundResource(R.drawable.bg_check);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color));
                textView.setBackgroundResource(R.drawable.bg_uncheck);
            }
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color));
            textView.setBackgroundResource(R.drawable.bg_uncheck);
        }

    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new field appears only as rows are next bound.
     */
    public void setType(int type) {
        this.type = type;
    }
}
