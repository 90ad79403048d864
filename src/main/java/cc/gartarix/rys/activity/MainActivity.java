/*
 * Hosts the app's main screen: five tab fragments switched by taps on the children of a bottom
 * bar, a one-time tap-through guide, and a floating button that opens a web page. A tab tap, a
 * "change" bundle in a launching intent and a GoToIntelligenceEvent all end in switchFragment.
 * switchFragment shows the fragment at the same index and hides the rest. Tab 1 is gated by an age
 * check read from stored user info, and cancelling that check falls back to tab 0. createFragment
 * and setOnBottomClickListener must run before any tab is selected, since selection reads the
 * fragment list and the tab count they fill.
 */
package cc.gartarix.rys.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.adapter.GuidePageAdapter;
import cc.gartarix.rys.base.App;
import cc.gartarix.rys.base.BaseActivity;
import cc.gartarix.rys.bean.LoginBean;
import cc.gartarix.rys.event.GoToIntelligenceEvent;
import cc.gartarix.rys.fragment.CookingFragment;
import cc.gartarix.rys.fragment.DietaryFragment;
import cc.gartarix.rys.fragment.HealthFragment;
import cc.gartarix.rys.fragment.IntelligenceFragment;
import cc.gartarix.rys.fragment.MeFragment;
import cc.gartarix.rys.util.AndroidPermissionCenter;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.web.ui.WebViewActivity;
import cc.gartarix.rys.weight.NoScrollViewPager;

