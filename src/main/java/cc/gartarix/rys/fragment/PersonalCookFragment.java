/*
 * Hosts two IntelligenceItemFragment pages, created with types "1" and "2", in a view pager with a
 * sliding tab strip. MyPagerAdapter matches titles and mFragments by index, so both must keep the
 * same length and order.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.view.FinalNoScrollViewPager;
import cc.gartarix.rys.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalCookFragment extends BaseFragment {

    /**
     * Index 0 labels the page created with type "1" and index 1 labels the page with type "2".
     */
    private String[] titles = {"自主选餐", "系统推荐"};
    private MyPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.home_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.home_view_pager)
    FinalNoScrollViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_cook;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mFragments.add(IntelligenceItemFragment.newInstance("1"));
        mFragments.add(IntelligenceItemFragment.newInstance("2"));
        // The pages are added to mFragments before binding, but the binding must happen before
        // viewPager and tabLayout are used below.
        ButterKnife.bind(this, mViewRoot);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCanScroll(false);
        // setViewPager is given titles directly, the same array that getPageTitle reads.
        tabLayout.setViewPager(viewPager, titles);
    }

    /**
     * Serves pages straight from mFragments, so getItem returns the stored instances rather than
     * new ones. getPageTitle throws ArrayIndexOutOfBoundsException for any position beyond the end
     * of titles.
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
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
