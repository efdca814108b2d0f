/*
 * Connects AgentApplyActivity's annotated view fields and its click handler to the views in its
 * layout, using ButterKnife's helper calls. The constructor looks up each view by id in the source
 * view, requires it to exist with the declared type, and stores it in the target's field. It also
 * attaches debouncing listeners to the four clickable ids, all of which forward to target.onClick.
 * unbind reverses this by clearing the fields, detaching the listeners from the views it kept, and
 * dropping the target, so it can run only once.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;

public class AgentApplyActivity_ViewBinding<T extends AgentApplyActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    protected T target;

    /**
     * These click views are kept only so unbind can detach their listeners.
     */
    private View tvSubmitView;
    private View tvJumpApplyView;
    private View tvSubmitAgainView;
    private View tvJumpFxView;

    @UiThread
    public AgentApplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.llInputInfo = Utils.findRequiredViewAsType(source, R.id.ll_input_info, "field 'llInputInfo'", LinearLayout.class);
        target.llApplyFail = Utils.findRequiredViewAsType(source, R.id.ll_apply_fail, "field 'llApplyFail'", LinearLayout.class);
        target.llApplySuccess = Utils.findRequiredViewAsType(source, R.id.ll_apply_success, "field 'llApplySuccess'", LinearLayout.class);
        target.llApplyWait = Utils.findRequiredViewAsType(source, R.id.ll_apply_wait, "field 'llApplyWait'", LinearLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_agent_account, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_agent_password, "field 'etPassword'", EditText.class);
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_agent_wechat, "field 'etWechat'", EditText.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_agent_qq, "field 'etQQ'", EditText.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_agent_reason, "field 'etReason'", EditText.class);
        // tv_jump_apply is both a bound field and a click source, so it is found once, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_jump_apply, "field 'tvJumpApply' and method 'onClick'");
        target.tvJumpApply = Utils.castView(view, R.id.tv_jump_apply, "field 'tvJumpApply'", TextView.class);
        tvJumpApplyView = view;
        // The debouncing listener drops a click that arrives right after another one, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.showImage = Utils.findRequiredViewAsType(source, R.id.sdv_show_img, "field 'showImage'", SimpleDraweeView.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        // Submit, submit again and the fx jump are click targets only and get no field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_again, "method 'onClick'");
        tvSubmitAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump_fx, "method 'onClick'");
        tvJumpFxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llInputInfo = null;
        target.llApplyFail = null;
        target.llApplySuccess = null;
        target.llApplyWait = null;
        target.etAccount = null;
        target.etPassword = null;
        target.etWechat = null;
        target.etQQ = null;
        target.etReason = null;
        target.tvJumpApply = null;
        target.showImage = null;
        target.rlAd = null;

        // Removing the listeners releases the anonymous classes that hold the activity through
        // target.
        tvJumpApplyView.setOnClickListener(null);
        tvJumpApplyView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvSubmitAgainView.setOnClickListener(null);
        tvSubmitAgainView = null;
        tvJumpFxView.setOnClickListener(null);
        tvJumpFxView = null;

        this.target = null;
    }
}
