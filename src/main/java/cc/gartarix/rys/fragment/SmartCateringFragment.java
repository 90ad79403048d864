/*
 * Supplies the smart catering layout id to its base fragment and leaves the data and view setup
 * hooks empty.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;

public class SmartCateringFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_catering;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

}
