/*
 * Shows a two-tab screen where the user either starts a device reading or views history, and can
 * type weight, xt and xy values and submit them to the server. Clicking btn_read or btn_record
 * sets item, restyles the tabs through initItem and moves the NoScrollViewPager to page 0 or 1.
 * Text watchers copy each field into a string field as it changes, and toAdd sends those strings
 * with the stored token. An EventBus "success" event reloads the saved weight into the weight
 * field. The read buttons open ScanActivity, one of them with a prepared User and Config.
 */
package cc.gartarix.rys.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;
import cc.gartarix.rys.bean.Config;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.fragment.HistoryRecordFragment;
import cc.gartarix.rys.fragment.ReadDataFragment;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.view.ClearEditText;
import cc.gartarix.rys.weight.NoScrollViewPager;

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

public class DeviceActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_xt)
    ClearEditText etXt;
    @BindView(R.id.et_xy)
    ClearEditText etXy;
    @BindView(R.id.et_tz)
    ClearEditText etTz;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_tz)
    TextView tvTz;
    @BindView(R.id.tv_xt)
    TextView tvXt;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_read_xt)
    TextView tvReadXt;
    @BindView(R.id.tv_read_xy)
    TextView tvReadXy;
    @BindView(R.id.tv_bandding)
    TextView tvBandding;
    @BindView(R.id.tv_bandding_xt)
    TextView tvBanddingXt;
    @BindView(R.id.tv_bandding_xy)
    TextView tvBanddingXy;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    private MyPagerAdapter mAdapter;
    /**
     * Selected tab: 1 means the read tab and any other value the record tab. It starts at 1, so
     * the first initItem call shows the read tab.
     */
    private int item = 1;
    private String token;
    /**
     * Latest text of etTz, etXt and etXy. Each stays null until its field's text first changes,
     * and toAdd sends them as they are.
     */
    private String mTzString;
    private String mXtString;
    private String mXyString;
    private String weight;
    private Config mBleConfig;
    private User mUser;
    /**
     * Page 0 is ReadDataFragment and page 1 HistoryRecordFragment, added in initData. The adapter
     * reads this list for both its count and its items.
     */
    private List<Fragment> mFragments = new ArrayList<>();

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
        // Binding must come first, since viewPager and the tab buttons used below are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        mFragments.add(new ReadDataFragment());
        mFragments.add(new HistoryRecordFragment());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        initItem();
        // Paired with unregister in onDestroy so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views, and tags other than "success" are ignored.
     * Setting etTz's text also fires its watcher, so mTzString follows the saved weight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeight(String tag) {
        if ("success".equals(tag)) {
            weight = (String) XPreferencesUtils.get("WEIGHT", "");
            etTz.setText(weight);
        }
    }

    @Override
    public void initView() {
        // Token and weight come from preferences, with "" as the default when nothing is stored.
        token = (String) XPreferencesUtils.get("token", "");
        weight = (String) XPreferencesUtils.get("WEIGHT", "");
        setListener();
        mBleConfig = new Config();
        mUser = new User();
    }

    private void setListener() {
        // Each watcher copies the whole current text into its field on every change, so the field
        // holds what is on screen, including "" after the text is cleared.
        etTz.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mTzString = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etXt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mXtString = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
        etXy.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mXyString = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Restyles the two tab buttons and swaps which of rlRead and rlRecord is visible. It does not
     * move the pager, so callers set the page themselves.
     */
    private void initItem() {
        if (item == 1) {
            btnRead.setTextColor(Color.parseColor("#ffffff"));
            btnRead.setBackgroundResource(R.drawable.top_yes);
            btnRecord.setTextColor(Color.parseColor("#41CD8C"));
            btnRecord.setBackgroundResource(R.drawable.top_no);

            rlRead.setVisibility(View.VISIBLE);
            rlRecord.setVisibility(View.GONE);
        } else {
            btnRecord.setTextColor(Color.parseColor("#ffffff"));
            btnRead.setBackgroundResource(R.drawable.left_empty);
            btnRecord.setBackgroundResource(R.drawable.right_solid);
            btnRead.setTextColor(Color.parseColor("#41CD8C"));

            rlRead.setVisibility(View.GONE);
            rlRecord.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Serves the fragments already built in mFragments instead of creating new ones per position.
     * With two list entries, position must be 0 or 1.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @OnClick({R.id.btn_add, R.id.btn_read, R.id.btn_record, R.id.btn_buy, R.id.title_left, R.id.tv_read, R.id.tv_read_xt, R.id.tv_read_xy, R.id.tv_bandding, R.id.tv_bandding_xt, R.id.tv_bandding_xy})
    public void onViewClicked(View view) {
        // Ids that are bound here but have no case, such as btn_buy and the tv_bandding views,
        // fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_add:
                toAdd();
                break;
            case R.id.btn_read:
                // Both tab cases set item before calling initItem, because initItem picks its
                // styling from item. They then move the pager to the matching page.
                item = 1;
                initItem();
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_record:
                item = 2;
                initItem();
                viewPager.setCurrentItem(1);
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_read:
                // Fills the shared mUser and mBleConfig with fixed values before passing them into
                // ScanActivity's intent. The deprecated Date constructor counts the year from 1900
                // and the month from 0.
                mUser.setUserId("123456789");
                mUser.setHeight(170);
                mUser.setGender("male");
                mUser.setBirthDay(new Date(1988 - 1900, 0, 1));
                mBleConfig.setDuration(100);
                // Timeouts are in milliseconds: 6000 for scanning and 10000 for connecting.
                mBleConfig.setScanOutTime(6000L);
                mBleConfig.setConnectOutTime(10000L);
                startActivity(cc.gartarix.rys.view.ScanActivity.getCallIntent(this, mUser, mBleConfig));
                break;
            case R.id.tv_read_xt:
                goToActivity(cc.gartarix.rys.view.ScanActivity.class);
                break;
            case R.id.tv_read_xy:
                goToActivity(cc.gartarix.rys.view.ScanActivity.class);
                break;
        }
    }

    /**
     * 添加
     */
    private void toAdd() {
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        // The arguments are taken at click time, and the server's message is shown whatever its
        // result.
        Call<SuccessBean> call = service.doDeviceSave(token, mTzString, mXtString, mXyString);
        call.enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                try {
                    // If the body is null, as Retrofit returns for an unsuccessful HTTP status,
                    // getMsg throws and the catch shows the server-error toast instead.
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
}
