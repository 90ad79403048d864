/*
 * Registers a new account from a phone number, SMS code and password, and also lets the user
 * request the code, show or hide the password and open the user agreement. Text watchers copy each
 * field into a string member on every edit, and the click handlers read those members rather than
 * the EditTexts. Both network actions check the input first, show a loading dialog, then enqueue a
 * Retrofit call whose callbacks dismiss that dialog; an error code of 0 in SuccessBean means
 * success. A successful registration clears the XActivityStack and opens LoginActivity, and a sent
 * code starts a TimeCountUtil tied to the send button.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.util.TimeCountUtil;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.util.XActivityStack;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.youth.xframe.RegexUtils;
import com.youth.xframe.utils.log.XLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegActivity extends BaseActivity {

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
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    //密码是否可见
    private boolean isPwdVisible;
    /**
     * Copies of the three inputs, kept current by the watchers in setListener; each stays null
     * until its field is first edited, and TextUtils.isEmpty treats null as empty.
     */
    private String mPhoneString;
    private String mCodeString;
    private String mPwdString;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding must come before setListener, because the watchers are attached to the bound
        // EditText fields, which are null until this call.
        ButterKnife.bind(this);
        mTitleCenter.setText("注册");
        setTitleLeft(R.drawable.back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivitySelf.finish();
            }
        });
        setListener();
    }
    private void setListener() {
        //手机号添加监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the full new text, so the member always equals the
                // field's whole content, not just the inserted part.
                mPhoneString = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //验证码添加监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCodeString = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //密码添加监听
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPwdString = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
     * Dispatches by view ID; the password visibility icon has no bound field and is reached only
     * through this click binding.
     */
    @OnClick({R.id.btn_commit, R.id.btn_send, R.id.register_see_pwd_iv, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                toCommit();
                break;
            case R.id.btn_send:
                sendCode();
                break;
            //密码是否可见
            case R.id.register_see_pwd_iv:
                // Switches between plain text and the password variation; isPwdVisible records
                // which one is active and starts as false, meaning hidden.
                if (!isPwdVisible) {
                    isPwdVisible = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    isPwdVisible = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                // Changing the input type moves the cursor back to the start, so it is put at the
                // end again; for the text "abc" the selection becomes 3, and empty text gives 0.
                etPassword.setSelection(TextUtils.isEmpty(etPassword.getText().toString()) ? 0 : etPassword.getText().toString().length());
                break;
            case R.id.tv_user_agreement:
                WebViewActivity.startActivity(mActivitySelf, Constant.AGREE_URL);
                break;
            default:
                break;
        }
    }

    private void toCommit() {
        // The checks run in this order: empty phone, empty code, empty password, phone format,
        // then the agreement checkbox. The first one that fails shows its toast and returns before
        // any request is sent.
        if (TextUtils.isEmpty(mPhoneString)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mCodeString)) {
            ToastUtil.showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mPwdString)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(mPhoneString)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if(!cbAgree.isChecked()){
            ToastUtil.showToast("请先同意用户协议");
            return;
        }
        // The dialog shown here is dismissed in every callback path below, including after an
        // exception.
        DialogUtils.showLoading(this,"数据请求中");
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        Call<SuccessBean> call = service.doReg(mPhoneString, mCodeString,mPwdString);
        call.enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                // A null body makes getError throw, which lands in the catch block and shows the
                // generic server-error toast instead of crashing.
                try {
                    SuccessBean successBean = response.body();
                    if (successBean.getError() == 0) {
                        ToastUtil.showToast("注册成功！");
                        // Finishes every activity tracked by XActivityStack, then starts
                        // LoginActivity.
                        XActivityStack.getInstance().finishAllActivity();
                        goToActivity(LoginActivity.class);
                    } else
                        ToastUtil.showToast(successBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("服务器异常");
                    XLog.e("agag"+e.getMessage());
                }
                DialogUtils.dismissLoading();
            }

            @Override
            public void onFailure(Call<SuccessBean> call, Throwable t) {
                ToastUtil.showToast("服务器异常");
                DialogUtils.dismissLoading();
                XLog.e("agag11"+t.getMessage());
            }
        });
    }
    /**
     * Only needs a valid phone number; the code and password fields are not checked here.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(mPhoneString)) {
            ToastUtil.showToast("手机号码不能为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(mPhoneString)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        DialogUtils.showLoading(this,"数据请求中");
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        Call<SuccessBean> call = service.doSendCode(mPhoneString);
        call.enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                try {
                    SuccessBean successBean = response.body();
                    if (successBean.getError() == 0) {
                        // Given 60000 ms and 1000 ms, which is 60 one-second steps, and btnSend as
                        // its view. It is created only when the server reports error 0, so a
                        // failed request leaves the button as it was.
                        TimeCountUtil timeCountUtil = new TimeCountUtil(mActivitySelf, 60000L, 1000L, btnSend);
                        timeCountUtil.start();

                    } else
                        ToastUtil.showToast(successBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("服务器异常");
                }
                DialogUtils.dismissLoading();

            }
            @Override
            public void onFailure(Call<SuccessBean> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast("服务器异常");
                DialogUtils.dismissLoading();
            }
        });

    }
}
