/*
 * Renders LookGoodsBean choices as fixed-width labels, picking which title field to show from the
 * type code and highlighting at most one row. setCheckItem stores the chosen position and redraws
 * every row, and convert compares each row's position against it. setType only switches the title
 * field and does not refresh rows, so the change shows on the next bind.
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

import java.util.List;

public class AddCircuitAdaapter extends BaseQuickAdapter<LookGoodsBean,BaseViewHolder>{

    private int type=0;//区分添加路线还是查看商品弹框标示 0->省，1->市，2->区，3，景点主题,4，景点类型
    /**
     * -1 means no row is selected, so every row gets the default text color and background.
     */
    private int checkItemPosition=-1;

    public AddCircuitAdaapter(int layoutResId, List<LookGoodsBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    @SuppressLint("NewApi")
    protected void convert(BaseViewHolder helper, LookGoodsBean item) {

        int width= UIUtils.getScreenWidth();

        TextView tv=helper.getView(R.id.tv_province);
        // Each label is a fixed 1/4.7 of the screen width, e.g. a 1080 px screen gives 229 px,
        // with a 7 dp bottom margin.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(width/4.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0, UIUtils.dip2px(7));
        tv.setLayoutParams(params);
        // A type outside 0 to 4 sets no text, so the label keeps whatever text the reused row view
        // already had.
        if (type==0){
            helper.setText(R.id.tv_province,item.p_title);
        }else if (type==1||type==2){
            helper.setText(R.id.tv_province,item.title);
        }else if (type==3){
            helper.setText(R.id.tv_province,item.c_title);
        }else if (type==4){
            helper.setText(R.id.tv_province,item.a_title);
        }

        if (checkItemPosition!=-1){
            if (checkItemPosition==helper.getPosition()){
                tv.setTextColor(mContext.getResources().getColor(R.color.nav_text_select_color));
                tv.setBackgroundResource(R.drawable.bg_addcircuit_check);
            }else {
                tv.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tv.setBackgroundResource(R.drawable.bg_direct_style);
            }
        }else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tv.setBackgroundResource(R.drawable.bg_direct_style);
        }
    }

    public void setCheckItem(int position){
        this.checkItemPosition=position;
        notifyDataSetChanged();
    }


    public void setType(int type) {
        this.type = type;
    }
}
