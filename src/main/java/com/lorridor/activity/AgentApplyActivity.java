/*
 * Agent application screen: on creation it asks the server for the current application status and
 * shows at most one of four panels (failed, waiting, approved, or an ad image), chosen by the
 * returned status code. The user reaches the input form from the ad panel or the failed panel.
 * Submitting checks the fields, posts them, and on success queries the status again so the panel
 * matches the server. The String fields carry the form values between loading a rejected
 * application, editing it and sending it.
 */
package com.lorridor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;
import com.lorridor.base.BaseActivity;
import com.lorridor.bean.ApplyInfo;
import com.lorridor.network.HttpType;
import com.lorridor.network.bean.ApplyAgentResp;
import com.lorridor.network.bean.BaseReq;
import com.lorridor.network.bean.BaseResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.UIHelper;

public class AgentApplyActivity extends BaseActivity {

    @BindView(R.id.ll_input_info)
    LinearLayout llInputInfo;//申请信息输入界面
    @BindView(R.id.ll_apply_fail)
    LinearLayout llApplyFail;//申请失败状态的界面
    @BindView(R.id.ll_apply_success)
    LinearLayout llApplySuccess;//申请成功状态的锁页
    @BindView(R.id.ll_apply_wait)
    LinearLayout llApplyWait;//申请审核中的锁页
    @BindView(R.id.et_agent_account)
    EditText etAccount;//账号
    @BindView(R.id.et_agent_password)
    EditText etPassword;//密码
    @BindView(R.id.et_agent_wechat)
    EditText etWechat;//微信
    @BindView(R.id.et_agent_qq)
    EditText etQQ;//QQ
    @BindView(R.id.et_agent_reason)
    EditText etReason;//申请理由
    @BindView(R.id.tv_jump_apply)
    TextView tvJumpApply;
    @BindView(R.id.sdv_show_img)
    SimpleDraweeView showImage;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    /**
     * Filled either from the server's rejected application in setData or from the form in
     * checkInputAndSubmit, then read by applyAgent when building the request.
     */
    private String name, password, wechat, qq, remark;
    private String applyId;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTextTitle("代理申请");
        // The status query runs on every creation, so until it answers the panels keep the
        // visibility set in the layout.
        getApplyStatus();
    }

    /**
     * 处理查询申请结果
     */
    private void dealResult(ApplyAgentResp info) {
        // Hiding every panel first leaves only the one matching the status visible; a status
        // outside 0 to 3 leaves all of them hidden, including the form.
        resetView();
        switch (info.getStatus()) {
            case 3://申请失败
                llApplyFail.setVisibility(View.VISIBLE);
                // Prefills the form with the rejected application so that choosing to reapply
                // shows the earlier values ready to edit.
                setData(info.getApplyInfo());
                break;
            case 0://权限未通过
                rlAd.setVisibility(View.VISIBLE);
                FrescoUtils.loadSimpleDraweeView(info.getImageUrl(), showImage);
                break;
            case 2://申请成功
                llApplySuccess.setVisibility(View.VISIBLE);
                break;
            case 1://申请等待中
                llApplyWait.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Copies into both the fields and the edit texts, so resubmitting without edits sends the same
     * values back.
     */
    private void setData(ApplyInfo applyInfo) {
        name = applyInfo.getName();
        password = applyInfo.getPassword();
        qq = applyInfo.getQq();
        wechat = applyInfo.getWechat();
        remark = applyInfo.getRemark();
        etAccount.setText(name);
        etPassword.setText(password);
        etQQ.setText(qq);
        etWechat.setText(wechat);
        etReason.setText(remark);


    }

    private void resetView() {
        llApplyFail.setVisibility(View.GONE);
        llApplySuccess.setVisibility(View.GONE);
        llApplyWait.setVisibility(View.GONE);
        llInputInfo.setVisibility(View.GONE);
        rlAd.setVisibility(View.GONE);
    }

    /**
     * All four clickable ids share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_submit, R.id.tv_submit_again, R.id.tv_jump_fx, R.id.tv_jump_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_again://重新申请
                llApplyFail.setVisibility(View.GONE);
                // Reapplying swaps the failed panel for the form, which setData has already
                // filled.
                llInputInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit://提交信息
                checkInputAndSubmit();
                break;
            case R.id.tv_jump_fx://去发现
                UIHelper.startActivity(this, "http://agent.shop.example/api/1/user/jumpAgentH5");
                break;
            case R.id.tv_jump_apply:
                // Leaving the ad panel opens the form.
                rlAd.setVisibility(View.GONE);
                llInputInfo.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 检查输入并提交申请
     */
    private void checkInputAndSubmit() {
        // Account, password, QQ and WeChat are trimmed; the reason is taken as typed and is never
        // required.
        name = etAccount.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        qq = etQQ.getText().toString().trim();
        wechat = etWechat.getText().toString().trim();
        remark = etReason.getText().toString();
        // Checks run in order and the first failure shows its toast and stops. QQ and WeChat are
        // alternatives: qq "" with wechat "abc" passes, but both empty fails.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(wechat)) {
            showToast("请输入QQ号或者微信号");
        } else {
            applyAgent();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_apply;
    }

    /**
     * 初始化申请状态
     */
    private void getApplyStatus() {
        // The progress shown here is hidden on both branches of the callback.
        showProgress();
        HttpConnection.getInstance().sendReq(684, ApplyAgentResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean isSuccess, Object msgOrBean) {
                if (isSuccess) {
                    // On success the callback delivers the parsed ApplyAgentResp; on failure
                    // msgOrBean holds a message whose text is toasted.
                    ApplyAgentResp info = (ApplyAgentResp) msgOrBean;
                    dealResult(info);
                    hideProgress();
                } else {
                    showToast(msgOrBean.toString());
                    hideProgress();
                }
            }
        });
    }

    /**
     * 申请代理
     */
    private void applyAgent() {
        showProgress();
        // The request body is built from the cached fields, so checkInputAndSubmit must have
        // filled them just before.
        BaseReq req = new BaseReq();
        req.addContent("name", name);
        req.addContent("password", password);
        req.addContent("qq", qq);
        req.addContent("wechat", wechat);
        req.addContent("remark", remark);
        HttpConnection.getInstance().sendPostReq(683, HttpType.POST, BaseResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean isSuccess, Object msgOrBean) {
                if (isSuccess) {
                    showToast("提交成功");
                    // Progress is not hidden here: getApplyStatus shows it again and hides it once
                    // the new status arrives, and dealResult then replaces the form with the
                    // matching panel.
                    getApplyStatus();
                } else {
                    showToast(msgOrBean.toString());
                    hideProgress();
                }
            }
        }, req.getContent());
    }


    @Override
    protected BackButtonStyle getBackButton() {
        return BackButtonStyle.DARK;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
