/*
 * Resets a forgotten password in two server steps: sendCode asks for a verification code for the
 * phone number, and toCommit sends the phone, code and new password. Text watchers keep
 * mPhoneString, mCodeString and mPwdString in step with the fields, and both steps check these
 * before any request. Each request shows a loading dialog, and the callback dismisses it on
 * success, on error and on failure. A successful reset finishes all stacked activities and opens
 * LoginActivity.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.util.TimeCountUtil;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.util.XActivityStack;

import com.youth.xframe.RegexUtils;
import com.youth.xframe.utils.log.XLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity {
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
    /**
     * False means the password is masked. It starts false, so the first tap on the eye icon
     * reveals the text.
     */
    private boolean isPwdVisible;
    /**
     * Each is null until its field's text first changes. TextUtils.isEmpty treats null and ""
     * alike, so the checks below cover both.
     */
    private String mPhoneString, mCodeString, mPwdString;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTitleCenter.setText("忘记密码");
        setTitleLeft(R.drawable.back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivitySelf.finish();
            }
        });
        setListener();
    }

    private void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mPhoneString = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mCodeString = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mPwdString = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_send, R.id.btn_commit, R.id.forget_pwd_see_pwd_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendCode();
                break;
            case R.id.btn_commit:
                toCommit();
                break;
            case R.id.forget_pwd_see_pwd_iv:
                if (!isPwdVisible) {
                    isPwdVisible = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    isPwdVisible = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Places the cursor at the end of the text after the input type changes, for
                // example at 6 for a six-character password, or at 0 when the field is empty.
                etPassword.setSelection(TextUtils.isEmpty(etPassword.getText().toString()) ? 0 : etPassword.getText().toString().length());
                break;
        }
    }

    /**
     * 提交
     */
    private void toCommit() {
        // Checks run in order and stop at the first failure: empty phone, empty code, empty
        // password, then phone format. So an empty phone is reported before a malformed one.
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
            NetService service = NetUtil.getRetrofitCall(NetService.class);
            Call<SuccessBean> call = service.doResetPwd(mPhoneString, mCodeString, mPwdString);
            call.enqueue(new Callback<SuccessBean>() {
                @Override
                public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                    try {
                        SuccessBean successBean = response.body();
                        // An error of 0 counts as success. Any other value shows the server's
                        // message and leaves the screen open.
                        if (successBean.getError() == 0) {
                            ToastUtil.showToast("密码修改成功！");
                            // Every activity tracked by XActivityStack is finished before the
                            // login screen is opened.
                            XActivityStack.getInstance().finishAllActivity();
                            goToActivity(LoginActivity.class);
                        } else {
                            ToastUtil.showToast(successBean.getMsg());
                        }
                    } catch (Exception e) {
                        // A null body, as with an unsuccessful HTTP status, makes getError throw
                        // and ends up here with the server-error toast.
                        e.printStackTrace();
                        ToastUtil.showToast("服务器异常");
                        XLog.e("agag" + e.getMessage());
                    }
                    // Dismissal sits outside the try, so the dialog closes whether parsing
                    // succeeded or threw.
                    DialogUtils.dismissLoading();
                }

                @Override
                public void onFailure(Call<SuccessBean> call, Throwable t) {
                    ToastUtil.showToast("服务器异常");
                    DialogUtils.dismissLoading();
                    XLog.e("agag11" + t.getMessage());
                }
            });
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Only the phone is needed for a code. It must be non-empty and pass
        // RegexUtils.isMobileSimple before the request is sent.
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
                        SuccessBean successBean = response.body();
                        if (successBean.getError() == 0) {
                            // The countdown starts only after the server accepts the request, so a
                            // rejected number leaves btnSend as it was.
                            TimeCountUtil timeCountUtil = new TimeCountUtil(mActivitySelf, 60000L, 1000L, btnSend);//参数依次为总时长,每一次onTick的时间间隔,要显示的控件
                            timeCountUtil.start();
                        } else {
                            ToastUtil.showToast(successBean.getMsg());
                        }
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
}
