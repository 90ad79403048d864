/*
 * Shows a device screen that switches between a reading panel and a recording panel and sends
 * three typed values to the server. initData binds the views, shows the starting panel and
 * subscribes the fragment to the default EventBus. initView loads the saved token and weight from
 * preferences and attaches text watchers that copy each field into mTzString, mXtString and
 * mXyString. toAdd sends those cached strings with the token through an asynchronous Retrofit call
 * and shows the reply as a toast. A String event equal to "success" reloads the stored weight into
 * the first field.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.Config;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.view.ClearEditText;
import cc.gartarix.rys.view.ScanActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiviceFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.et_tz)
    ClearEditText etTz;
    @BindView(R.id.et_xt)
    ClearEditText etXt;
    @BindView(R.id.et_xy)
    ClearEditText etXy;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;

    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.tv_bandding)
    TextView tvBandding;
    @BindView(R.id.tv_tz)
    TextView tvTz;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_bandding_xt)
    TextView tvBanddingXt;
    @BindView(R.id.tv_xt)
    TextView tvXt;
    @BindView(R.id.tv_read_xt)
    TextView tvReadXt;
    @BindView(R.id.tv_bandding_xy)
    TextView tvBanddingXy;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.tv_read_xy)
    TextView tvReadXy;
    /**
     * Chooses the visible panel: 1 shows rlRead and hides rlRecord, and any other value does the
     * reverse; btn_read sets 1 and btn_record sets 2.
     */
    private int item = 1;
    /**
     * Read from preferences under "token" with an empty-string default and passed unchanged as the
     * first argument of doDeviceSave.
     */
    private String token;

    /**
     * Written from the "WEIGHT" preference in initView and again on each "success" event; the same
     * value is also pushed into etTz.
     */
    private String weight;
    /**
     * Created in initView and filled only when tv_read is clicked, just before it goes into the
     * ScanActivity intent.
     */
    private Config mBleConfig;
    /**
     * Created in initView and given fixed profile values on each tv_read click;
     * ScanActivity.getCallIntent receives it together with mBleConfig.
     */
    private User mUser;

    @Override
    public boolean isUseTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, mViewRoot);

        initItem();

        // Registered after initItem so updateWeight can write to etTz; onDestroy unregisters so
        // the bus holds no reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every posted String here, so the tag check ignores unrelated strings; MAIN
     * mode runs this on the UI thread, which setText needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeight(String tag) {
        if ("success".equals(tag)) {
            // Reads the stored preference rather than the event payload, so whoever writes
            // "WEIGHT" must do so before posting "success".
            weight = (String) XPreferencesUtils.get("WEIGHT", "");
            etTz.setText(weight);
        }
    }

    @Override
    public void initView() {
        token = (String) XPreferencesUtils.get("token", "");
        weight = (String) XPreferencesUtils.get("WEIGHT", "");
        setListener();

        mBleConfig = new Config();
        mUser = new User();
    }

    private void setListener() {

        // Each watcher caches the field's current text for toAdd. setText in updateWeight also
        // fires this, so mTzString follows a reloaded weight.
        etTz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mTzString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etXt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mXtString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etXy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mXyString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each stays null until its field's text first changes, so toAdd passes null for any field the
     * user never edited.
     */
    private String mTzString, mXtString, mXyString;

    /**
     * Only toggles visibility; it runs from initData and after each panel button, so the layout
     * always matches item.
     */
    private void initItem() {
        if (item == 1) {
            rlRead.setVisibility(View.VISIBLE);
            rlRecord.setVisibility(View.GONE);
        } else {
            rlRead.setVisibility(View.GONE);
            rlRecord.setVisibility(View.VISIBLE);

        }
    }


    @OnClick({R.id.title_left, R.id.btn_read, R.id.btn_record, R.id.tv_read, R.id.tv_bandding, R.id.tv_read_xt,
            R.id.tv_bandding_xt, R.id.tv_read_xy, R.id.tv_bandding_xy, R.id.btn_add, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Closes the hosting activity as a whole rather than just removing this fragment.
                getActivity().finish();
                break;
            case R.id.btn_read:

                item = 1;
                initItem();
                break;
            case R.id.btn_record:

                item = 2;
                initItem();
                break;
            case R.id.btn_add:
                toAdd();
                break;
            // Both secondary read buttons open ScanActivity with no user or config extras, unlike
            // tv_read, which fills them first.
            case R.id.tv_read_xt:
                goToActivity(ScanActivity.class);
                break;
            case R.id.tv_read_xy:
                goToActivity(ScanActivity.class);
                break;
            case R.id.tv_read:
                // The same fixed profile is written into the shared mUser and mBleConfig before
                // every launch, so repeated clicks overwrite them with identical data.
                mUser.setUserId("123456789");
                mUser.setHeight(170);
                mUser.setGender("male");
                // The deprecated Date constructor takes the year minus 1900 and a zero-based
                // month, so this gives 1 January 1988 in the local time zone.
                mUser.setBirthDay(new Date(1988 - 1900, 0, 1));
                mBleConfig.setDuration(100);
                mBleConfig.setScanOutTime(6000);
                mBleConfig.setConnectOutTime(10000);
                startActivity(ScanActivity.getCallIntent(getContext(), mUser, mBleConfig));
                break;
        }
    }

    /**
     * Builds the request from the strings cached by the watchers at click time, not by reading the
     * EditText views.
     */
    private void toAdd() {

        NetService service = NetUtil.getRetrofitCall(NetService.class);
        Call<SuccessBean> call = service.doDeviceSave(token, mTzString, mXtString, mXyString);
        // enqueue runs the request off the UI thread, and Retrofit on Android calls both callbacks
        // on the main thread, which the toast and dialog calls depend on.
        call.enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                try {
                    // body() is null for a non-2xx response, so getMsg then throws and the catch
                    // shows the generic server-error toast instead.
                    SuccessBean successBean = response.body();
                    ToastUtil.showToast(successBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("服务器异常");
                }
                // Placed after the try/catch so the loading dialog is dismissed whether or not the
                // body could be read.
                DialogUtils.dismissLoading();
            }

            @Override
            public void onFailure(Call<SuccessBean> call, Throwable t) {
                // Network and conversion failures end here and show the same message as a response
                // with no body.
                ToastUtil.showToast("服务器异常");
                DialogUtils.dismissLoading();

            }
        });

    }
}
