/*
 * Collects an account and a password and hands them to a presenter for login. On success it stores
 * the returned session as TOKEN and stores the user id; IssueActivity sends that TOKEN with its
 * requests. When the screen was launched with a type extra, it returns result 200 to its caller,
 * and otherwise it opens MainActivity. Clicks on all six controls go through one onClick switch,
 * and a returning request with code 200 also closes this screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.UserBean;
import com.calnovo.huoyoyo.feature.presenter.LoginPresenter;
import com.calnovo.huoyoyo.feature.view.LoginView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

public class LoginActivity extends BaseActivity implements LoginView<JsonObject>,View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView mBackBtn;                                            //返回按钮

    @BindView(R.id.et_account)
    EditText mAccountView;                                         //账户
    @BindView(R.id.et_password)                                    //输入框
    EditText mPasswordView;                                        //密码

    @BindView(R.id.tv_register)                                    //注册
            TextView mRegisterView;
    @BindView(R.id.tv_find_password)
    TextView mFindPasswordView;                                    //找回密码

    @BindView(R.id.btn_login)
    Button mLoginBtn;                                              //登录按钮

    @BindView(R.id.iv_del_account)
    ImageView mDelAccountBtn;                                       //删除账户输入按钮
    @BindView(R.id.iv_del_password)                                 //删除密码输入按钮
    ImageView mDelPasswordBtn;

    /**
     * Stays -1 when the launching intent has no type extra; loging uses that to choose between
     * returning to the caller and opening the main screen.
     */
    private int type=-1;
    private LoginPresenter presenter;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //设置状态栏颜色
        initWindow(R.color.color_white);

        //获取activity的类型
        type=getIntent().getIntExtra("type",-1);
    }

    @Override
    protected void initView() {
        // The presenter is created here, not in initData, because the button-state setup below
        // needs it.
        presenter=new LoginPresenter(LoginActivity.this);
        presenter.attachView(LoginActivity.this);

        //设置登录按钮状态
        presenter.setLoginBtnState(mAccountView,mPasswordView,mLoginBtn,mDelAccountBtn,mDelPasswordBtn);
        mBackBtn.setOnClickListener(LoginActivity.this);                 //后退
        mRegisterView.setOnClickListener(LoginActivity.this);            //注册
        mLoginBtn.setOnClickListener(LoginActivity.this);                //登录
        mDelAccountBtn.setOnClickListener(LoginActivity.this);           //删除用户输入
        mDelPasswordBtn.setOnClickListener(LoginActivity.this);          //删除密码输入
        mFindPasswordView.setOnClickListener(LoginActivity.this);        //找回密码
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.btn_login:
               //登录
               presenter.login(mAccountView.getText().toString(),mPasswordView.getText().toString());
               break;
           case R.id.iv_back:
               // Result 100 on back differs from the 200 set after a successful login, so a caller
               // can tell the two apart.
               setResult(100);                                               //返回到上一个activity
               finish();                                                      //结束当前activity
               break;
           case R.id.tv_register:
               //注册
               presenter.register();
               break;
           case R.id.iv_del_account:
               //删除账户输入
               mAccountView.setText("");
               break;
           case R.id.iv_del_password:
               //删除密码输入
               mPasswordView.setText("");
               break;
           case R.id.tv_find_password:
               //找回密码
               presenter.alterPasseord();
               break;
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Any child screen started with request code 200 closes this one when it returns,
            // whatever its result code.
            case 200:
                finish();                                                        //结束当前activity
                break;
        }
    }

    /**
     * 登录成功
     * @param response 登录返回的数据
     */

    @Override
    public void loging(JsonObject response) {

        //转换数据
        UserBean user= JsonUtil.getProjects(response.toString(),UserBean.class);

        MyLog.e("用户个人信息", user.results.toString());


        //保存登录信息
        SharedPreUtils.setString("TOKEN", user.results.usersession);
        SharedPreUtils.setString("user_id", user.results.userid);

        //非默认下，验证该页面的类型
        if (type!=-1){
            setResult(200);                                                         //登录成功返回上一页
            finish();                                                              //结束当前activity
        }else {
            // finish is called before MainActivity is started, so this screen does not stay
            // beneath it.
            finish();                                                              //结束当前activity
            UIUtils.startActivity(MainActivity.class);                   //跳转到主页面
        }
    }

}
