/*
 * Shows the health home tab: weight, blood pressure and blood sugar readouts from a device, a
 * paged list of consultation items, and shortcut tiles that open web pages or activities. initData
 * binds the views and sets up the pull-to-refresh header, the load-more footer and the list
 * adapter. onResume and both refresh gestures call requestData, which posts the saved token and a
 * page number to the index endpoint and fills the views from the parsed IndexBean. The page field
 * is shared state: refresh and resume set it to 1, load-more raises it before requesting, and a
 * failed load-more lowers it again.
 */
package cc.gartarix.rys.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.activity.DeviceActivity;
import cc.gartarix.rys.activity.MessageActivity;
import cc.gartarix.rys.adapter.HealthListAdapter;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.IndexBean;
import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.view.LoadMoreBottomView;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.youth.xframe.utils.StatusBarUtil;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthFragment extends BaseFragment {


    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_pressure)
    TextView tvPressure;
    @BindView(R.id.tv_sugar)
    TextView tvSugar;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.ll_shtt)
    LinearLayout llShtt;
    @BindView(R.id.ll_ysbd)
    LinearLayout llYsbd;
    @BindView(R.id.ll_zysl)
    LinearLayout llZysl;
    @BindView(R.id.ll_sszn)
    LinearLayout llSszn;
    @BindView(R.id.rv)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;


    /**
     * Filled only by requestData: cleared on page 1 and appended on later pages; item clicks read
     * ids from it by position.
     */
    protected HealthListAdapter mAdapter;

    protected boolean mIsRefresh = true;
    /**
     * Page number last requested, starting at 1; the refresh and load-more runnables, onResume and
     * the onError rollback in requestData all change it.
     */
    protected int page = 1;
    private Bundle bundle;

    @BindView(R.id.iv_heart)
    ImageView iv_heart;

    private String url;

    private List<IndexBean.ConsultationBean> consultation;

    private IndexBean.DeviceBean device;

    /**
     * Static, so other code can read the latest customer-service value through getKefuH5 without
     * holding this fragment; it stays an empty string until the first successful response and is
     * overwritten on each one.
     */
    private static String kefuH5="";

    public String kefu;


    private String shihua, search, shanshi, yinshi, zhongyi, kefulist;
    public static String getKefuH5() {
        return kefuH5;
    }

    public static void setKefuH5(String kefuH5) {
        HealthFragment.kefuH5 = kefuH5;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before any bound field is used below; until then they are null.
        ButterKnife.bind(this, mViewRoot);

        bundle = new Bundle();
        url = null;
        Glide.with(this).load(R.drawable.heart_beat).into(iv_heart);
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView headerText = header.findViewById(R.id.tv);
        headerText.setTextSize(14);
        mRefreshLayout.setHeaderView(header);
        LoadMoreBottomView bottomView = new LoadMoreBottomView(getContext());
        mRefreshLayout.setBottomView(bottomView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The Handler is created in the listener callback, so the delayed runnable runs
                // 500 ms later on that same thread; page is reset when the runnable fires, not
                // when the gesture starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        requestData(page);
                    }
                }, 500);


            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request, e.g. after page 1 a load-more asks for page
                        // 2; if that fails, onError puts page back to 1.
                        page++;
                        requestData(page);
                    }
                }, 500);

            }
        });


        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivitySelf));
        mAdapter = new HealthListAdapter(getContext());
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds the detail URL from the food-detail base, the shared suffix and the id of
                // the clicked item, e.g. id 42 adds "&id=42".
                WebViewActivity.startActivity(getContext(), Constant.foodDetailH5 + base_H5_end+ "&id=" + mAdapter.getAllData().get(position).getId());
            }
        });

    }


    /**
     * 设置状态栏样式
     */
    @Override
    public void onStart() {
        super.onStart();
        // On API 23 and later, IMMERSIVE without LIGHT_STATUS_BAR leaves the status bar icons
        // light. Older versions use the Flyme or MIUI hook with false, and other systems are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            if (StatusBarUtil.isFlyme()) {
                StatusBarUtil.setFlymeUI(getActivity(), false);
            } else if (StatusBarUtil.isMiui()) {
                StatusBarUtil.setMiuiUI(getActivity(), false);
            }
        }
    }

    /**
     * 分页请求主界面数据
     *
     * @param page 第一页传1
     */
    public void requestData(final int page) {

        // The token comes from preferences, or an empty string if none is saved; the page goes as
        // the string parameter "p".
        String token = (String) XPreferencesUtils.get("token", "");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("p", page + "");

        NetworkManager.INSTANCE.post(Constant.INDEX_URL, params, new OnRequestCallBack() {
            @Override
            public void onOk(String result) {

                // If the refresh layout is null, the whole response is dropped, including the
                // cached fields below.
                if(mRefreshLayout!=null){
                    // Both finish calls are made because the callback does not know which gesture
                    // started the request.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();

                    Log.e("gaohua", "666666666：" + result);
                    IndexBean bean = GsonUtils.jsonToBean(result, IndexBean.class);
                    consultation = bean.getConsultation();
                    device = bean.getDevice();
                    kefu = bean.getKefu();
                    kefuH5=bean.getKefu();
                    kefulist = bean.getKefulist();
                    search = bean.getSearch();
                    shanshi = bean.getShanshi();
                    yinshi = bean.getYinshi();
                    zhongyi = bean.getZhongyi();
                    shihua = bean.getShihua();

                    // Each readout is a label, padding spaces and the device value; an empty value
                    // leaves only the label.
                    tvWeight.setText("体重(kg)" + "            " + (device.getWeight().equals("") ? "" : device.getWeight()));
                    tvPressure.setText("血压(mmHg)" + "    " + (device.getPressure().equals("") ? "" : device.getPressure()));
                    tvSugar.setText("血糖(mmol/L)" + "   " + (device.getSugar().equals("") ? "" : device.getSugar()));


                    // Page 1 replaces the content, so pulling to refresh after three pages shows
                    // only page 1's items.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(consultation);
                }
            }

            // Inside this callback, page is the captured argument of requestData and hides the
            // field, so the rollback reaches the field through HealthFragment.this.
            @Override
            public void onError(int errorCode, String message) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) HealthFragment.this.page--;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }

            }
        });
    }


    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Back to page 1, so the next load-more asks for page 2.
        page = 1;
        // Runs on every resume, so coming back from a web page or activity reloads the readouts
        // and the list.
        requestData(page);

    }

    /**
     * Web targets are a Constant base plus the shared suffix; the three consultation tiles share
     * one base and differ only by type (1, 3, 2). R.id.rl opens DeviceActivity through
     * goToActivity and the message icon opens MessageActivity.
     */
    @OnClick({R.id.iv_search, R.id.ll_shtt, R.id.ll_ysbd, R.id.ll_zysl, R.id.ll_sszn, R.id.rl, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:  //搜索
                WebViewActivity.startActivity(getContext(), Constant.searchH5 + base_H5_end);

                break;
            case R.id.ll_shtt:
                WebViewActivity.startActivity(getContext(), Constant.consulationH5 + base_H5_end + "&type=1");
                break;
            case R.id.ll_ysbd:
                WebViewActivity.startActivity(getContext(), Constant.treasureH5 + base_H5_end);
                break;
            case R.id.ll_zysl:
                WebViewActivity.startActivity(getContext(), Constant.consulationH5 + base_H5_end + "&type=3");
                break;
            case R.id.ll_sszn:
                WebViewActivity.startActivity(getContext(), Constant.consulationH5 + base_H5_end + "&type=2");
                break;
            case R.id.rl:
                goToActivity(DeviceActivity.class);
                break;
            case R.id.iv_message:
                Intent intent = new Intent(getContext(), MessageActivity.class);
                startActivity(intent);
                break;
        }
    }


}
