package com.lorridor.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.activity.MainActivity;
import com.lorridor.base.BaseActivity;
import com.lorridor.base.BaseFragment;
import com.lorridor.bean.UserInfo;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.InitResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.ui.widget.TipDialog;
import com.lorridor.utils.FileUtil;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.Logger;
import com.lorridor.utils.SharedPreferencesUtils;
import com.lorridor.utils.UIHelper;

import java.io.File;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_user_icon)
    SimpleDraweeView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_login_register)
    RelativeLayout rlLoginRegister;
    @BindView(R.id.ll_fx_h5)
    LinearLayout llFxH5;
    @BindView(R.id.ll_qq_num)
    LinearLayout llQqNum;
    @BindView(R.id.ll_wechat_num)
    LinearLayout llWechatNum;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.qq_num)
    TextView tvQQNum;
    @BindView(R.id.wechat_num)
    TextView tvWechatNum;
    @BindView(R.id.num_line)
    View numLine;
    @BindView(R.id.rl_fxz)
    RelativeLayout rlFxz;
    @BindView(R.id.cb_push_setting)
    SwitchCompat cbPushSetting;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.sdv_user_icon_bg)
    SimpleDraweeView sdvUserIconBg;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.tv_taobao_login)
    TextView tvTaobaoLogin;
    @BindView(R.id.cb_save_data_setting)
    SwitchCompat cbSaveDataSetting;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.iv_fxz_bubble)
    ImageView ivFxzBubble;
    @BindView(R.id.lr_login)
    Button lrLogin;
    @BindView(R.id.lr_register)
    Button lrRegister;
    @BindView(R.id.lr_suggestion)
    TextView lrSuggestion;
    @BindView(R.id.taobao_item)
    LinearLayout llTaobaoItem;
    @BindView(R.id.user_order_image_btn)
    ImageView ivOrderBtn;
    @BindView(R.id.tv_qrcode)
    LinearLayout tvQrcode;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.ll_icon_bg)
    LinearLayout llIconBg;
    @BindView(R.id.tv_fxz)
    TextView tvFxz;
    @BindView(R.id.tv_fx_h5)
    TextView tvFxH5;
    @BindView(R.id.ll_order_num)
    LinearLayout llOrderNum;
    @BindView(R.id.ll_integrated_btn)
    LinearLayout integratedBtn;
    @BindView(R.id.tv_integrated_num)
    TextView tvIntegNum;
    @BindView(R.id.tv_agent_apply)
    LinearLayout tvAgentApply;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_taobao_auth)
    LinearLayout llTaobaoAuth;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;

    @BindView(R.id.ll_check_version)
    LinearLayout llCheckVersion;

    /**
     * Root view kept across view recreation, so the layout is inflated once per fragment instance
     * and later onCreateView calls return the same tree.
     */
    private View view;
    /**
     * Last user read by checkUserInfo or reloadUserIcon; setAvatarBg reads this copy rather than
     * the app's.
     */
    private UserInfo userInfo;
    /**
     * Created and registered in onCreate; onDestroy unregisters it only when it is non-null.
     */
    private MineReceiver mineReceiver;
    /**
     * Sqb code sent as the "order_num" extra when ll_order_num is tapped; checkSqbInfo and
     * checkFxInfo set it, so it stays null until one of them finds sqb info.
     */
    private String code;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call; later calls reuse the cached tree and keep its state,
        // such as visibilities set earlier.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine_index, container, false);
        }
        // A reused view may still be attached to the container from the previous view creation,
        // and Android throws IllegalStateException when a view that already has a parent is added
        // again, so it is detached before being returned.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        ((CompoundButton) view.findViewById(R.id.cb_push_setting)).setChecked(SharedPreferencesUtils.getBoolean("push_setting", true));
        // The push switch is set from "push_setting" just before this bind, so on a fresh inflate
        // the OnCheckedChanged handler is not attached yet and restoring an off state does not
        // open the confirm dialog.
        ButterKnife.bind(this, view);
        // checkSqbInfo must run before resetFxView because it loads the sqbInfo field that
        // resetFxView branches on.
        checkSqbInfo();
        resetFxView();
        checkUserInfo();
        checkTaoBaoAuth();
        return view;
    }

    /**
     *  是否显示积分按钮
     */
    private void checkInteger(){
        // Only ever reveals the integral button, when sqb info exists and the user is logged in;
        // this method never hides it again.
        if(null != XsjApp.getInstance().getSqbInfo()){
            if(XsjApp.getInstance().isLogin() ){
                integratedBtn.setVisibility(View.VISIBLE);
            }
        }
    }
    /*
     * 设置版本号，并根据分包信息显示客服号和订单入口
     */
    private void checkSqbInfo(){
        // The version label is a fixed string, not read from the package.
        tvVersion.setText("1.3.0.0");
        if(!TextUtils.isEmpty("34") && "34".equals("15")){
            tvWeb.setVisibility(View.VISIBLE);
        }

        // Copies the app-wide sqb info into the field shared with resetFxView and checkFxInfo.
        sqbInfo= XsjApp.getInstance().getSqbInfo();
        if(null!=sqbInfo){
            // The contact row is hidden only when both numbers are empty; one non-empty number is
            // enough to show it.
            if (TextUtils.isEmpty(sqbInfo.getWechat()) && TextUtils.isEmpty(sqbInfo.getQq())) {
                llNum.setVisibility(View.GONE);
            } else {
                llNum.setVisibility(View.VISIBLE);
            }

            // With sqb info present, the order entry is the ll_order_num row and the image button
            // is hidden; the else branch reverses this.
            ivOrderBtn.setVisibility(View.GONE);
            code = sqbInfo.getCode();
            tvQQNum.setText(sqbInfo.getQq());
            tvWechatNum.setText(sqbInfo.getWechat());
            llOrderNum.setVisibility(View.VISIBLE);
        }else {
            // Without sqb info, the qrcode entry, the contact row and the order row are hidden and
            // both number labels are cleared, so the copy handlers in onClick find empty text and
            // do nothing.
            tvQrcode.setVisibility(View.GONE);
            llNum.setVisibility(View.GONE);
            ivOrderBtn.setVisibility(View.VISIBLE);
            tvQQNum.setText("");
            tvWechatNum.setText("");
            llOrderNum.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty("B678B1F3")){
            ivOrderBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Labels count as authorised only when a session exists and isLogin is true; any other
     * combination shows the not-authorised texts. The login and logout callbacks and onResume call
     * this method to keep the labels in step.
     */
    private void checkTaoBaoAuth() {
        if (AlibcLogin.getInstance().getSession() != null && AlibcLogin.getInstance().isLogin()) {
            tvTaobaoLogin.setText(R.string.taobao_authed_tip);
            tvAuthStatus.setText(R.string.taobao_logout);
        } else {
            tvAuthStatus.setText(R.string.taobao_no_auth);
            tvTaobaoLogin.setText(R.string.taobao_auth_login_tip);
        }
    }

    /**
     * Null means no sqb info: resetFxView then hides the share, qrcode and order rows, and
     * checkFxInfo skips rebuilding it.
     */
    private ActiveResp sqbInfo;

    @Override
    @OnClick({R.id.tv_version,R.id.iv_user_icon,R.id.lr_login,R.id.lr_register,R.id.ll_taobao_order,R.id.ll_taobao_cat,R.id.tv_agent_apply,R.id.ll_integrated_btn,
            R.id.user_order_image_btn,R.id.tv_qrcode,R.id.tv_fx_h5,R.id.tv_web,R.id.ll_clear_cache,R.id.ll_order_num, R.id.ll_qq_num, R.id.ll_wechat_num, R.id.tv_setting,R.id.lr_suggestion,R.id.tv_fxz, R.id.tv_history, R.id.ll_taobao_auth,R.id.tv_help,R.id.ll_check_version})
    public void onClick(View view) {
        // Dispatches on the tapped view's id; ids in the @OnClick list that have no case here,
        // such as tv_version, do nothing.
        switch (view.getId()) {
            case R.id.iv_user_icon:
                // Tapping the avatar opens settings only for a logged-in user; when logged out the
                // tap is ignored.
                if(XsjApp.getInstance().isLogin()){
                    UIHelper.jumpSetting(getActivity());
                }
                break;
            case R.id.lr_login:
                // Login and register both open the same sqb dialog path with type 2.
                String path="xsj://sqb_dialog?type="+2;
                UIHelper.startActivity(getContext(),path);
                break;
            case R.id.lr_register:
                path="xsj://sqb_dialog?type="+2;
                UIHelper.startActivity(getContext(),path);
                break;
            case R.id.user_order_image_btn:
                if(TextUtils.isEmpty("34") &&!XsjApp.getInstance().isLogin()){
                    path="xsj://sqb_dialog?type="+2;
                }else {
                    path="xsj://sqb_dialog?type="+1;
                }
                UIHelper.startActivity(getContext(),path);
                break;
            case R.id.ll_taobao_order:
                path="xsj://shop_order";
                UIHelper.startActivity(getContext(),path);
                break;
            case R.id.ll_taobao_cat:
                path="xsj://shop_cart";
                UIHelper.startActivity(getContext(),path);
                break;
            case R.id.ll_integrated_btn:
                String integrationPath="xsj://sqb_integral";
                UIHelper.startActivity(getContext(),integrationPath);
                break;
            case R.id.tv_fx_h5:
                String fxPath = "http://api.shop.example/api/1/user/jumpAgentH5";
                UIHelper.startActivity(getContext(), fxPath);
                break;
            case R.id.tv_qrcode:
                String url = "xsj://mine_tui";
                UIHelper.startActivity(getContext(),url);
                break;
            case R.id.tv_agent_apply:
                // When logged out, the agent application entry opens the same type 2 dialog as the
                // login button instead of the application page.
                if(XsjApp.getInstance().isLogin()){
                        path = "xsj://apply_agent";
                        UIHelper.startActivity(getContext(), path);
                }else{
                    UIHelper.startActivity(getContext(), "xsj://sqb_dialog?type=2");
                }
                break;
            case R.id.ll_order_num:
                // Passes the current code, which is null when no sqb info has been loaded.
                Bundle bundle = new Bundle();
                bundle.putString("order_num", code);
                String numPath = "xsj://order_num";
                UIHelper.startActivity(getContext(), numPath, bundle);
                break;
            case R.id.ll_qq_num:
                // Copies only a non-empty number; after writing the clipboard it sets the app's
                // selfCopy flag to true before showing the toast.
                if (!TextUtils.isEmpty(tvQQNum.getText().toString())) {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(tvQQNum.getText().toString());
                    XsjApp.getInstance().setSelfCopy(true);
                    showToast("QQ号已复制");
                }
                break;
            case R.id.ll_wechat_num:
                // Same flow as the QQ row, using the WeChat label's text.
                if (!TextUtils.isEmpty(tvWechatNum.getText().toString())) {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(tvWechatNum.getText().toString());
                    XsjApp.getInstance().setSelfCopy(true);
                    showToast("微信号已复制");
                }
                break;
            case R.id.tv_setting:
                // Logged-in users go to settings; logged-out users get the type 2 sqb dialog.
                if(XsjApp.getInstance().isLogin()){
                    UIHelper.jumpSetting(getActivity());
                }else {
                    path="xsj://sqb_dialog?type="+2;
                    UIHelper.startActivity(getContext(),path);

                }

                break;
            case R.id.tv_fxz:
                String fxzPath;
                if(XsjApp.getInstance().isLogin()){
                    if(!TextUtils.isEmpty(XsjApp.getInstance().getUserInfo().getPid())){
                        fxzPath = "xsj://fxz";
                    }else{
                        fxzPath = "xsj://apply_pid";
                    }
                    UIHelper.startActivity(context, fxzPath);
                }else {
                    UIHelper.jumpToLoginIndex(getActivity());
                }

                // Runs in every branch: the bubble shown by the pid-success broadcast is hidden
                // and "fxz_click_action" is broadcast.
                if(ivFxzBubble != null) ivFxzBubble.setVisibility(View.GONE);
                context.sendBroadcast(new Intent("fxz_click_action"));
                break;
            case R.id.tv_history:
                UIHelper.jumpToHistory(getActivity());
                break;
            case R.id.lr_suggestion:
                UIHelper.jumpToSuggestion(getActivity());
                break;
            case R.id.ll_taobao_auth:
                dealTaobaoAuthClick();
                break;
            case R.id.tv_web:
                String pathWeb = "http://vip.partner.example/";
                UIHelper.startActivity(getContext(),pathWeb);
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.tv_help:
                String pathHelp = "http://cms.shop.example";
                UIHelper.startActivity(getContext(),pathHelp);
                break;
            case R.id.ll_check_version:
                // The host must be MainActivity, since the cast throws ClassCastException
                // otherwise; the cached InitResp is passed along with true.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.checkUpgrade(XsjApp.getInstance().getInitResp(),true);
                break;
        }
    }

    /**
     * Only cb_push_setting is bound to this handler, so its case is the one that runs.
     */
    @OnCheckedChanged({R.id.cb_push_setting})
    public void onCheckedChanged(CompoundButton view, boolean isCheck) {
        switch (view.getId()) {
            case R.id.tv_qrcode:
                String qrcodePath = "xsj://mine_tui";
                UIHelper.startActivity(getContext(), qrcodePath);
                break;
            case R.id.cb_push_setting:
                // Turning push on takes effect at once; turning it off waits for the confirm
                // dialog.
                if (isCheck) {
                    //允许推送
                    PushManager.getInstance().turnOnPush(context);
                    SharedPreferencesUtils.putBoolean("push_setting", true);
                } else {
                    // Dialog width is three quarters of the screen width and its height three
                    // quarters of that, in integer steps: for a 1080 px screen, 1080/4*3 = 810 and
                    // 810/4*3 = 202*3 = 606.
                    new TipDialog.Builder(getActivity(), R.style.reportdialog,
                            getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4 * 3,
                            getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4 * 3 / 4 * 3
                    ).cancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling flips the switch back on, which calls this handler again
                            // with isCheck true, so push is turned on and "push_setting" is stored
                            // as true.
                            cbPushSetting.setChecked(true);
                        }
                    }).tip(context.getString(R.string.push_close_tip))
                            .tipColor(context.getResources().getColor(R.color.text_color_1))
                            .leftText(context.getString(R.string.cancel))
                            .leftTextColor(context.getResources().getColor(R.color.text_color_3))
                            .onClickLeftCallback(new TipDialog.OnClickLeftCallback() {
                                @Override
                                public void callback(TipDialog dialog) {
                                    // The Cancel button restores the switch the same way as a
                                    // cancel, re-entering the on branch.
                                    cbPushSetting.setChecked(true);
                                    dialog.dismiss();
                                }
                            }).rightText(context.getString(R.string.confirm))
                            .rightTextColor(context.getResources().getColor(R.color.colorPrimary))
                            .onClickRightCallback(new TipDialog.OnClickRightCallback() {
                                @Override
                                public void callback(TipDialog dialog) {
                                    // Only the confirm button actually turns push off and stores
                                    // false; the switch stays off.
                                    PushManager.getInstance().turnOffPush(context);
                                    SharedPreferencesUtils.putBoolean("push_setting", false);
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set before a CheckImageCacheTask starts and cleared in its onPostExecute, so quick repeated
     * onResume calls do not start a second size check.
     */
    private boolean isChecking;

    private void checkFxInfo() {
        // Sends request 654, expecting an InitResp, and applies the result to app-wide flags, then
        // to the sqb info, then to the view.
        HttpConnection.getInstance().sendReq(654, InitResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean isOk, Object o) {
                if (isOk) {
                    InitResp initResp = (InitResp) o;
                    // Agent and show-fee flags change only for a logged-in user; when logged out
                    // they keep their previous values.
                    if (XsjApp.getInstance().isLogin()) {
                        //是否为代理
                        if (initResp.getUserInfo() != null && 1 == initResp.getUserInfo().getShowAgent()) {
                            XsjApp.getInstance().setAgent(true);
                        } else {
                            XsjApp.getInstance().setAgent(false);
                        }
                        //是否显示服务费
                        if (initResp.getUserInfo() != null && 1 == initResp.getUserInfo().getShowFee()) {
                            XsjApp.getInstance().setShowFee(true);
                        } else {
                            XsjApp.getInstance().setShowFee(false);
                        }
                    }
                    //是否开放代理申请
                    if (!TextUtils.isEmpty(initResp.getOpenAgent()) && initResp.getOpenAgent().equals("1")) {
                        XsjApp.getInstance().setOpenAgent(true);
                    } else {
                        XsjApp.getInstance().setOpenAgent(false);
                    }

                    // The stored sqb info is rebuilt only if this fragment already had one. The
                    // new copy is saved to the database, to the app and to this fragment's own
                    // sqbInfo, so resetFxView reads it.
                    if (sqbInfo != null) {
                        ActiveResp resp = new ActiveResp();
                        resp.setAppId(initResp.getAppId());
                        resp.setLogo(initResp.getLogo());
                        resp.setPid(initResp.getPid());
                        resp.setName(initResp.getName());
                        resp.setQq(initResp.getQq());
                        resp.setWechat(initResp.getWechat());
                        resp.setCode(initResp.getCode());
                        code = initResp.getCode();
                        resp.setScoreStatus(initResp.getScoreStatus());
                        SqbOrderDao.getInstance().insertSqbData(resp);
                        XsjApp.getInstance().setSqbInfo(resp);
                        sqbInfo = resp;
                    }

                    // Runs after the flags above are set, so the isAgent and isOpenAgent checks in
                    // resetFxView see this response's values.
                    resetFxView();
                } else {
                    Logger.error(o.toString());
                }
            }
        });
    }

    private void checkServerNum() {
        // Sends request 667, expecting an ActiveResp, and uses it to update the contact rows, the
        // integral button and the score.
        HttpConnection.getInstance().sendReq(667, ActiveResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean isOk, Object o) {
                if (isOk) {
                    ActiveResp resp = (ActiveResp) o;
                    // A null response or an appId of 0 is ignored and leaves every view unchanged.
                    if (resp != null && resp.getAppId() != 0) {
                        // Score status 1 is the only value that reveals the integral button and
                        // fills the score label.
                        if(resp.getScoreStatus() == 1) {
                            checkInteger();
                        }
                        // A missing QQ or WeChat hides its row together with the shared divider;
                        // a number that arrives shows its row again, and both show the divider.
                        if(TextUtils.isEmpty(resp.getQq())) {
                            llQqNum.setVisibility(View.GONE);
                            numLine.setVisibility(View.GONE);
                        } else {
                            llQqNum.setVisibility(View.VISIBLE);
                            tvQQNum.setText(resp.getQq());
                        }

                        if(TextUtils.isEmpty(resp.getWechat())) {
                            llWechatNum.setVisibility(View.GONE);
                            numLine.setVisibility(View.GONE);
                        } else {
                            llWechatNum.setVisibility(View.VISIBLE);
                            tvWechatNum.setText(resp.getWechat());
                        }
                        if (!TextUtils.isEmpty(resp.getQq()) && !TextUtils.isEmpty(resp.getWechat())) {
                            numLine.setVisibility(View.VISIBLE);
                        }

                        // The score string is parsed as a double and cut to an int for display, so
                        // "12.7" shows as "12".
                        if(resp.getScore()!=null && !TextUtils.isEmpty(resp.getScore())) {
                            if(resp.getScoreStatus() == 1) {
                                double score = Double.parseDouble(resp.getScore());
                                tvIntegNum.setText("" + (int) score);
                            }

                        }
                    }
                } else {
                    Logger.error(o.toString());
                }
            }
        });
    }

    private void dealTaobaoAuthClick() {
        // A live session that is logged in gets a logout confirmation; a missing session or a
        // logged-out one goes straight to the login page.
        if (AlibcLogin.getInstance().getSession() != null) {
            if (AlibcLogin.getInstance().isLogin()) {
                // Same dialog size rule as the push dialog: three quarters of the screen width,
                // then three quarters of that for the height.
                new TipDialog.Builder(getActivity(), R.style.reportdialog,
                        getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4 * 3,
                        getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4 * 3 / 4 * 3
                ).cancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).tip(context.getString(R.string.taobao_auth_logout_tip))
                        .tipColor(context.getResources().getColor(R.color.text_color_1))
                        .leftText(context.getString(R.string.cancel))
                        .leftTextColor(context.getResources().getColor(R.color.text_color_3))
                        .onClickLeftCallback(new TipDialog.OnClickLeftCallback() {
                            @Override
                            public void callback(TipDialog dialog) {
                                dialog.dismiss();
                            }
                        }).rightText(context.getString(R.string.confirm))
                        .rightTextColor(context.getResources().getColor(R.color.colorPrimary))
                        .onClickRightCallback(new TipDialog.OnClickRightCallback() {
                            @Override
                            public void callback(TipDialog dialog) {
                                // Both logout outcomes re-run checkTaoBaoAuth so the labels match
                                // the real state, whether or not logout succeeded.
                                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                                    @Override
                                    public void onSuccess(int i) {
                                        showToast(getString(R.string.logout_success));
                                        checkTaoBaoAuth();
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        showToast(getString(R.string.taobao_logout_failure));
                                        checkTaoBaoAuth();
                                        Logger.error(getString(R.string.taobao_logout_failure) + ":" + s);
                                    }
                                });
                                // The dialog closes right after logout starts, without waiting for
                                // the callback.
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                showTaobaoLogin();
            }
        } else {
            showTaobaoLogin();
        }
    }

    private void showTaobaoLogin() {
        // Success and failure both refresh the labels through checkTaoBaoAuth; failure also logs
        // the reason.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                showToast(getString(R.string.taobao_auth_success));
                checkTaoBaoAuth();

            }

            @Override
            public void onFailure(int i, String s) {
                showToast(getString(R.string.taobao_auth_failure));
                checkTaoBaoAuth();
                Logger.error("授权登陆失败：" + s);
            }
        });
    }

    private void setNickName(String name) {
        // Empty or null names are ignored. The label always updates, while the in-memory user and
        // the database are written only when the app holds a user.
        if (!TextUtils.isEmpty(name)) {
            tvUserName.setText(name);
            if (XsjApp.getInstance().userInfo != null) {
                XsjApp.getInstance().userInfo.setName(name);
                UserDao.getInstance().setUserNickName(name);
            }
        }
    }

    private void checkUserInfo() {
        // Prefers the in-memory user and falls back to the database copy when the app has none.
        userInfo = XsjApp.getInstance().userInfo;
        if (null == userInfo) {
            userInfo = UserDao.getInstance().getUserInfo();
        }

        // The receiver is registered in onCreate, before ButterKnife binds the views, so a login
        // broadcast can arrive while these fields are still null.
        if (null == rlLoginRegister || null == tvUserName || null == ivUserIcon) {
            return;
        }
        // Logged in: hides the login and register buttons, shows the name, and loads the avatar
        // or, without one, the default placeholder.
        if (null != userInfo) {
            rlLoginRegister.setVisibility(View.GONE);
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(userInfo.getName());
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                FrescoUtils.loadSimpleDraweeViewByTag(ivUserIcon, userInfo.getAvatar());
            } else {
                ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
            }
        } else {
            // Logged out: shows the login and register buttons, clears the avatar image to the
            // placeholder and resets both image tags to empty.
            rlLoginRegister.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.GONE);
            ivUserIcon.setImageURI((String) null);
            ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
            sdvUserIconBg.setTag("");
            ivUserIcon.setTag("");
        }
    }

    @Override
    public void onResume() {
        // Runs every time the screen becomes visible, so the cache size, both server requests and
        // the Alibc labels refresh on each return.
        super.onResume();
        if (!isChecking) {
            isChecking = true;
            new CheckImageCacheTask().execute(tvCacheSize);
        }
        checkFxInfo();
        checkServerNum();
        checkTaoBaoAuth();
    }

    private void resetFxView() {
        // Without sqb info the share, qrcode and order rows are hidden whatever the agent flags
        // are.
        if (sqbInfo== null) {
            llFxH5.setVisibility(View.GONE);
            tvQrcode.setVisibility(View.GONE);
            llOrderNum.setVisibility(View.GONE);
        } else {
            llFxH5.setVisibility(View.VISIBLE);

            // The order and qrcode rows need a non-empty code; a missing code hides both even when
            // sqb info exists.
            if (!TextUtils.isEmpty(sqbInfo.getCode())) {
                llOrderNum.setVisibility(View.VISIBLE);
                tvQrcode.setVisibility(View.VISIBLE);
            } else {
                llOrderNum.setVisibility(View.GONE);
                tvQrcode.setVisibility(View.GONE);
            }

            if(XsjApp.getInstance().isAgent()) {
                tvFxH5.setVisibility(View.VISIBLE);
            }else{
                tvFxH5.setVisibility(View.GONE);
            }
            // 申请会员
            if (XsjApp.getInstance().isOpenAgent) {
                tvAgentApply.setVisibility(View.VISIBLE);
            } else {
                tvAgentApply.setVisibility(View.GONE);
            }
            // Checked last so that it overrides both flags above: a custom-code app hides the
            // share link and the agent application entry even when those flags are true.
            if(XsjApp.getInstance().isCustomCodeApp()) {
                tvFxH5.setVisibility(View.GONE);
                tvAgentApply.setVisibility(View.GONE);
            }
        }
    }

    private void reloadUserIcon(){
        // Reads only the in-memory user, without the database fallback that checkUserInfo uses.
        userInfo = XsjApp.getInstance().userInfo;
        if (null == ivUserIcon) {
            return;
        }
        if (null != userInfo) {
            if(TextUtils.isEmpty(userInfo.getAvatar())){
                ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
            }else{
                FrescoUtils.loadSimpleDraweeViewByTag(ivUserIcon, userInfo.getAvatar());
            }
        } else {
            ivUserIcon.setImageURI((String) null);
            ivUserIcon.getHierarchy().setPlaceholderImage(R.drawable.mom_icon_sqb);
        }

        // The half-transparent cover is applied to the background image on every reload.
        sdvUserIconBg.getHierarchy().setControllerOverlay(getContext().getResources().getDrawable(R.drawable.ic_image_half_tran_cover));
    }

    private void setAvatarBg() {
        if (null == sdvUserIconBg || null == userInfo) {
            return;
        }
        // Blurs the avatar into the background with radius 5; without an avatar the background is
        // left as it was.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            FrescoUtils.loadBlurSimpleDraweeView(sdvUserIconBg, 5F, userInfo.getAvatar());
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Registered with the host activity at fragment creation, so broadcasts are delivered even
        // while the view is destroyed; this is why the handlers null-check their views.
        mineReceiver = new MineReceiver();
        IntentFilter mineFt = new IntentFilter();
        mineFt.addAction("user_login_action");
        mineFt.addAction("change_nick_name_action");
        mineFt.addAction("apply_pid_success_action");
        mineFt.addAction("change_user_desc_action");
        mineFt.addAction("user_avatar_change_action");
        mineFt.addAction("new_message");
        mineFt.addAction("sqb_init");
        mineFt.addAction("user_group_action");
        getActivity().registerReceiver(mineReceiver, mineFt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mineReceiver) {
            getActivity().unregisterReceiver(mineReceiver);
        }
    }

    private void clearCache() {
        // The cache label is passed to the task, which sets it to "0M" when the delete succeeds.
        new ClearImageCacheTask().execute(tvCacheSize);
    }

    class MineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Logger.debug("MineReceiver:" + intent.getAction());
                if (("user_login_action").equals(intent.getAction())) {
                    checkUserInfo();
                } else if(("change_nick_name_action").equals(intent.getAction())){
                    // The new nickname comes from the "bundle_nick_name" extra; setNickName
                    // ignores it when empty.
                    String nickname = intent.getStringExtra("bundle_nick_name");
                    setNickName(nickname);
                } else if(("user_avatar_change_action").equals(intent.getAction())){
                    reloadUserIcon();
                } else if (("apply_pid_success_action").equals(intent.getAction())) {
                    // 申请pid成功
                    if(rlFxz != null) {
                        rlFxz.setVisibility(View.VISIBLE);

                        if(ivFxzBubble != null) ivFxzBubble.setVisibility(View.VISIBLE);
                    }
                }else if(("sqb_init").equals(intent.getAction())) {
                    // Sqb info is re-read only when the "bundle_sqb_cookie" bundle is present.
                    // Only checkSqbInfo runs here, so resetFxView waits for the next checkFxInfo
                    // or onCreateView.
                    Bundle bundle = intent.getExtras().getBundle("bundle_sqb_cookie");
                    if (bundle != null) {
                        checkSqbInfo();
                    }
                }
            }
        }
    }

    /**
     * Measures the image cache folder off the main thread and shows the result in the TextView
     * passed to execute.
     */
    private class CheckImageCacheTask extends AsyncTask<TextView, Void, String> {
        private TextView textView;

        @Override
        protected String doInBackground(TextView... params) {
            textView = params[0];
            return FileUtil.getAutoFilesSize(FileUtil.getImageCacheFile(context));
        }

        @Override
        protected void onPostExecute(String size) {
            super.onPostExecute(size);
            // Cleared before the label is set, so a failure while setting it still lets the next
            // onResume start a new check.
            isChecking = false;
            // getString throws IllegalStateException once the fragment is detached; the catch
            // prints the error instead of crashing the app.
            try {
                if (!TextUtils.isEmpty(size)) {
                    textView.setText(String.format(getString(R.string.cache_used), size));
                } else {
                    textView.setText("0M");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the image cache folder off the main thread. Only a true result updates the UI: it
     * shows a toast and sets the label to "0M"; a false result changes nothing.
     */
    private class ClearImageCacheTask extends AsyncTask<TextView, Void, Boolean> {
        private TextView textView;
        private long showTime;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Records when the task started so onPostExecute can measure how long the clear took.
            showTime = System.currentTimeMillis();
        }

        @Override
        protected Boolean doInBackground(TextView... params) {
            textView = params[0];
            File cacheFile = FileUtil.getImageCacheFile(context);
            return FileUtil.deleteDirectory(cacheFile);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                try {
                    ((BaseActivity)getActivity()).showToast(getString(R.string.clear_cache_success));
                    textView.setText("0M");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(System.currentTimeMillis() - showTime < 300) {
                        textView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 300 - (System.currentTimeMillis() - showTime));
                    }
                }
            }
        }
    }

}
