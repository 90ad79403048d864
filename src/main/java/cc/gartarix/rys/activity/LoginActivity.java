/*
 * Runs two sign-in paths that meet in one Retrofit callback. The form path checks phone and
 * password and posts them with doLogin. The WeChat path gets unionid and openid from ShareSDK and
 * posts them with doOtherLogin. Both paths show a loading dialog that LoginCallback dismisses on
 * every outcome. On success, login stores the login flag, the token and the user data as JSON in
 * preferences, opens MainActivity and finishes this screen.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;
import cc.gartarix.rys.bean.LoginBean;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.utils.GsonUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.youth.xframe.RegexUtils;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login with phone and password, or with WeChat: an account the server does not know yet goes on
 * to BanddingActivity to bind a phone.
 */
public class LoginActivity extends BaseActivity {
    /**
     * The "type" sent to doOtherLogin and handed to BanddingActivity.
     */
    private static final String TYPE_WECHAT = "wechat";

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    //密码是否可见
    private boolean isPwdVisible;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before any click reaches onViewClicked, since this call fills etPhone and
        // etPassword and attaches the click listeners.
        ButterKnife.bind(this);
        mTitleCenter.setText("登录");
    }

    @Override
    public void initView() {

    }

    /**
     * Every bound click lands here, and the view id picks the action. An id not listed does
     * nothing.
     */
    @OnClick({R.id.btn_login, R.id.login_see_pwd_iv, R.id.tv_register, R.id.tv_forget_pwd, R.id.tv_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                toLogin();
                break;
            case R.id.login_see_pwd_iv:
                // isPwdVisible starts false. The first tap shows plain text with TYPE_CLASS_TEXT
                // alone, and the next tap adds TYPE_TEXT_VARIATION_PASSWORD again to mask it.
                if (!isPwdVisible) {
                    isPwdVisible = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    isPwdVisible = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor after the last character; for the text "abc1" the selection
                // becomes 4.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.tv_register:
                goToActivity(RegActivity.class);
                break;
            case R.id.tv_forget_pwd:
                goToActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_wechat_login:
                toWechatLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure with a toast: empty phone, empty password, phone format.
     */
    private void toLogin() {
        String phone = etPhone.getText().toString();
        String pwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        // The format check comes last, so an empty phone gets the empty-phone message, not the
        // format one.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        DialogUtils.showLoading(this, "数据请求中");
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        // A null bundle marks the phone path, so a non-zero error shows the server's msg instead
        // of opening BanddingActivity.
        service.doLogin(phone, pwd).enqueue(new LoginCallback(null));
    }

    /**
     * The sign-in listener may be called off the main thread, so its results go through
     * runOnUiThread.
     */
    private void toWechatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Installed before showUser starts the sign-in, because results come back only through
        // this listener.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // unionid and openid are read from the result map as strings. A missing
                        // key passes null on to the request.
                        otherLogin((String) res.get("unionid"), (String) res.get("openid"));
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("微信登录失败");
                    }
                });
            }

            // A cancelled sign-in shows no toast and sends no request.
            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        wechat.showUser(null);
    }

    private void otherLogin(String unionid, String openid) {
        // The bundle is filled before the request, so LoginCallback can hand the same type,
        // unionid and openid to BanddingActivity if the server does not log this account in.
        Bundle bundle = new Bundle();
        bundle.putString("type", TYPE_WECHAT);
        bundle.putString("unionid", unionid);
        bundle.putString("openid", openid);
        DialogUtils.showLoading(this, "数据请求中");
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        service.doOtherLogin(TYPE_WECHAT, unionid, openid).enqueue(new LoginCallback(bundle));
    }

    private void login(LoginBean.DataBean data) {
        // All three preferences are written before MainActivity starts. The token and the JSON
        // both come from the same data object.
        XPreferencesUtils.put(Constant.ISLOGIN, true);
        XPreferencesUtils.put(Constant.TOKEN, data.getToken());
        XPreferencesUtils.put(Constant.USER_INFO, GsonUtils.serializedToJson(data));
        goToActivity(MainActivity.class);
        // finish removes this screen, so going back from MainActivity does not return to login.
        finish();
    }

    /**
     * error 0 logs in. Otherwise a WeChat login (bindData set) goes on to bind a phone, and a phone
     * login shows the server's message.
     */
    private class LoginCallback implements Callback<LoginBean> {
        /**
         * Null for the phone path; this field alone decides which non-zero-error branch runs.
         */
        private Bundle mBindData;

        LoginCallback(Bundle bindData) {
            mBindData = bindData;
        }

        @Override
        public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
            // Dismissed first, so every branch below, including a null body, leaves no dialog
            // showing.
            DialogUtils.dismissLoading();
            LoginBean loginBean = response.body();
            // Retrofit returns a null body for a non-2xx response, which ends here with the
            // server-error toast.
            if (loginBean == null) {
                ToastUtil.showToast("服务器异常");
            } else if (loginBean.getError() == 0) {
                login(loginBean.getData());
            } else if (mBindData != null) {
                // Any non-zero error on the WeChat path opens the binding screen with the saved
                // bundle under the key "data". The server's msg is not shown, and this activity
                // stays open.
                goToActivity(BanddingActivity.class, "data", mBindData);
            } else {
                ToastUtil.showToast(loginBean.getMsg());
            }
        }

        @Override
        public void onFailure(Call<LoginBean> call, Throwable t) {
            // Network and conversion failures arrive here and show the same message as a null
            // body.
            DialogUtils.dismissLoading();
            ToastUtil.showToast("服务器异常");
        }
    }
}
