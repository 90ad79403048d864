/*
 * Sets up the pull-to-refresh container for this page. initData reads the stored token and binds
 * views. initView then gives refreshLayout a SinaRefreshView header with the refresh arrow and a
 * 14-size label, and turns load-more off.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.gartarix.rys.R;
import cc.gartarix.rys.adapter.IntelligenceItemAdapter;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.IntelligenceItemBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalSelectFragment extends BaseFragment {

    private IntelligenceItemAdapter adapter;
    private String token;


    private List<IntelligenceItemBean> itemBeanList = new ArrayList<>();


    @BindView(R.id.personal_select_refresh_rl)
    TwinklingRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token is read before binding and kept in a field; an empty string is passed to get
        // as the default value.
        token = (String) XPreferencesUtils.get("token", "");
        ButterKnife.bind(this, mViewRoot);
    }

    @Override
    public void initView() {
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.mipmap.refresh_arrow);
        // The header's label is found by R.id.tv inside the header view, and the cast assumes that
        // view is a TextView.
        TextView tv = (TextView) headerView.findViewById(R.id.tv);
        tv.setTextSize(14);
        refreshLayout.setHeaderView(headerView);
        // With load-more disabled, only pull-down refresh remains.
        refreshLayout.setEnableLoadmore(false);
        // Both overrides only call through to RefreshListenerAdapter, so a pull runs no request of
        // its own here; any data loading would go inside onRefresh.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }
}
