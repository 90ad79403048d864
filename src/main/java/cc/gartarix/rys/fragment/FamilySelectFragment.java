/*
 * Shows a fixed list of four meal entries in a RecyclerView inside a pull-to-refresh container.
 * initData binds the views, attaches a vertical LinearLayoutManager and a new
 * IntelligenceItemAdapter, and fills it with hard-coded breakfast, lunch, dinner and snack items.
 * initView gives the refresh layout a Sina-style header and turns load-more off. The refresh
 * listener only calls the base method, so pulling to refresh changes no data.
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

public class FamilySelectFragment extends BaseFragment {
    @BindView(R.id.family_select_recycler)
    RecyclerView recycler;
    @BindView(R.id.family_select_refresh_rl)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Created in initData; it is the only source of rows for the recycler.
     */
    private IntelligenceItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, mViewRoot);
        Log.e("gaohua", "select--system--id:2131296434");
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setVerticalScrollBarEnabled(false);
        // Assigned inline so the instance set on the recycler is the same one filled below.
        recycler.setAdapter(adapter = new IntelligenceItemAdapter(getContext()));
        IntelligenceItemBean itemBean1 = new IntelligenceItemBean();
        itemBean1.setTimeName("早餐");
        // Descriptions are fixed text with no numbers filled in; the four items differ only in
        // meal name and wording.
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
        // The adapter was created just above, so after these calls it holds exactly these four
        // items in the order breakfast, lunch, dinner, snack.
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
        // findViewById returns null if the header layout has no view with this id, and setTextSize
        // would then throw.
        TextView textView = headerView.findViewById(R.id.tv);
        textView.setTextSize(14);
        refreshLayout.setHeaderView(headerView);
        // With load-more off, only the pull-down gesture reaches the listener below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Only delegates to RefreshListenerAdapter, so the list stays as initData built
                // it.
                super.onRefresh(refreshLayout);
            }
        });
    }
}
