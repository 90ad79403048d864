/*
 * Hosts two IntelligenceItemFragment pages, created with the arguments "3" and "4", behind a
 * sliding tab strip. initView fills mFragments, binds the views, and gives the list to a
 * FragmentStatePagerAdapter built on the child fragment manager, so the pages belong to this
 * fragment rather than to its activity. The tab layout then names its tabs from titles.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

//家庭烹饪
public class FamilyCookFragment extends BaseFragment {

    @BindView(R.id.home_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.home_view_pager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    /**
     * Indexed by the same position as mFragments; getCount uses the list size, so a page added
     * without a matching title would make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private String[] titles = new String[] {"自主选餐", "系统推荐"};
    /**
     * Appended to in initView, so each call to initView adds two more pages to the list.
     */
    private List<Fragment> mFragments = new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_cook;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mFragments.add(IntelligenceItemFragment.newInstance("3"));
        mFragments.add(IntelligenceItemFragment.newInstance("4"));
        ButterKnife.bind(this, mViewRoot);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());//FragmentManager 为 Fragment 的管理器
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, titles);//把标签与 ViewPager 绑定

    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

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
            // Returns the stored instance, so a page requested again at the same position gets the
            // same fragment object from the list.
            return mFragments.get(position);
        }
    }


}
