/*
 * Launch screen that sends the user on to the main or login screen. initData reads a stored
 * boolean. When it is set, the logo is shown and after a one-second delay MainActivity or
 * LoginActivity opens, depending on the stored ISLOGIN flag, and this screen then finishes. When
 * it is not set, LoginActivity opens at once. The ViewPager guide, its page listener and the
 * button all end by finishing this activity and opening LoginActivity, and they depend on
 * initViewPager having filled imageIdArray.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.adapter.GuidePageAdapter;
import cc.gartarix.rys.base.BaseActivity;

import com.youth.xframe.utils.XPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.guide_vp)
    ViewPager guideVp;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    private List<View> viewList; //数据结构

    private int[] imageIdArray;
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    private boolean canJumpPage = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData( Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The preference key is the literal string shown; a missing entry returns the default
        // false and takes the else branch.
        Boolean guideSeen = (Boolean) XPreferencesUtils.get("false", false);
        if (guideSeen) {
            ivLogo.setVisibility(View.VISIBLE);
            rlFirst.setVisibility(View.GONE);
            // A Handler created here on the main thread runs the Runnable on the UI thread about
            // 1000 ms later; finish is called only after the next activity has been started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ISLOGIN is read when the delay ends, not when the screen opens, so a value
                    // written in between is picked up.
                    boolean isLogin = (boolean) XPreferencesUtils.get("ISLOGIN", false);
                    if (isLogin) {
                        goToActivity(MainActivity.class);
                    } else {
                        goToActivity(LoginActivity.class);
                    }
                    finish();
                }
            }, 1000);
        } else {
            ivLogo.setVisibility(View.GONE);
            rlFirst.setVisibility(View.VISIBLE);
            // The visibility changes just above have no lasting effect, because this activity
            // finishes right after starting LoginActivity.
            goToActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isUseTitleBar() {
        return false;
    }

    private void initViewPager() {

        //实例化图片资源
        imageIdArray = new int[]{R.drawable.guidance1, R.drawable.guidance2, R.drawable.guidance3};

        viewList = new ArrayList<>();

        // One shared MATCH_PARENT params object is reused for every page image, so each image
        // fills its page.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //初始化引导页视图列表
        ImageView[] images = new ImageView[imageIdArray.length];
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setBackgroundResource(imageIdArray[i]);
            viewList.add(imageView);
        }

        //设置Adapter
        guideVp.setAdapter(new GuidePageAdapter(viewList));
        //设置滑动监听
        guideVp.setOnPageChangeListener(this);

        guideVp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isLastPage) {
                }
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // True only while the user's finger is dragging; the settling and idle states clear it.
        isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On the last page, a drag that produces no pixel offset means the user is pushing past
        // the end. canJumpPage makes this run once, because the callback keeps firing while the
        // drag continues.
        if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
            canJumpPage = false; // 设置为false.防止重复向下滑动时重复的回调该方法
            mActivitySelf.finish();
            goToActivity(LoginActivity.class);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // With three images, position 2 is the last page. It sets isLastPage and shows btn, and
        // any other position hides the button.
        isLastPage = position == imageIdArray.length - 1;
        if (position == imageIdArray.length - 1) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
    }


    /**
     * The button is visible only on the last page, and it leaves the guide the same way as swiping
     * past the end.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        mActivitySelf.finish();
        goToActivity(LoginActivity.class);
    }
}
