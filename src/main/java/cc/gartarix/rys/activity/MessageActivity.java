/*
 * Shows a two-page message screen with one MessageFragment for type "1" and one for type "2",
 * switched by two header labels. The type field tracks the page shown. A tap on the current label
 * is ignored, and a tap on the other label recolours both labels and moves the pager.
 */
package cc.gartarix.rys.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.fragment.MessageFragment;
import cc.gartarix.rys.weight.NoScrollViewPager;
import cc.gartarix.rys.weight.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */

public class MessageActivity extends XActivity {

    @BindView(R.id.tv_ask)
    TextView tv_ask;
    @BindView(R.id.tv_system)
    TextView tv_system;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Must stay in step with the pager: 1 pairs with page 0, 2 with page 1.
     */
    private int type = 1;//1 技术问答  2 系统消息
    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binds the annotated views; initViewPager reads viewPager, so binding must happen before
        // it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initViewPager();
    }


    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance("1"));
        fragments.add(MessageFragment.newInstance("2"));
        // A limit of 2 covers both pages, so neither fragment's view is dropped while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        //viewPager切换动画
        ViewPagerScroller scroller = new ViewPagerScroller(getBaseContext());
        scroller.setScrollDuration(600);
        scroller.initViewPagerScroll(viewPager);
        // FragmentPagerAdapter calls getItem only for pages it has not yet created and gets the
        // prebuilt fragment at that position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return null;
            }
        });
    }
    /**
     * Back finishes the screen; a tap on the label of the page already shown returns at once,
     * leaving colours and page unchanged.
     */
    @OnClick({R.id.iv_back, R.id.tv_ask, R.id.tv_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ask:
                if (type==1)
                    return;
                type = 1;
                tv_ask.setTextColor(Color.parseColor("#ffffff"));
                tv_system.setTextColor(Color.parseColor("#41CD8C"));
                tv_ask.setBackgroundResource(R.drawable.top_yes);
                tv_system.setBackgroundResource(R.drawable.top_no);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_system:
                if (type==2)
                    return;
                type = 2;
                tv_system.setTextColor(Color.parseColor("#ffffff"));
                tv_ask.setTextColor(Color.parseColor("#41CD8C"));
                tv_system.setBackgroundResource(R.drawable.right_solid);
                tv_ask.setBackgroundResource(R.drawable.left_empty);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
