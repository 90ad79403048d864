/*
 * Binds a phone number to an account after a third-party login, using the login type, unionid and
 * openid handed over in the intent's data bundle. Text watchers copy each input into a field as it
 * changes, and both the code request and the final submit validate those fields rather than
 * reading the views. Requesting a code goes through Retrofit and, on success, starts a countdown
 * on the send button. Submitting posts all six values through NetworkManager and, on success,
 * stores the login flag and token, finishes the tracked activities and opens the main screen.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;
import cc.gartarix.rys.bean.LoginBean;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.util.TimeCountUtil;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.util.XActivityStack;
import cc.gartarix.rys.utils.GsonUtils;

import com.youth.xframe.RegexUtils;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BanddingActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String type, unionid, openid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bandding;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The caller must put a bundle under the key data; without one, getBundleExtra returns
        // null and the next line throws.
        Bundle data = getIntent().getBundleExtra("data");
        type = data.getString("type");
        unionid = data.getString("unionid");
        openid = data.getString("openid");
        mTitleCenter.setText("绑定手机");
        // The back arrow finishes only this screen and sends nothing.
        setTitleLeft(R.drawable.back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivitySelf.finish();
            }
        });
        setListener();
    }

    private void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps mPhoneString in step with the box; it stays null until the first edit,
                // which TextUtils.isEmpty treats as empty.
                mPhoneString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCodeString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPwdString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * Starts false, so the first tap on the eye icon switches the field to plain text and the next
     * tap back to password input.
     */
    private boolean isPwdVisible;
    private String mPhoneString;
    private String mCodeString;
    private String mPwdString;

    @OnClick({R.id.btn_send, R.id.btn_commit, R.id.bind_see_pwd_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendCode();
                break;
            case R.id.btn_commit:
                toCommit();
                break;
            case R.id.bind_see_pwd_iv:
                if (!isPwdVisible) {
                    isPwdVisible = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    isPwdVisible = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text, or at 0 when the box is empty.
                etPassword.setSelection(TextUtils.isEmpty(etPassword.getText().toString()) ? 0
                        : etPassword.getText().toString().length());
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: for example, phone 123 with
     * code and password filled passes the three empty checks and then fails the format check.
     */
    private void toCommit() {
        if (TextUtils.isEmpty(mPhoneString)) {
            ToastUtil.showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(mCodeString)) {
            ToastUtil.showToast("验证码不能为空");
        } else if (TextUtils.isEmpty(mPwdString)) {
            ToastUtil.showToast("密码不能为空");
        } else if (!RegexUtils.isMobileSimple(mPhoneString)) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else {
            DialogUtils.showLoading(this, "数据请求中");
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("unionid", unionid);
            params.put("openid", openid);
            params.put("phone", mPhoneString);
            params.put("code", mCodeString);
            params.put("password", mPwdString);
            NetworkManager.INSTANCE.post(Constant.BANDDING_URL, params, new OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    DialogUtils.dismissLoading();
                    LoginBean loginBean = GsonUtils.jsonToBean(response, LoginBean.class);
                    ToastUtil.showToast("手机号绑定成功！");
                    LoginBean.DataBean loginBeanData = loginBean.getData();
                    // Both values go into preferences under keys from Constant before any screen
                    // changes, so the main screen can read them once it starts.
                    XPreferencesUtils.put(Constant.ISLOGIN, true);
                    XPreferencesUtils.put(Constant.TOKEN, loginBeanData.getToken());
                    // Finishes the activities tracked by XActivityStack before MainActivity is
                    // started, then this screen finishes itself as well.
                    XActivityStack.getInstance().finishAllActivity();
                    goToActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The server's message is shown as is, and the entered values stay in place
                    // for another try.
                    DialogUtils.dismissLoading();
                    ToastUtil.showToast(errorMessage);
                }
            });
        }
    }

    /**
     * Needs only the phone: an empty or badly formatted number stops here with a toast and no
     * request.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(mPhoneString)) {
            ToastUtil.showToast("手机号码不能为空");
        } else if (!RegexUtils.isMobileSimple(mPhoneString)) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else {
            DialogUtils.showLoading(this, "数据请求中");
            NetService service = NetUtil.getRetrofitCall(NetService.class);
            Call<SuccessBean> call = service.doSendCode(mPhoneString);
            call.enqueue(new Callback<SuccessBean>() {
                @Override
                public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                    try {
                        // Retrofit gives a null body for an unsuccessful HTTP status, so getError
                        // then throws and the catch shows the server-error toast.
                        SuccessBean successBean = response.body();
                        if (successBean.getError() == 0) {
                            Log.i("gaga", successBean.getMsg());
                            // Runs only when the server reports error 0, passing 60000 and 1000
                            // together with the send button the timer drives.
                            TimeCountUtil timeCountUtil = new TimeCountUtil(mActivitySelf, 60000, 1000, btnSend);
                            timeCountUtil.start();
                        } else {
                            ToastUtil.showToast(successBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("服务器异常");
                    }
                    // Placed after the try/catch so the loading dialog closes on the success,
                    // server-error and exception paths alike.
                    DialogUtils.dismissLoading();
                }

                @Override
                public void onFailure(Call<SuccessBean> call, Throwable t) {
                    // Reached when the call fails before any response, such as a network or
                    // parsing failure, so the dialog must also close here.
                    t.printStackTrace();
                    ToastUtil.showToast("服务器异常");
                    DialogUtils.dismissLoading();
                }
            });
        }
    }
}
