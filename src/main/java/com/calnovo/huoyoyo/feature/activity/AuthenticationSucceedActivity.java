package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.widgets.TopTitleView;

/**
 * "Submitted, under review". Any way out returns a data Intent, which makes CarFragment close the
 * verification screen too.
 */
public class AuthenticationSucceedActivity extends BaseActivity {

    private TopTitleView mTopTitleView;
    private Button mCompleteBtn;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_succeed);
        initWindow(R.color.white);
    }

    @Override
    public void initData() {
        setResult(RESULT_OK, new Intent());
    }

    @Override
    protected void initView() {
        // No ButterKnife binding is generated for this screen: views are looked up here.
        mTopTitleView = findViewById(R.id.top_title);
        mCompleteBtn = findViewById(R.id.btn_complete);
        mTopTitleView.setActivity(this);
        mCompleteBtn.setOnClickListener(v -> finish());
    }
}
