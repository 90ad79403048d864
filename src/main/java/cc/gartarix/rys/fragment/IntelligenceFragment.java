/*
 * Shows two cooking pages, personal and family, in a NoScrollViewPager and switches between them
 * from two tab labels above it. initView resets the selected tab and builds the pager with its
 * adapter and a slower scroller. Clicking a label restyles both labels and moves the pager. The
 * type field records the selected tab, so a click on the tab already shown does nothing.
 */
package cc.gartarix.rys.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.weight.NoScrollViewPager;
import cc.gartarix.rys.weight.ViewPagerScroller;

import com.youth.xframe.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceFragment extends BaseFragment {


    @BindView(R.id.personal_cook_tv)
    TextView personalCookTv;
    @BindView(R.id.family_cook_tv)
    TextView familyCookTv;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * 1 means the personal tab (page 0) and 2 the family tab (page 1); it must match the pager's
     * page because the click guards compare against it.
     */
    private int type = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, mViewRoot);
    }

    @Override
    public void initView() {
        // Reset to 1 to match page 0, where the new adapter starts.
        type = 1;
        initViewPager();
    }


    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PersonalCookFragment());
        fragments.add(new FamilyCookFragment());
        // Keeps both child pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        // setCurrentItem from the tab clicks animates over 600 ms with this scroller.
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getContext());
        viewPagerScroller.setScrollDuration(600);
        viewPagerScroller.initViewPagerScroll(viewPager);

        // Uses the child fragment manager because the pages are nested in this fragment; getItem
        // hands back the instances built above instead of creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // No titles are given, because the two TextViews serve as the tabs.
                return null;
            }
        });
    }


    /**
     * 让Fragment中的状态栏字体变成黑色
     */
    @Override
    public void onStart() {
        super.onStart();
        // LIGHT_STATUS_BAR on API 23 and later, or true for the Flyme and MIUI hooks, is the
        // opposite of what HealthFragment.onStart sets, so whichever fragment starts last decides
        // the status bar style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (StatusBarUtil.isFlyme()) {
                StatusBarUtil.setFlymeUI(getActivity(), true);
            } else if (StatusBarUtil.isMiui()) {
                StatusBarUtil.setMiuiUI(getActivity(), true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initItem();
    }

    private void initItem() {

    }


    @OnClick({R.id.personal_cook_tv, R.id.family_cook_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_cook_tv:
                // Skips the work when this tab is already selected; otherwise the chosen label
                // gets white text and a filled background and the other gets green text and an
                // outline background.
                if(type != 1){
                    type = 1;
                    personalCookTv.setTextColor(Color.parseColor("#ffffff"));
                    familyCookTv.setTextColor(Color.parseColor("#41CD8C"));
                    personalCookTv.setBackgroundResource(R.drawable.top_yes);
                    familyCookTv.setBackgroundResource(R.drawable.top_no);
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.family_cook_tv:
                if(type != 2){
                    type = 2;
                    familyCookTv.setTextColor(Color.parseColor("#ffffff"));
                    personalCookTv.setTextColor(Color.parseColor("#41CD8C"));
                    familyCookTv.setBackgroundResource(R.drawable.right_solid);
                    personalCookTv.setBackgroundResource(R.drawable.left_empty);
                    viewPager.setCurrentItem(1);
                }

                break;
        }
    }

}
