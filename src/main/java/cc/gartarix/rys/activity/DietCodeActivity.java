/*
 * Menu screen with a title and a back arrow that finishes the activity. Tapping iv_sp opens
 * RecipesActivity.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;

public class DietCodeActivity extends BaseActivity {
    @BindView(R.id.iv_sp)
    ImageView ivSp;
    @BindView(R.id.iv_sw)
    ImageView ivSw;


    @Override
    public int getLayoutId() {
        return R.layout.activity_diet_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // mTitleCenter and setTitleLeft come from BaseActivity's title bar.
        mTitleCenter.setText("饮食宝典");
        setTitleLeft(R.drawable.back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivitySelf.finish();
            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * Both images are bound for clicks, but the iv_sw case does nothing, so only iv_sp leads to
     * another screen.
     */
    @OnClick({R.id.iv_sw, R.id.iv_sp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sp:
                goToActivity(RecipesActivity.class);
                break;
            case R.id.iv_sw:
                break;
        }
    }
}
