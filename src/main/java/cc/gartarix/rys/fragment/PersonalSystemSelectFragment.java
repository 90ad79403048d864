/*
 * Shows a fixed list of four meal rows in a RecyclerView inside a pull-to-refresh container.
 * initData binds views, attaches a vertical LinearLayoutManager and a new IntelligenceItemAdapter,
 * then fills it with breakfast, lunch, dinner and snack items. initView styles the refresh header
 * and disables load-more, using the refreshLayout that initData bound, so initData must run first.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class PersonalSystemSelectFragment extends BaseFragment {

    private IntelligenceItemAdapter adapter;

    @BindView(R.id.personal_system_recycler)
    RecyclerView recycler;

    @BindView(R.id.personal_system_refresh_rl)
    TwinklingRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_system_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, mViewRoot);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setAdapter(adapter = new IntelligenceItemAdapter(getContext()));
        // Each bean gets only a time name and a description, and its other fields keep their
        // defaults.
        IntelligenceItemBean itemBean1 = new IntelligenceItemBean();
        itemBean1.setTimeName("早餐");
        // The description text contains no figures, and nothing in this class inserts numbers into
        // it.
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
        // Clearing before the four adds leaves the adapter holding exactly these rows, in the
        // order breakfast, lunch, dinner, snack.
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
        // The label is looked up by R.id.tv inside the header view, and the cast assumes that view
        // is a TextView.
        TextView tv = (TextView) headerView.findViewById(R.id.tv);
        tv.setTextSize(14);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableLoadmore(false);
        // onRefresh only calls super, so a pull changes none of the four rows.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }
        });
    }
}
