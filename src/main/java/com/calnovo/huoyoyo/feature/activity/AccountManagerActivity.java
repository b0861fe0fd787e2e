/*
 * Shows the account's masked phone number and opens the change-number screen with the full number.
 * Both numbers arrive as intent extras, "mobiletel" and "mobiletel1", and only the first is
 * forwarded. When the change flow reports 200, this screen also closes with result 200.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AccountManagerActivity extends BaseActivity{

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;

    private String mobiletel;
    private String maskedMobiletel;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
    }

    @Override
    public void initData() {
        // mobiletel is passed on to the change screen, while the masked number is only displayed.
        mobiletel=getIntent().getStringExtra("mobiletel");
        maskedMobiletel=getIntent().getStringExtra("mobiletel1");
        // mPhoneView must already be bound here. A missing extra leaves the text null, which a
        // TextView shows as empty.
        mPhoneView.setText(maskedMobiletel);
    }

    public void alterClick(View view){

        // The unmasked number goes under the same "mobiletel" key, with 200 as the request code
        // that onActivityResult checks for.
        Intent intent = new Intent(this,AlterAccountActivity.class);
        intent.putExtra("mobiletel",mobiletel);
        UIUtils.startActivityForResult(intent, 200);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a success (200) for request 200 closes this screen and reports 200 upward.
        if(requestCode == 200 && resultCode == 200){
            setResult(200);
            finish();
        }
    }
}
