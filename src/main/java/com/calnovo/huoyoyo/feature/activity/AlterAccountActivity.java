/*
 * Lets the user change the account phone number. The old number must equal the one received in the
 * "mobiletel" extra, and both numbers must pass Util's phone check. On success, the new number
 * goes to AlterAccountCodeActivity under "phone" with request code 200. On failure, one toast
 * names the first problem found. A 200 result from that next step ends this screen with 200 as
 * well.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AlterAccountActivity extends BaseActivity{

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.et_phone)
    EditText mOldPhoneView;
    @BindView(R.id.et_new_phone)
    EditText mNewPhoneView;

    private String mobiletel;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_aacount);
        initWindow(R.color.white);
        // If the extra is absent, mobiletel stays null, equals never matches, and so every attempt
        // fails the check.
        mobiletel=getIntent().getStringExtra("mobiletel");
    }

    @Override
    protected void initView() {

        mTopTitleView.setActivity(this);

    }

    @Override
    public void initData() {

    }

    public void alterClick(View view){
        if(Util.getInstance().checkPhone(mOldPhoneView.getText().toString())&&Util.getInstance().checkPhone(mNewPhoneView.getText().toString())
                &&mOldPhoneView.getText().toString().equals(mobiletel)){

            Intent intent = new Intent(this,AlterAccountCodeActivity.class);
            intent.putExtra("phone",mNewPhoneView.getText().toString());
            UIUtils.startActivityForResult(intent, 200);

        }else {
            // Only the first failing check is shown, in this order: empty old number, empty new
            // number, invalid or mismatched old number, then invalid new number. For example, an
            // old number that is valid but differs from mobiletel, paired with a valid new one,
            // gets the third message.
            if(StringUtils.isEmpty(mOldPhoneView.getText().toString())){
                UIUtils.showToastSafe("请输入旧的手机号");
            }else if(StringUtils.isEmpty(mNewPhoneView.getText().toString())){
                UIUtils.showToastSafe("请输入新的手机号");
            }else if (!Util.getInstance().checkPhone(mOldPhoneView.getText().toString())||!mOldPhoneView.getText().toString().equals(mobiletel)){
                UIUtils.showToastSafe("请输入正确的旧的手机号");
            }else if (!Util.getInstance().checkPhone(mNewPhoneView.getText().toString())){
                UIUtils.showToastSafe("请输入正确的新手机号");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A success (200) for request 200 closes this screen and passes 200 back to its caller.
        if(requestCode == 200 && resultCode == 200){
            setResult(200);
            finish();
        }
    }
}
