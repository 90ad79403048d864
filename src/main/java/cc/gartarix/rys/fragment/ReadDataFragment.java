/*
 * Collects one blood-pressure, one blood-sugar and one weight reading and posts them together to
 * the device-save endpoint. Values reach the three read-only fields in two ways: from EventBus
 * events sent by the measuring screens this fragment launches, or from wheel pickers that open
 * when a field is tapped. The three pickers share one pair of option lists and one picker field,
 * and each picker refills them every time it opens. Each picker keeps its last chosen indices in
 * its own position fields, so reopening it starts on the previous choice. The add button checks
 * that all three fields hold text before sending them with the stored token.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.Config;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.blood.activity.BloodPressureActivity;
import cc.gartarix.rys.blood.activity.BloodSugarActivity;
import cc.gartarix.rys.blood.event.BloodPressureEvent;
import cc.gartarix.rys.blood.event.BloodSugarEvent;
import cc.gartarix.rys.event.WeightEvent;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.view.ScanActivity;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadDataFragment extends BaseFragment {

    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_read_xy)
    TextView tvReadXy;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.et_xy)
    EditText etXy;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.tv_tz)
    TextView tvTz;
    @BindView(R.id.et_tz)
    EditText etTz;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.tv_xt)
    TextView tvXt;
    @BindView(R.id.et_xt)
    EditText etXt;
    @BindView(R.id.tv_read_xt)
    TextView tvReadXt;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * Created in initView and filled only when the read button is tapped, then handed with mUser
     * to the scan screen.
     */
    private Config mBleConfig;
    private User mUser;
    /**
     * Rebuilt each time a picker opens; options1Items and options2Items are cleared and refilled
     * by whichever picker is shown, and the selection listeners read them when a choice is made.
     */
    private OptionsPickerView pvOptions;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options2Items = new ArrayList<>();
    /**
     * Last selected column indices for each picker, passed back through setSelectOptions; they are
     * list indices rather than values, which matters for the weight picker, whose first column is
     * offset by 10.
     */
    private int xyPosition1;
    private int xyPosition2;
    private int xtPosition1;
    private int xtPosition2;
    private int tzPosition1;
    private int tzPosition2;
    private String token;
    private String mXyString;
    private String mXtString;
    private String mTzString;
    private List<String> params = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_read_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered only in onDestroy, so the subscriber methods below keep
        // receiving readings while the fragment exists, even while a measuring screen it launched
        // is on top.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mViewRoot);
        // TYPE_NULL keeps the soft keyboard closed, so these fields are filled only by pickers and
        // events; tapping one opens its picker instead.
        etTz.setInputType(InputType.TYPE_NULL);
        etXt.setInputType(InputType.TYPE_NULL);
        etXy.setInputType(InputType.TYPE_NULL);
        mBleConfig = new Config();
        mUser = new User();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BloodPressureEvent messageEvent) {
        // Written as high/low with no spaces around the slash, while the pressure picker writes "
        // / " between the numbers.
        etXy.setText(messageEvent.getHigh() + "/" + messageEvent.getLow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BloodSugarEvent messageEvent) {
        etXt.setText(messageEvent.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeightEvent weightEvent) {
        // Concatenating with an empty string turns the weight value into text for the field.
        etTz.setText(weightEvent.getWeight() + "");
    }


    @OnClick({R.id.tv_read, R.id.tv_read_xy, R.id.btn_buy, R.id.tv_read_xt, R.id.et_xy, R.id.et_xt, R.id.et_tz, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Checks pressure, then sugar, then weight; the first empty field gets a prompt
                // toast and stops the save, so toAdd runs only when all three hold text.
                if (etXy.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), "请选择血压数值", Toast.LENGTH_SHORT).show();
                } else if (etXt.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), "请选择血糖数值", Toast.LENGTH_SHORT).show();
                } else if (etTz.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), "请选择体重数值", Toast.LENGTH_SHORT).show();
                } else {
                    toAdd();
                }
                break;
            case R.id.btn_buy:
                WebViewActivity.startActivity(getContext(), Constant.goToBuyH5 + base_H5_end);
                break;
            case R.id.tv_read:
                // Fills the user profile and BLE config with fixed values and passes both to the
                // scan screen through its call intent.
                mUser.setUserId("123456789");
                mUser.setHeight(170);
                mUser.setGender("male");
                // The deprecated Date constructor takes the year minus 1900 and a zero-based
                // month, hence the subtraction and the 0.
                mUser.setBirthDay(new Date(1988 - 1900, 0, 1));
                mBleConfig.setDuration(100);
                mBleConfig.setScanOutTime(6000);
                mBleConfig.setConnectOutTime(10000);

                startActivity(ScanActivity.getCallIntent(getContext(), mUser, mBleConfig));
                break;
            case R.id.tv_read_xt:
                goToActivity(BloodSugarActivity.class);
                break;
            case R.id.tv_read_xy:
                goToActivity(BloodPressureActivity.class);
                break;
            case R.id.et_tz:
                // An empty field is seeded with a default and matching indices before the picker
                // opens: weight index 35 is 10 + 35 = 45 and decimal index 0 is ".0", giving
                // "45.0".
                if (etTz.getText().toString().isEmpty()) {
                    etTz.setText("45.0");
                    tzPosition1 = 35;
                    tzPosition2 = 0;
                }
                showWeightView();
                break;
            case R.id.et_xt:
                // Sugar index 8 is "8" and decimal index 0 is ".0", matching the seeded "8.0".
                if (etXt.getText().toString().isEmpty()) {
                    etXt.setText("8.0");
                    xtPosition1 = 8;
                    xtPosition2 = 0;
                }

                showPickerView();
                break;
            case R.id.et_xy:
                // Both pressure columns list 0 to 249, so indices 120 and 80 equal the seeded
                // values.
                if (etXy.getText().toString().isEmpty()) {
                    etXy.setText("120 / 80");
                    xyPosition1 = 120;
                    xyPosition2 = 80;
                }
                showXueYaPickerView();
                break;
        }
    }

    private void toAdd() {
        // Uses the token saved in preferences, or an empty string if none is stored, and sends the
        // raw field text in the weight, sugar, pressure order that doDeviceSave declares.
        token = (String) XPreferencesUtils.get("token", "");
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        Call<SuccessBean> call = service.doDeviceSave(token, etTz.getText().toString(), etXt.getText().toString(), etXy.getText().toString());
        call.enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                // Retrofit returns a null body for non-success responses, so getMsg throws and the
                // catch shows the generic server error toast; in every case the loading dialog is
                // dismissed afterwards.
                try {
                    SuccessBean successBean = response.body();
                    ToastUtil.showToast(successBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("服务器异常");
                }
                DialogUtils.dismissLoading();
            }

            @Override
            public void onFailure(Call<SuccessBean> call, Throwable t) {
                ToastUtil.showToast("服务器异常");
                DialogUtils.dismissLoading();
            }
        });
    }

    /**
     * Blood-sugar picker: a whole part from 0 to 23 plus one decimal digit, so indices 6 and 5
     * write "6.5".
     */
    private void showPickerView() {
        options2Items.clear();
        options1Items.clear();
        options2Items.add(".0");
        options2Items.add(".1");
        options2Items.add(".2");
        options2Items.add(".3");
        options2Items.add(".4");
        options2Items.add(".5");
        options2Items.add(".6");
        options2Items.add(".7");
        options2Items.add(".8");
        options2Items.add(".9");

        for (int i = 0; i < 24; i++) {
            options1Items.add(i + "");
        }

        // The listener reads the shared lists when the choice is made; they still hold this
        // picker's options because they are only rebuilt when a picker opens.
        pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1)
                        + options2Items.get(option2);
                etXt.setText(tx);
                xtPosition1 = options1;
                xtPosition2 = option2;
            }
        }).setOutSideCancelable(false)
                .setTitleText("血糖指标")
                .build();

        pvOptions.setNPicker(options1Items, options2Items, null);
        pvOptions.setSelectOptions(xtPosition1, xtPosition2);
        pvOptions.show();

    }

    /**
     * Both columns run 0 to 249, so an index equals its value; indices 130 and 85 write "130 /
     * 85".
     */
    private void showXueYaPickerView() {
        options2Items.clear();
        options1Items.clear();
        for (int i = 0; i < 250; i++) {
            options1Items.add(i + "");
        }
        for (int i = 0; i < 250; i++) {
            options2Items.add(i + "");
        }
        pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1) + " / " + options2Items.get(option2);
                etXy.setText(tx);
                xyPosition1 = options1;
                xyPosition2 = option2;
            }
        }).setOutSideCancelable(false)
                .setTitleText("高压  /  低压")
                .build();

        pvOptions.setNPicker(options1Items, options2Items, null);
        pvOptions.setSelectOptions(xyPosition1, xyPosition2);
        pvOptions.show();
    }

    /**
     * Weight picker: a whole part from 10 to 249 plus one decimal digit; because of the offset,
     * index i stands for i + 10, so indices 52 and 3 write "62.3".
     */
    private void showWeightView() {
        options2Items.clear();
        options1Items.clear();
        options2Items.add(".0");
        options2Items.add(".1");
        options2Items.add(".2");
        options2Items.add(".3");
        options2Items.add(".4");
        options2Items.add(".5");
        options2Items.add(".6");
        options2Items.add(".7");
        options2Items.add(".8");
        options2Items.add(".9");

        // weight picker starts at 10
        for (int i = 10; i < 250; i++) {
            options1Items.add(i + "");
        }

        pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1)
                        + options2Items.get(option2);
                etTz.setText(tx);
                tzPosition1 = options1;
                tzPosition2 = option2;
            }
        }).setOutSideCancelable(false)
                .setTitleText("体重指标")
                .build();

        pvOptions.setNPicker(options1Items, options2Items, null);
        pvOptions.setSelectOptions(tzPosition1, tzPosition2);
        pvOptions.show();
    }
}