import com.bumptech.glide.Glide;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity负责管理整个App的Fragment
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Positions match the bottom bar's children: tab i shows the fragment at index i, so a new tab
     * needs a fragment added at the same position.
     */
    public List<Fragment> mBaseFragmentList = new ArrayList<>();
    private LinearLayout mMainBottomeSwitcherContainer;
    /**
     * Set by every tab change, including the event path and the dialog's cancel; onStart reads it
     * to rerun the age check while tab 1 is current.
     */
    private int curSelectIndex;// 当前选中的tab位置
    /**
     * Filled once in setOnBottomClickListener and 0 until then, so any loop over tabs run earlier
     * does nothing.
     */
    private int mChildCount;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime; //按两次退出程序
    private long startTime;
    private FloatingActionButton iv_kefu;
    private String url;
    private NoScrollViewPager viewPager;// 引导图片
    private List<Integer> mList = new ArrayList<>();
    private List<View> viewList;
    /**
     * Index of the guide page on screen, advanced only by taps on guide images.
     */
    private int selectedPic = 0;
    private Toast toast;
    /**
     * Runs each time the activity comes back to the foreground, for example on return from the
     * profile page opened by the age dialog, so a user still two or under on tab 1 sees the dialog
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (curSelectIndex == 1) {
            handleAge();//跳转前先判断年龄
        }

    }

    @Override
    public boolean isUseTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //动态权限申请
        AndroidPermissionCenter.verifyPermissions(this);
    }

    @Override
    public void initView() {
        // Unregistered in onDestroy; without this onEventMainThread never receives
        // GoToIntelligenceEvent.
        EventBus.getDefault().register(this);
        mMainBottomeSwitcherContainer = (LinearLayout) findViewById(R.id.main_bottome_switcher_container);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        iv_kefu = (FloatingActionButton) findViewById(R.id.iv_kefu);
        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = HealthFragment.getKefuH5();
                WebViewActivity.startActivity(getBaseContext(), Constant.serviceH5+base_H5_end);
            }
        });
        // Both calls must come before the onClick calls below, which loop over mChildCount and
        // index mBaseFragmentList.
        createFragment();
        setOnBottomClickListener();
        // A caller can preselect a tab with a bundle "change" holding an int "child", e.g. child 3
        // shows CookingFragment; with a bundle only a nonzero child switches, while no bundle at
        // all selects tab 0.
        Bundle change = getIntent().getBundleExtra("change");
        if (change!=null){
            int child = change.getInt("child", 0);
            if (child!=0)
                onClick(mMainBottomeSwitcherContainer.getChildAt(child));
        }else {
            onClick(mMainBottomeSwitcherContainer.getChildAt(0)); //默认进入第一个tab
        }


        // The guide flag is stored under the key "false" and stays false until the last guide page
        // is tapped, so the guide is rebuilt on every launch until then.
        boolean guideSeen = (boolean) XPreferencesUtils.get("false", false);
        if (!guideSeen){
            initViewPager();
        }
    }

    /**
     * Fills the pager with twelve full-screen guide images and shows it over the main screen. Each
     * tap moves to the next page. A tap on the last page, where selectedPic equals mList.size() -
     * 1 = 11, stores the flag and hides the pager.
     */
    private void initViewPager() {
        //添加引导图片
        mList.add(R.drawable.guide1);
        mList.add(R.drawable.guide2);
        mList.add(R.drawable.guide3);
        mList.add(R.drawable.guide4);
        mList.add(R.drawable.guide5);
        mList.add(R.drawable.guide6);
        mList.add(R.drawable.guide7);
        mList.add(R.drawable.guide8);
        mList.add(R.drawable.guide9);
        mList.add(R.drawable.guide10);
        mList.add(R.drawable.guide11);
        mList.add(R.drawable.guide12);
        viewPager.setVisibility(View.VISIBLE);
        viewList = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < mList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mActivitySelf).load(mList.get(i)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展示说明图片
                    if (selectedPic < mList.size() - 1){
                        selectedPic++;
                        viewPager.setCurrentItem(selectedPic);
                    }else {
                        XPreferencesUtils.put("false",true);
                        viewPager.setVisibility(View.GONE);
                    }
                }
            });
            viewList.add(imageView);
        }
        GuidePageAdapter pagerAdapter = new GuidePageAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * Receives an intent delivered to the existing instance and applies the same "change" rule as
     * initView. A bundle with child 2 therefore moves to tab 2 without recreating the fragments.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle change = intent.getBundleExtra("change");
        if (change!=null){
            int child = change.getInt("child", 0);
            if (child!=0)
                onClick(mMainBottomeSwitcherContainer.getChildAt(child));
        }else {
            onClick(mMainBottomeSwitcherContainer.getChildAt(0)); //默认进入第一个tab
        }
    }

    /**
     * 绑定单击事件
     */
    private void setOnBottomClickListener() {
        /**
         * 获取子View的数量
         */
        mChildCount = mMainBottomeSwitcherContainer.getChildCount();
        // Every bottom bar child routes to onClick, which finds the tab's position with
        // indexOfChild.
        for (int i = 0; i < mChildCount; ++i) {
            View view = mMainBottomeSwitcherContainer.getChildAt(i);
            view.setOnClickListener(this);
        }
    }

    /**
     * 创建所有的Fragment
     * MainActivity负责管理这些Fragment
     */
    private void createFragment() {
        HealthFragment healthFragment = new HealthFragment();
        IntelligenceFragment intelligenceFragment = new IntelligenceFragment();
        DietaryFragment dietaryFragment = new DietaryFragment();
        CookingFragment cookingFragment = new CookingFragment();
        MeFragment meFragment = new MeFragment();
        // Add order defines tab order: 0 health, 1 intelligence, 2 dietary, 3 cooking, 4 me.
        mBaseFragmentList.add(healthFragment);
        mBaseFragmentList.add(intelligenceFragment);
        mBaseFragmentList.add(dietaryFragment);
        mBaseFragmentList.add(cookingFragment);
        mBaseFragmentList.add(meFragment);

    }




    private void showGuide() {

    }

    /**
     * Stores the tapped tab's position, disables that tab with all its descendants and enables the
     * others, so tapping the current tab does nothing. For example, a tap on the third child gives
     * index 2: child 2 is disabled, children 0, 1, 3 and 4 are enabled, and DietaryFragment shows.
     * For index 1 the age check runs before the switch, and the dialog it may open can later move
     * back to tab 0.
     */
    @Override
    public void onClick(View view) {
        int indexOfChild = mMainBottomeSwitcherContainer.indexOfChild(view);
        curSelectIndex = indexOfChild;
        for (int i = 0; i < mChildCount; i++) {
            View childAt = mMainBottomeSwitcherContainer.getChildAt(i);
            setEnable(childAt, indexOfChild != i);
        }
        if (indexOfChild == 1) {
            handleAge();//跳转前先判断年龄
        }
        switchFragment(indexOfChild);
    }

    /**
     * Reads the user info JSON saved under "User_Info". If that parses to a bean, the method
     * computes whole years from the birthday, which is taken as seconds since the epoch because it
     * is subtracted from curr / 1000. A null bean leaves everything unchanged.
     */
    private void handleAge() {
        String json = (String) XPreferencesUtils.get("User_Info", "");
        LoginBean.DataBean pre_info = GsonUtils.jsonToBean(json, LoginBean.DataBean.class);
        if (pre_info!=null){
            long curr = System.currentTimeMillis();
            long birth = Long.parseLong(pre_info.getBirthday());
            // The division is on longs, so the years are already whole before 0.5 is added, and
            // the cast drops the 0.5 again: an elapsed 2.9 years gives 2 + 0.5 = 2.5, cast to 2,
            // which counts as two or under.
            int year = (int) ((curr / 1000 - birth) / 3600 / 24 / 365 + 0.5f);
            if (year<=2){
                //小于2岁  提示完成配置
                DialogUtils.showMyStyleDialog(this, "", "小于两岁无法为您配餐", "确定", "取消", true, false, new DialogUtils.MyStyleUnifiedDialogImpl() {
                    @Override
                    public void onOk() {
                        // OK opens the profile web page; coming back triggers onStart, which
                        // repeats this check while tab 1 stays selected.
                        WebViewActivity.startActivity(MainActivity.this, Constant.proFileH5+base_H5_end);
                    }
                    @Override
                    public void onCancel() {
                        // Cancel mirrors onClick for tab 0: tab 0 is disabled, the others enabled,
                        // and the first fragment shown.
                        for (int i = 0; i < mChildCount; i++) {
                            View childAt = mMainBottomeSwitcherContainer.getChildAt(i);
                            setEnable(childAt, 0 != i);
                        }
                        curSelectIndex = 0;
                        switchFragment(0);
                    }
                });
            }
        }
    }

    // 根据点击的Button，切换到不同的Fragment
    private void switchFragment(int index) {
        // An index outside 0..4 throws IndexOutOfBoundsException, since the list holds five
        // fragments.
        Fragment targetFragment = mBaseFragmentList.get(index);
        changeFragment(targetFragment);
    }

    //切换fragment
    private void changeFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager(); // v4包的方法
        FragmentTransaction transaction = fragmentManager.beginTransaction(); // 开启一个事务
        // Each fragment is added to the container once, on its first selection; later switches
        // only show and hide, so fragments keep their views and state between tabs.
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.main_fragment_container, targetFragment);
        }
        transaction.show(targetFragment);
        // Hiding every other fragment, added or not, leaves exactly one visible.
        for (Fragment otherFragment : mBaseFragmentList) {
            if (!otherFragment.equals(targetFragment)) {
                transaction.hide(otherFragment);
            }
        }
        // Commits even after the activity's state is saved, such as when an event switches tabs in
        // the background; the change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss(); // 提交
    }

    /**
     * 遍历控件是否可点击
     */
    public void setEnable(View view, boolean enable) {
        // Recurses through view groups so every child of a tab takes the tab's enabled state.
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                setEnable(childAt, enable);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case AndroidPermissionCenter.REQUEST_EXTERNAL_STORAGE: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Back first pops the fragment back stack if it has entries; otherwise exiting needs two
     * presses within 2000 ms. A press at t=0 shows the toast and a press at t=1500 finishes the
     * activity, while a press at t=2500 only shows the toast again. Because mExitTime starts at 0,
     * the toast branch runs before any finish, so toast is set when cancelled. Every back key-down
     * is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    toast = new Toast(App.getInstance().getApplicationContext());
                    View view = View.inflate(App.getInstance().getApplicationContext(),
                            R.layout.toast_layout, null);
                    TextView message_tv = (TextView) view.findViewById(R.id.message_tv);
                    message_tv.setText("再按一次退出程序");
                    toast.setView(view);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    // Cancelled so the prompt does not linger after the screen closes.
                    toast.cancel();
                    finish();
                }
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Moves to tab 1 from elsewhere in the app without running the age check here. Tab states are
     * set after the switch, with tab 1 disabled as in onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoToIntelligenceEvent event) {
        int index = 1 ;
        // Kept as the selected tab, so onStart runs the age check when this screen shows again.
        curSelectIndex = index;
        switchFragment(index);
        for (int i = 0; i < mChildCount; i++) {
            View childAt = mMainBottomeSwitcherContainer.getChildAt(i);
            setEnable(childAt, index != i);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
