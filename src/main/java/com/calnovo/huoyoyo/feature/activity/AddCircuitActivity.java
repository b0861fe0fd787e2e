/*
 * Sets up a screen with a title bar and an origin field. Tapping the origin field shows an
 * AddCircuitPop anchored to it. The popup is created on the first tap and reused on later taps, so
 * anything it holds carries over between showings. initData does nothing here.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.popup.AddCircuitPop;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AddCircuitActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tv_origin)
    TextView mOrigionBtn;

    private AddCircuitPop popup;



    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circuit);
        initWindow(R.color.color_white);
    }
    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        // Only the origin field gets this listener, so onClick handles just that one id.
        mOrigionBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_origin:
                if(popup==null){
                    popup=new AddCircuitPop(this,1);
                }
                popup.showPop(mOrigionBtn);
                break;
        }
    }
}
