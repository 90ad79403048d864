/*
 * Sets up the recipe screen by binding three filter rows with their labels, a refresh layout and a
 * list. It also titles the bar and makes its left button finish the activity. Taps on the filter
 * rows reach onViewClicked, and toCate builds and shows a three-option picker.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;

import cn.qqtheme.framework.picker.OptionPicker;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 食谱宝典
 */

public class RecipesActivity extends BaseActivity {
    @BindView(R.id.tv_gn)
    TextView tvGn;
    @BindView(R.id.ll_gn)
    LinearLayout llGn;
    @BindView(R.id.tv_cx)
    TextView tvCx;
    @BindView(R.id.ll_cx)
    LinearLayout llCx;
    @BindView(R.id.tv_rq)
    TextView tvRq;
    @BindView(R.id.ll_rq)
    LinearLayout llRq;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recipes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binds the annotated views; mTitleCenter and setTitleLeft come from BaseActivity's title
        // bar.
        ButterKnife.bind(this);
        mTitleCenter.setText("食谱宝典");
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
     * Builds a picker over three fixed options with a title and line and text colours, then shows
     * it; the callback receives the chosen position and its text, e.g. index 1 with "男".
     */
    private void toCate() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "保密", "男", "女"
        });
        picker.setTitleText("性别选择");
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setLineVisible(true);//设置横线可见
        picker.setTopLineColor(0xFFEE0000);  //设置分隔线的颜色值
        picker.setCancelTextColor(0xFF33B5E5);   //设置取消按钮文字颜色
        picker.setSubmitTextColor(0xFF33B5E5);   //设置确定按钮文字颜色
        picker.setTextColor(0xFFFF0000, 0xFF999999);//设置被选中项的颜色值和其他项的颜色值
        picker.setLineColor(0xFFEE0000);    //线颜色
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
            }
        });
        picker.show();
    }

    /**
     * The three filter rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.ll_cx, R.id.ll_gn, R.id.ll_rq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cx:
                break;
            case R.id.ll_gn:
                break;
            case R.id.ll_rq:
                break;
        }
    }
}
