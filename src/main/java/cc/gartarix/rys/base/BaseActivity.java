/*
 * Base activity for the app's screens. It adds a title-bar flag, a screen-density override, a
 * status-bar helper and typed view-lookup shortcuts. setCustomDensity rewrites density,
 * scaledDensity and densityDpi in both the application's and this activity's DisplayMetrics so
 * that a design size of 375 wide or 667 high spans the screen. The original densities sit in
 * static fields shared by all subclasses and are captured on the first call only.
 * isAdaptUiByHeight supplies a default choice of axis.
 */
package cc.gartarix.rys.base;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.util.Locale;

import cc.gartarix.rys.R;
import cc.gartarix.rys.activity.XActivity;

import com.youth.xframe.utils.StatusBarUtil;

public abstract class BaseActivity extends XActivity {

    /**
     * Default answer is true; a subclass overrides this to report false.
     */
    @Override
    public boolean isUseTitleBar() {
        return true;
    }

    /**
     * Density before any override, static so the first value seen in the process is kept; zero
     * means setCustomDensity has not captured it yet.
     */
    private static float sNoncompatDensity;//原始density
    /**
     * Pre-override scaledDensity, re-read from the application's metrics whenever a configuration
     * change carries a positive fontScale.
     */
    private static float sNoncompatScaleDensity;//原始scaledDensity

    /**
     * 根据宽高进行适配
     *
     * @param orientation "height" 以高度适配，否则以宽度适配
     */
    public void setCustomDensity(final String orientation) {
        final App application = App.getInstance();
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the values and registers the callback, so later calls
        // neither save already overridden values nor register a second listener.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = displayMetrics.density;
            Log.e("666", "sNoncompatDensity:" + sNoncompatDensity);
            sNoncompatScaleDensity = displayMetrics.scaledDensity;
            Log.e("666", "sNoncompatScaleDensity:" + sNoncompatScaleDensity);
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Refreshing the saved scaledDensity here lets the next setCustomDensity call
                    // pick up a changed font size.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaleDensity = application.getResources()
                                .getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        float targetDensity;
        // Any value other than "height", null included, adapts by width; e.g. 1080 px wide gives
        // 1080 / 375 = 2.88, and 1920 px high gives 1920 / 667 = 2.878..., kept as 2.88.
        if ("height".equals(orientation)) {
            //以Y轴为标准, 高是667
            float heightPx = displayMetrics.heightPixels * 1.0f;
            // Formatting to two decimals rounds the density; Locale.US forces a dot separator, so
            // parseFloat never sees a comma.
            targetDensity = Float.parseFloat(String.format(Locale.US, "%.2f", heightPx / 667));
        } else {
            //以X轴为标准, 宽是375
            float widthPx = displayMetrics.widthPixels * 1.0f;
            targetDensity = Float.parseFloat(String.format(Locale.US, "%.2f", widthPx / 375));
        }

        // Keeps the user's font ratio: original density 3.0 with scaledDensity 3.3 and a target of
        // 2.88 gives 2.88 * 1.1 = 3.168.
        float targetScaleDensity = targetDensity * (sNoncompatScaleDensity / sNoncompatDensity);
        // DENSITY_DEFAULT (160 dpi) is density 1.0, so 2.88 gives 460.
        int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaleDensity;
        displayMetrics.densityDpi = targetDensityDpi;
        // The same three values are written through the activity's own Resources as well, so both
        // metrics objects agree.
        DisplayMetrics activityDisplayMetrics = getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Pads the decor view by the status bar height, then asks for dark status-bar text: on API 23
     * and up through the light-status-bar flag with a white background, otherwise through the
     * Flyme or MIUI helper; other older systems get only the padding, and models containing "vivo
     * X7" are left untouched.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setStatusDarkFont() {
        //Vivo X7 暂时过滤掉
        if (!Build.MODEL.contains("vivo X7")) {
            //给头部添加空间
            getWindow().getDecorView().setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));//上面设置了黑色字体，这里的背景就是白色的
            } else if (StatusBarUtil.isFlyme()) {
                StatusBarUtil.setFlymeUI(this, true);
            } else if (StatusBarUtil.isMiui()) {
                StatusBarUtil.setMiuiUI(this, true);
            }
        }
    }

    /**
     * The return type is inferred at the call site, so a wrong target type fails there with
     * ClassCastException.
     */
    protected <T extends View> T $(int id) {
        return super.findViewById(id);
    }

    /**
     * 从rootView找View
     *
     * @param id       id
     * @param rootView rootView
     * @param <T>      泛型
     * @return T
     */
    public <T extends View> T $(int id, View rootView) {
        // A missing root view raises an exception instead of yielding null, so the error appears
        // at the lookup.
        if (rootView == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        return rootView.findViewById(id);
    }


    /**
     * 返回是否以高度进行适配
     * true 以高度 false以宽度
     *
     * @return 是否以高度进行适配
     */
    public boolean isAdaptUiByHeight() {
        // True means height-based adaptation; a subclass returns false to switch to width.
        return true;
    }
}
