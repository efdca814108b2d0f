/*
 * Binds the fragment's layout to a MineFragment. The constructor looks up each view by id in the
 * given source view and stores it in the fragment's fields. It attaches listeners that send clicks
 * to the fragment's onClick and switch toggles to its onCheckedChanged. Views that carry a
 * listener are also kept in private fields here, because unbind needs them to remove those
 * listeners after it has nulled the fragment's fields. The constructor runs on the UI thread with
 * the inflated layout, and unbind may be called once afterwards; a second call throws.
 */
package com.lorridor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorridor.R;

/**
 * One instance serves one target and one inflated view tree. The type parameter types the target
 * field as the concrete fragment, so its non-private view fields can be assigned directly.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which treats null
   * here as the sign that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the 25 private View fields holds a view that was given a listener, including three
   * whose views are never stored on the fragment. unbind reads all of them to set the listener
   * back to null.
   */
  private View ivUserIconView;

  private View lrLoginView;

  private View lrRegisterView;

  private View tvSettingView;

  private View tvFxzView;

  private View tvHistoryView;

  private View llTaobaoAuthView;

  private View lrSuggestionView;

  private View llClearCacheView;

  /**
   * Holds the push switch as a plain View; the constructor and unbind both cast it to
   * CompoundButton to set or clear its checked-change listener.
   */
  private View cbPushSettingView;

  private View tvFxH5View;

  private View tvAgentApplyView;

  private View ivOrderBtnView;

  private View llOrderNumView;

  private View llQqNumView;

  private View llWechatNumView;

  private View integratedBtnView;

  private View llGroupView;

  private View llFxH5View;

  private View tvQrcodeView;

  private View tvWebView;

  private View llCheckVersionView;

  /**
   * This field and the next two hold the only references to their views in the binding, since no
   * fragment field is assigned for ll_taobao_cat, ll_taobao_order or tv_help.
   */
  private View llTaobaoCatView;

  private View llTaobaoOrderView;

  private View tvHelpView;

  /**
   * Every lookup here is required. If an id is missing from source, or a view is not of the class
   * passed in, the Utils helper throws and names the field or method from the description string.
   * A layout change that drops or retypes one of these ids therefore fails at bind time instead of
   * leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A view that needs only a field is fetched and cast in one step.
    target.sdvUserIconBg = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_bg, "field 'sdvUserIconBg'", SimpleDraweeView.class);
    View view;
    // A view that needs both a field and a listener is fetched once as a plain View and then cast
    // for the field, so the same instance can be kept uncast in the private field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", SimpleDraweeView.class);
    ivUserIconView = view;
    // ButterKnife's debouncing listener turns off clicks after one fires, until a re-enable posted
    // to the main thread runs, so a second tap in the same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the fragment's single onClick must tell
        // all these views apart by their ids.
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lr_login, "field 'lrLogin' and method 'onClick'");
    target.lrLogin = Utils.castView(view, R.id.lr_login, "field 'lrLogin'", Button.class);
    lrLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lr_register, "field 'lrRegister' and method 'onClick'");
    target.lrRegister = Utils.castView(view, R.id.lr_register, "field 'lrRegister'", Button.class);
    lrRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup and others like it bind display-only views with no listener. They get no private
    // field, and unbind only clears them on the fragment.
    target.rlLoginRegister = Utils.findRequiredViewAsType(source, R.id.rl_login_register, "field 'rlLoginRegister'", RelativeLayout.class);
    target.llIconBg = Utils.findRequiredViewAsType(source, R.id.ll_icon_bg, "field 'llIconBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fxz, "field 'tvFxz' and method 'onClick'");
    target.tvFxz = Utils.castView(view, R.id.tv_fxz, "field 'tvFxz'", TextView.class);
    tvFxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTaobaoLogin = Utils.findRequiredViewAsType(source, R.id.tv_taobao_login, "field 'tvTaobaoLogin'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_taobao_auth, "field 'llTaobaoAuth' and method 'onClick'");
    target.llTaobaoAuth = Utils.castView(view, R.id.ll_taobao_auth, "field 'llTaobaoAuth'", LinearLayout.class);
    llTaobaoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFxz = Utils.findRequiredViewAsType(source, R.id.rl_fxz, "field 'rlFxz'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lr_suggestion, "field 'lrSuggestion' and method 'onClick'");
    target.lrSuggestion = Utils.castView(view, R.id.lr_suggestion, "field 'lrSuggestion'", TextView.class);
    lrSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbSaveDataSetting = Utils.findRequiredViewAsType(source, R.id.cb_save_data_setting, "field 'cbSaveDataSetting'", SwitchCompat.class);
    // The push switch gets a checked-change listener rather than a debounced click one, so each
    // state change reaches the fragment, including a change made in code through setChecked. The
    // save-data switch above gets no listener at all.
    view = Utils.findRequiredView(source, R.id.cb_push_setting, "field 'cbPushSetting' and method 'onCheckedChanged'");
    target.cbPushSetting = Utils.castView(view, R.id.cb_push_setting, "field 'cbPushSetting'", SwitchCompat.class);
    cbPushSettingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes on the button and its new state: true when the switch turns on, false when it
        // turns off.
        target.onCheckedChanged(p0, p1);
      }
    });
    target.ivFxzBubble = Utils.findRequiredViewAsType(source, R.id.iv_fxz_bubble, "field 'ivFxzBubble'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fx_h5, "field 'tvFxH5' and method 'onClick'");
    target.tvFxH5 = Utils.castView(view, R.id.tv_fx_h5, "field 'tvFxH5'", TextView.class);
    tvFxH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent_apply, "field 'tvAgentApply' and method 'onClick'");
    // The cast class is LinearLayout even though the field name starts with tv, so the layout
    // element with this id must be a LinearLayout or castView throws.
    target.tvAgentApply = Utils.castView(view, R.id.tv_agent_apply, "field 'tvAgentApply'", LinearLayout.class);
    tvAgentApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id differs from the field name here. The description string names the field, so a bind
    // error reports ivOrderBtn, not the id.
    view = Utils.findRequiredView(source, R.id.user_order_image_btn, "field 'ivOrderBtn' and method 'onClick'");
    target.ivOrderBtn = Utils.castView(view, R.id.user_order_image_btn, "field 'ivOrderBtn'", ImageView.class);
    ivOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQQNum = Utils.findRequiredViewAsType(source, R.id.qq_num, "field 'tvQQNum'", TextView.class);
    target.tvWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'tvWechatNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_num, "field 'llOrderNum' and method 'onClick'");
    target.llOrderNum = Utils.castView(view, R.id.ll_order_num, "field 'llOrderNum'", LinearLayout.class);
    llOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_qq_num, "field 'llQqNum' and method 'onClick'");
    target.llQqNum = Utils.castView(view, R.id.ll_qq_num, "field 'llQqNum'", LinearLayout.class);
    llQqNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_num, "field 'llWechatNum' and method 'onClick'");
    target.llWechatNum = Utils.castView(view, R.id.ll_wechat_num, "field 'llWechatNum'", LinearLayout.class);
    llWechatNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTaobaoItem = Utils.findRequiredViewAsType(source, R.id.taobao_item, "field 'llTaobaoItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_integrated_btn, "field 'integratedBtn' and method 'onClick'");
    target.integratedBtn = Utils.castView(view, R.id.ll_integrated_btn, "field 'integratedBtn'", LinearLayout.class);
    integratedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntegNum = Utils.findRequiredViewAsType(source, R.id.tv_integrated_num, "field 'tvIntegNum'", TextView.class);
    // Fetched as a plain View with no cast, so a view of any class with this id satisfies the
    // binding.
    target.numLine = Utils.findRequiredView(source, R.id.num_line, "field 'numLine'");
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onClick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fx_h5, "field 'llFxH5' and method 'onClick'");
    target.llFxH5 = Utils.castView(view, R.id.ll_fx_h5, "field 'llFxH5'", LinearLayout.class);
    llFxH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "field 'tvQrcode' and method 'onClick'");
    target.tvQrcode = Utils.castView(view, R.id.tv_qrcode, "field 'tvQrcode'", LinearLayout.class);
    tvQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web, "field 'tvWeb' and method 'onClick'");
    target.tvWeb = Utils.castView(view, R.id.tv_web, "field 'tvWeb'", TextView.class);
    tvWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion' and method 'onClick'");
    target.llCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
    llCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Only the method is bound for this view; the description names no field. The view is kept
    // only in the private field so unbind can remove its listener, and the next two views are
    // handled the same way.
    view = Utils.findRequiredView(source, R.id.ll_taobao_cat, "method 'onClick'");
    llTaobaoCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_taobao_order, "method 'onClick'");
    llTaobaoOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying the target to a local and checking it makes a second call fail with a clear message
    // instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each fragment field drops the fragment's references to this view tree, so the views
    // can be freed even while the fragment object lives on.
    target.sdvUserIconBg = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.lrLogin = null;
    target.lrRegister = null;
    target.rlLoginRegister = null;
    target.llIconBg = null;
    target.tvSetting = null;
    target.tvFxz = null;
    target.tvHistory = null;
    target.tvTaobaoLogin = null;
    target.tvAuthStatus = null;
    target.llTaobaoAuth = null;
    target.rlFxz = null;
    target.lrSuggestion = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.cbSaveDataSetting = null;
    target.cbPushSetting = null;
    target.ivFxzBubble = null;
    target.tvFxH5 = null;
    target.tvAgentApply = null;
    target.ivOrderBtn = null;
    target.tvQQNum = null;
    target.tvWechatNum = null;
    target.llOrderNum = null;
    target.llNum = null;
    target.llQqNum = null;
    target.llWechatNum = null;
    target.llTaobaoItem = null;
    target.integratedBtn = null;
    target.tvIntegNum = null;
    target.numLine = null;
    target.llGroup = null;
    target.ivGroup = null;
    target.tvGroup = null;
    target.llFxH5 = null;
    target.tvQrcode = null;
    target.tvWeb = null;
    target.llCheckVersion = null;
    target.tvVersion = null;

    // Each listener closes over the fragment, so clearing it breaks the link from the view back to
    // the fragment. Nulling the field then stops this binder from holding the view.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    lrLoginView.setOnClickListener(null);
    lrLoginView = null;
    lrRegisterView.setOnClickListener(null);
    lrRegisterView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvFxzView.setOnClickListener(null);
    tvFxzView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    llTaobaoAuthView.setOnClickListener(null);
    llTaobaoAuthView = null;
    lrSuggestionView.setOnClickListener(null);
    lrSuggestionView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    ((CompoundButton) cbPushSettingView).setOnCheckedChangeListener(null);
    // The line above clears the switch's listener through the same CompoundButton cast the
    // constructor used, because the field is typed as View.
    cbPushSettingView = null;
    tvFxH5View.setOnClickListener(null);
    tvFxH5View = null;
    tvAgentApplyView.setOnClickListener(null);
    tvAgentApplyView = null;
    ivOrderBtnView.setOnClickListener(null);
    ivOrderBtnView = null;
    llOrderNumView.setOnClickListener(null);
    llOrderNumView = null;
    llQqNumView.setOnClickListener(null);
    llQqNumView = null;
    llWechatNumView.setOnClickListener(null);
    llWechatNumView = null;
    integratedBtnView.setOnClickListener(null);
    integratedBtnView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llFxH5View.setOnClickListener(null);
    llFxH5View = null;
    tvQrcodeView.setOnClickListener(null);
    tvQrcodeView = null;
    tvWebView.setOnClickListener(null);
    tvWebView = null;
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
    // These last three views were never stored on the fragment, so this private field is the only
    // place their listeners can be cleared from.
    llTaobaoCatView.setOnClickListener(null);
    llTaobaoCatView = null;
    llTaobaoOrderView.setOnClickListener(null);
    llTaobaoOrderView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;

    // Cleared last, after every listener is removed, so the check at the top of unbind rejects any
    // later call.
    this.target = null;
  }
}
