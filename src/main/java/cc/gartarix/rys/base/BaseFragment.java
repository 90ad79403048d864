/*
 * Fragment base that holds a query suffix built from the stored token plus isBack=1, rebuilt on
 * every resume so a token saved meanwhile is used.
 */
package cc.gartarix.rys.base;

import cc.gartarix.rys.activity.XFragment;

import com.youth.xframe.utils.XPreferencesUtils;

public abstract class BaseFragment extends XFragment {
    public String base_H5_end ="token=" + XPreferencesUtils.get("token", "")+ "&isBack=1";


    @Override
    public void onResume() {
        super.onResume();
        base_H5_end ="token=" + XPreferencesUtils.get("token", "")+ "&isBack=1";
    }
}
