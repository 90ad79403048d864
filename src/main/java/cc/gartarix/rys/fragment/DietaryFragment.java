/*
 * Menu screen under a title bar whose six rows each open a destination: five load an H5 address in
 * WebViewActivity, built from a Constant URL plus base_H5_end, and the device row starts
 * DeviceActivity. When the view is set up, one request fetches a set of URLs into instance fields
 * and copies info_url into the static JKDR_URL, which any code can read without an instance.
 * Status-bar styling is applied again on each onStart.
 */
package cc.gartarix.rys.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.activity.DeviceActivity;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.ApityerapyBean;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.youth.xframe.utils.StatusBarUtil;
import com.youth.xframe.utils.XPreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DietaryFragment extends BaseFragment {

    @BindView(R.id.rl_jkda)
    RelativeLayout rlJkda;
    @BindView(R.id.rl_ysjl)
    RelativeLayout rlYsjl;
    @BindView(R.id.rl_sljh)
    RelativeLayout rlSljh;
    @BindView(R.id.rl_pcfa)
    RelativeLayout rlPcfa;
    @BindView(R.id.rl_sbsj)
    RelativeLayout rlSbsj;
    @BindView(R.id.rl_jkzc)
    RelativeLayout rlJkzc;

    private Bundle bundle;
    private String url;
    private String selftest_url;
    private String addplan_url;
    private String device_url;
    private String info_url;
    /**
     * Shared by all instances and set only after a response with error 0; a failed or rejected
     * request leaves the last stored value in place.
     */
    public static String JKDR_URL="";
    private String phan_url;
    private String record_url;

    @Override
    public boolean isUseTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dietary;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mTitleCenter is not one of this class's bound views, so it can be set before
        // ButterKnife.bind.
        mTitleCenter.setText("食疗管理");
        ButterKnife.bind(this, mViewRoot);
        bundle = new Bundle();
        url = null;

    }

    @Override
    public void initView() {
        // The token comes from preferences and the result is stored asynchronously, so the URL
        // fields stay null until a successful response arrives.
        String token = (String) XPreferencesUtils.get("token", "");
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        Call<ApityerapyBean> call = service.doApityerapy(token);
        call.enqueue(new Callback<ApityerapyBean>() {
            @Override
            public void onResponse(final Call<ApityerapyBean> call, final Response<ApityerapyBean> response) {
                try {
                    ApityerapyBean apityerapyBean = response.body();
                    // Only error 0 stores the URLs; any other code is dropped without a message.
                    if (apityerapyBean.getError() == 0) {
                        addplan_url = apityerapyBean.getAddplan_url();
                        device_url = apityerapyBean.getDevice_url();
                        info_url = apityerapyBean.getInfo_url();
                        JKDR_URL = info_url;
                        phan_url = apityerapyBean.getPhan_url();
                        record_url = apityerapyBean.getRecord_url();
                        selftest_url = apityerapyBean.getSelftest_url();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("服务器异常");
                }
            }

            @Override
            public void onFailure(final Call<ApityerapyBean> call, final Throwable t) {
                ToastUtil.showToast("服务器异常");
            }
        });
    }

    @Override
    public void onStart() {
        // On API 23 and later, dark status icons are set and content is drawn under the status
        // bar; older Flyme and MIUI builds use their vendor helpers.
        super.onStart();
        //重新设置头部
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0 以上
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (StatusBarUtil.isFlyme()) {
            StatusBarUtil.setFlymeUI(getActivity(), true);
        } else if (StatusBarUtil.isMiui()) {
            StatusBarUtil.setMiuiUI(getActivity(), true);
        }
    }

    @OnClick({R.id.rl_jkda, R.id.rl_ysjl, R.id.rl_sljh, R.id.rl_pcfa, R.id.rl_sbsj, R.id.rl_jkzc})
    public void onViewClicked(View view) {
        // Each row maps to one destination, and rl_sbsj is the only one that opens a native screen
        // instead of a web page.
        switch (view.getId()) {
            case R.id.rl_jkda:
                WebViewActivity.startActivity(getContext(), Constant.healthReportH5+ base_H5_end);
                break;
            case R.id.rl_ysjl:
                WebViewActivity.startActivity(getContext(), Constant.dietRecordsH5 + base_H5_end);
                break;
            case R.id.rl_sljh:
                WebViewActivity.startActivity(getContext(), Constant.editPlanListH5 + base_H5_end);
                break;
            case R.id.rl_pcfa:
                WebViewActivity.startActivity(getContext(), Constant.smartCateringH5 + base_H5_end);
                break;
            case R.id.rl_sbsj:
                goToActivity(DeviceActivity.class);
                break;
            case R.id.rl_jkzc:
                WebViewActivity.startActivity(getContext(), Constant.selfHealthH5 + base_H5_end);
                break;
        }
    }
}
