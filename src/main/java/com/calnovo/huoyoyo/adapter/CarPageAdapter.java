/*
 * Binds each CarListDataBean to a car row: a resized thumbnail loaded by Glide, the title, and a
 * price line whose form depends on carType. setCarType switches between full-price and instalment
 * display but does not refresh rows, so the change shows on the next bind.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.CarListDataBean;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.util.List;

/**
 * 车列表
 *
 */
public class CarPageAdapter extends BaseQuickAdapter<CarListDataBean,BaseViewHolder> {

    /**
     * Any value other than 1, including the default 0, shows the plain price.
     */
    private int carType;//0->非分期，1分期

    public CarPageAdapter(int layoutResId, @Nullable List<CarListDataBean> data) {
        super(layoutResId, data);
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListDataBean item) {

        ImageView iv=helper.getView(R.id.iv_car_image);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) iv.getLayoutParams();
        // The thumbnail is 1/2.9 of the screen width at a 1.4 aspect ratio, e.g. a 1080 px screen
        // gives 372 by 265 px.
        int width=(int)(UIUtils.getScreenWidth()/2.9);
        int height= (int) (width/1.4);
        params.width=width;
        params.height=height;
        iv.setLayoutParams(params);

        Glide.with(mContext)
                .load(item.imgurl)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(iv);

        helper.setText(R.id.tv_title,item.title);

        if (carType==1){
            helper.setText(R.id.tv_payment,"首付"+item.installment_down_payment+"万");
        }else {
            helper.setText(R.id.tv_payment,item.money+"万");
        }

        // The monthly view is hidden, not just left alone, so a reused row does not keep an
        // earlier instalment amount.
        if (carType==1){
            helper.setVisible(R.id.tv_monthly_money,true);
            helper.setText(R.id.tv_monthly_money,"月供"+item.installment_month_payment+"元");
        }else {
            helper.setVisible(R.id.tv_monthly_money,false);
        }

    }

}
