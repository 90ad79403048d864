/*
 * Shows the same four hard-coded meal entries as FamilySelectFragment, but from its own layout and
 * view ids. initData binds the views, gives the RecyclerView a vertical LinearLayoutManager and a
 * fresh IntelligenceItemAdapter, and adds breakfast, lunch, dinner and snack items with fixed
 * text. initView installs a Sina-style pull-down header on the TwinklingRefreshLayout and disables
 * load-more. Its refresh listener only forwards to the base class, so a pull leaves the list
 * unchanged.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class FamilySystemSelectFragment extends BaseFragment {

    @BindView(R.id.family_system_recycler)
    RecyclerView recycler;
    @BindView(R.id.family_system_refresh_rl)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Set once in initData and filled there; no other method adds rows to it.
     */
    private IntelligenceItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_system_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, mViewRoot);
        Log.e("gaohua", "family--system--id:2131296382");
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setVerticalScrollBarEnabled(false);
        // The assignment inside the call keeps the field and the recycler's adapter pointing at
        // one instance.
        recycler.setAdapter(adapter = new IntelligenceItemAdapter(getContext()));
        IntelligenceItemBean itemBean1 = new IntelligenceItemBean();
        itemBean1.setTimeName("早餐");
        // Each description is literal text with nothing substituted into it; the items differ only
        // in meal name and wording.
        itemBean1.setDesc("全天千卡，建议早餐%，千卡，建议加餐后摄入量%,千卡");
        IntelligenceItemBean itemBean2 = new IntelligenceItemBean();
        itemBean2.setTimeName("午餐");
        itemBean2.setDesc("全天千卡，建议午餐%，千卡，建议加餐后摄入量%,千卡");
        IntelligenceItemBean itemBean3 = new IntelligenceItemBean();
        itemBean3.setTimeName("晚餐");
        itemBean3.setDesc("全天千卡，建议晚餐%，千卡，建议加餐后摄入量%,千卡");
        IntelligenceItemBean itemBean4 = new IntelligenceItemBean();
        itemBean4.setTimeName("加餐");
        itemBean4.setDesc("全天千卡，建议加餐，千卡");
        // Because the adapter is brand new, the list afterwards contains just these four entries
        // in the order they are added.
        adapter.clear();
        adapter.add(itemBean1);
        adapter.add(itemBean2);
        adapter.add(itemBean3);
        adapter.add(itemBean4);
    }

    @Override
    public void initView() {
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.mipmap.refresh_arrow);
        // Returns null if the header layout lacks a view with this id, in which case the next line
        // throws.
        TextView textView = headerView.findViewById(R.id.tv);
        textView.setTextSize(14);
        refreshLayout.setHeaderView(headerView);
        // Load-more is disabled, so the listener is reached only by the pull-down gesture.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Forwards to RefreshListenerAdapter and does nothing else, so the rows built in
                // initData remain.
                super.onRefresh(refreshLayout);
            }
        });
    }
}
