/*
 * Provides a form for exchanging points for an Alipay payout. Four text watchers copy each field's
 * text into `score`, `aliName`, `name` and `remark` and toggle the clear icons. On "next step",
 * sendData validates the copied values against the balance passed in the launching intent and
 * opens the confirmation route with a Bundle.
 */
package com.lorridor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridor.R;
import com.lorridor.base.BaseActivity;
import com.lorridor.utils.UIHelper;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.clear_score)
    ImageView clearScore;
    @BindView(R.id.et_content)
    EditText etRemark;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.et_aliname)
    EditText etAliName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.clear_aliname)
    ImageView clearAliName;
    @BindView(R.id.clear_name)
    ImageView clearName;


    private String score;
    private String aliName;
    private String name;
    private String remark;

    /**
     * Point balance read from the intent's "score" extra. It stays 0 when no extras are present,
     * which makes every positive amount fail the balance check.
     */
    private int availableScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTextTitle("积分兑换");

        if (getIntent() != null && getIntent().getExtras() != null) {
            availableScore = getIntent().getExtras().getInt("score");
        }

        initEditText();
    }

    private void initEditText() {
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the field has text; emptying the field,
                // including through the icon, hides it again.
                if (TextUtils.isEmpty(etScore.getText().toString())) {
                    clearScore.setVisibility(View.GONE);
                } else {
                    clearScore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // sendData reads these copied fields rather than the EditTexts, so the values only
                // exist once the user has typed into the field.
                score = etScore.getText().toString();
            }
        });

        etAliName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(etAliName.getText().toString())) {
                    clearAliName.setVisibility(View.GONE);
                } else {
                    clearAliName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                aliName = etAliName.getText().toString();
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    clearName.setVisibility(View.GONE);
                } else {
                    clearName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = etName.getText().toString();
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The remark has no clear icon and is not validated, so it may be null or empty
                // when passed on.
                remark = etRemark.getText().toString();
            }
        });
    }

    @OnClick({R.id.clear_score, R.id.clear_aliname, R.id.clear_name, R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_score:
                etScore.setText("");
                break;
            case R.id.clear_aliname:
                etAliName.setText("");
                break;
            case R.id.clear_name:
                etName.setText("");
                break;
            case R.id.btn_next_step:
                sendData();
                break;
        }
    }

    private void sendData() {
        // Checks run in a fixed order, and only the first failure is toasted: amount, then Alipay
        // account, then payee name.
        if (TextUtils.isEmpty(score)) {
            showToast("积分额度不能为空");
            return;
        }

        if (TextUtils.isEmpty(aliName)) {
            showToast("支付宝账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("收款人姓名不能为空");
            return;
        }

        int intScore = 0;
        try {
            // A non-numeric value or one beyond int range throws and gets the same "input error"
            // toast as zero or a negative amount. For example, with a balance of 500, "abc" gives
            // the input error, "0" also gives the input error, "600" gives "积分不足", and "300"
            // passes.
            intScore = Integer.parseInt(score);
            if (intScore <= 0) {
                showToast("积分额度输入错误");
                return;
            }
            if (intScore > availableScore) {
                showToast("积分不足");
                return;
            }
        } catch (Exception e) {
            showToast("积分额度输入错误");
            return;
        }

        Bundle bundle = new Bundle();
        // The parsed number is sent rather than the raw text, so an entry like "007" is passed on
        // as "7".
        bundle.putString("score", intScore + "");
        bundle.putString("aliname", aliName);
        bundle.putString("name", name);
        bundle.putString("remark", remark);
        UIHelper.startActivity(this, "xsj://integral_exchange_sure", bundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

}
