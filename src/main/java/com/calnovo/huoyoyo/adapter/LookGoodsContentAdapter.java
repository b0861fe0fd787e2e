/*
 * Binds posted goods listings, showing the route, rating, cargo summary, date and the poster's
 * avatar, and wires three row actions: text message, phone dial and complaint. Each action applies
 * the same gate. With no stored token it opens the login screen. With userstate 1 it acts only
 * when source is 2, shows a refusal toast when source is 1 and does nothing otherwise. userstate 2
 * shows an under-review toast, and any other state opens the authentication screen. setUserState
 * supplies the gate values, which are read when a button is clicked, so later calls affect rows
 * already bound.
 */
package com.calnovo.huoyoyo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.LookGoodsContentBean;
import com.calnovo.huoyoyo.feature.activity.AuthenticationActivity;
import com.calnovo.huoyoyo.feature.activity.ComplainActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CircleImageView;

import java.util.List;

public class LookGoodsContentAdapter extends BaseQuickAdapter<LookGoodsContentBean.SendOutGoodslist, BaseViewHolder> {

    /**
     * Stays 0 until setUserState is called, and in that state every action sends a logged-in user
     * to the authentication screen.
     */
    private int userstate;
    private int source;
    public LookGoodsContentAdapter(int layoutResId, @Nullable List<LookGoodsContentBean.SendOutGoodslist> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final LookGoodsContentBean.SendOutGoodslist sendOutGoodslist) {
        helper.setText(R.id.tv_s_province, sendOutGoodslist.b_ptitle);
        helper.setText(R.id.tv_s_city, sendOutGoodslist.b_ctitle);
        helper.setText(R.id.tv_s_region, sendOutGoodslist.b_atitle);
        helper.setText(R.id.tv_e_province, sendOutGoodslist.e_ptitle);
        helper.setText(R.id.tv_e_city, sendOutGoodslist.e_ctitle);
        helper.setText(R.id.tv_e_region, sendOutGoodslist.e_atitle);
        helper.setText(R.id.tv_rating, sendOutGoodslist.score);
        // The cargo fields are joined with a middle dot, and the remark is appended as a fifth
        // part only when it is non-empty.
        if(!StringUtils.isEmpty(sendOutGoodslist.remark)){
            helper.setText(R.id.tv_info, sendOutGoodslist.longtitle + "·" + sendOutGoodslist.modeltitle + "·" + sendOutGoodslist.goods_weight + "·" + sendOutGoodslist.typetitle + "·"+sendOutGoodslist.remark);

        }else{

          helper.setText(R.id.tv_info, sendOutGoodslist.longtitle + "·" + sendOutGoodslist.modeltitle + "·" + sendOutGoodslist.goods_weight + "·" + sendOutGoodslist.typetitle );
        }
        // Keeps the first ten characters of the creation date; a string shorter than that makes
        // substring throw.
        helper.setText(R.id.tv_date, sendOutGoodslist.creationdate.substring(0, 10));
        CircleImageView imageView = helper.getView(R.id.iv_portrait);
        Glide.with(mContext).load(sendOutGoodslist.userpic).error(R.mipmap.ic_user).into(imageView);
        helper.setText(R.id.tv_name, sendOutGoodslist.zsname);
        helper.setOnClickListener(R.id.ll_send_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check reads the stored token on every click rather than once at bind
                // time.
                if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
                    if (userstate == 1) {
                        if(source==1){

                            UIUtils.showToastSafe("您已认证货主身份，不能联系货主信息");
                        }else  if(source==2){
                            // The smsto URI with ACTION_SENDTO opens a messaging app addressed to
                            // the poster's number.
                            Uri smsToUri = Uri.parse("smsto:" + sendOutGoodslist.goods_mobiletel);
                            Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            // NEW_TASK is required because starting an activity from a context
                            // that is not an Activity needs it.
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(mIntent);
                        }
                    } else if (userstate == 2) {
                        UIUtils.showToastSafe("认证信息正在审核中，审核成功后方可联系货主");
                    } else {
                        UIUtils.startActivity(AuthenticationActivity.class);
                    }
                } else {
                    UIUtils.startActivity(LoginActivity.class);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_call_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
                    // If the number fails this check, the button does nothing for a logged-in
                    // user: no toast and no authentication prompt.
                    if (PhoneNumberUtils.isGlobalPhoneNumber(sendOutGoodslist.goods_mobiletel)) {
                        if (userstate == 1) {
                            if(source==1){

                                UIUtils.showToastSafe("您已认证货主身份，不能联系货主信息");
                            }else  if(source==2){
                                // ACTION_DIAL only fills in the dialer, and the user still has to
                                // place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sendOutGoodslist.goods_mobiletel));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        } else if (userstate == 2) {
                            UIUtils.showToastSafe("认证信息正在审核中，审核成功后方可联系货主");
                        } else {
                            UIUtils.startActivity(AuthenticationActivity.class);
                        }
                    }
                } else {
                    UIUtils.startActivity(LoginActivity.class);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_complain, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
                    if (userstate == 1) {
                        if(source==1){

                            UIUtils.showToastSafe("您是认证货主身份，不能投诉");
                        }else  if(source==2){
                            Intent intent = new Intent(mContext, ComplainActivity.class);
                            // The complaint screen receives the poster's user id under the key
                            // b_userid.
                            intent.putExtra("b_userid", sendOutGoodslist.goods_userid);
                            UIUtils.startActivity(intent);
                        }
                    } else if (userstate == 2) {
                        UIUtils.showToastSafe("认证信息正在审核中，审核成功后方投诉");
                    } else {
                        UIUtils.startActivity(AuthenticationActivity.class);
                    }
                } else {
                    UIUtils.startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Neither value triggers a rebind, and none is needed, because the click handlers read both
     * fields when a button is clicked.
     */
    public void setUserState(int userstate, int source) {
        this.source=source;
        this.userstate = userstate;
    }
}
