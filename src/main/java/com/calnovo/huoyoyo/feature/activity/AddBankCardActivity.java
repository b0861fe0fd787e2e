/*
 * Lets the user bind a bank card. The opening bank is picked from a list fetched through
 * AddBankCardPresenter, and the name, card number and phone are typed. initData asks the presenter
 * for the banks with the stored token, and onOpenBankData fills two parallel lists of titles and
 * ids that the picker reads. Each change to a watched field re-runs a check that enables the bind
 * button only when all four fields hold text. The bind button sends the token and the fields to
 * the presenter, and onSucceed closes the screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.BankCardIdBean;
import com.calnovo.huoyoyo.feature.presenter.AddBankCardPresenter;
import com.calnovo.huoyoyo.feature.view.AddBankCardView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.BankCardTextWatcher;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseActivity implements AddBankCardView<JsonObject>,View.OnClickListener,TextWatcher{

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.et_name)
    EditText mNameView;
    @BindView(R.id.et_card_number)
    EditText mCardNumberView;
    @BindView(R.id.tv_opening_bank)
    TextView mOpeningBankView;
    @BindView(R.id.et_phone)
    EditText mPhoneView;
    @BindView(R.id.btn_binding)
    Button mBindingBtn;


    /**
     * Created and attached in initData; onClick calls it.
     */
    private AddBankCardPresenter presenter;
    private BankCardIdBean bankCardData;
    /**
     * Has the same length and order as bankIdData, so index i in one list matches index i in the
     * other.
     */
    private List<String> bankTitleData=new ArrayList<>();
    private List<String> bankIdData=new ArrayList<>();
    /**
     * Stays null until a bank is chosen in the picker.
     */
    private String bankID;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        mBindingBtn.setOnClickListener(this);
        mNameView.addTextChangedListener(this);
        mCardNumberView.addTextChangedListener(this);
        // Watching the bank label lets the button state follow a picker choice, because that
        // choice arrives through setText rather than through typing.
        mOpeningBankView.addTextChangedListener(this);
        mPhoneView.addTextChangedListener(this);
        mOpeningBankView.setOnClickListener(this);
        // Spaces in the shown card number are stripped wherever it is read, both in
        // afterTextChanged and when binding.
        BankCardTextWatcher.bind(mCardNumberView);
    }

    @Override
    public void initData() {
        presenter=new AddBankCardPresenter(this);
        presenter.attachView(this);
        presenter.getOpeningBankData(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_opening_bank:
                // A new picker is built on each tap, so it shows bankTitleData as it stands at
                // that moment.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // options1 indexes both parallel lists, so the shown title and the id sent
                        // stay paired. Before the banks have arrived there is nothing to choose.
                        if (bankTitleData.isEmpty()) return;
                        mOpeningBankView.setText(bankTitleData.get(options1));
                        bankID=bankIdData.get(options1);
                    }
                }).setContentTextSize(17).setSelectOptions(1).build();

                // If the list is still empty, the wheel has nothing in it, and a confirm is
                // dropped by the early return above.
                pvOptions.setPicker(bankTitleData);
                pvOptions.show();
                break;
            case R.id.btn_binding:
                // bankID is set only by the picker. The card number is sent as digits alone, but the
                // name and phone are sent as typed.
                presenter.addBankCard(SharedPreUtils.getString("TOKEN", ""),mNameView.getText().toString(),
                        bankID,mCardNumberView.getText().toString().replace(" ", ""),
                        mPhoneView.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Runs after any of the four watched fields changes. For example, a card field that holds
        // only spaces counts as empty once the spaces are removed, so the button stays disabled.
        if (!StringUtils.isEmpty(mNameView.getText().toString()) &&
                !StringUtils.isEmpty(mCardNumberView.getText().toString().replace(" ", "")) &&
                !StringUtils.isEmpty(mOpeningBankView.getText().toString()) &&
                !StringUtils.isEmpty(mPhoneView.getText().toString())) {
            mBindingBtn.setEnabled(true);
        } else {
            mBindingBtn.setEnabled(false);
        }
    }

    @Override
    public void onSucceed(JsonObject data) {
        finish();
    }

    @Override
    public void onOpenBankData(JsonObject data) {
        // Parses by turning the JsonObject back into text and mapping that text onto
        // BankCardIdBean.
        bankCardData= JsonUtil.getProjects(data.toString(),BankCardIdBean.class);
        // Appends each bank's title and id in the same step, which keeps the two lists aligned.
        for (int i=0;i<bankCardData.getData().size();i++){
            bankTitleData.add(bankCardData.getData().get(i).title);
            bankIdData.add(bankCardData.getData().get(i).bankid);
        }
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError() {
        // A fixed network-error message is shown for any failure the presenter reports through
        // onError.
        UIUtils.showToastSafe("网络连接异常，请检查网络连接");
    }
}
