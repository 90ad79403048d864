package cc.gartarix.rys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.activity.WelcomeActivity;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    private static void setBirthday(long secondsAgo) {
        String info = (String) XPreferencesUtils.get("User_Info", "");
        XPreferencesUtils.put("User_Info", info.replaceFirst("\"birthday\":\"\\d*\"",
                "\"birthday\":\"" + (System.currentTimeMillis() / 1000 - secondsAgo) + "\""));
    }

    private static void assertSelected(MainActivity main, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.main_bottome_switcher_container);
        for (int i = 0; i < 5; i++) {
            View t = tabs.getChildAt(i);
            assertEquals(i != tab, t.isEnabled());
            assertEquals(i != tab, ((ViewGroup) t).getChildAt(0).isEnabled());
            assertEquals(i == tab, main.mBaseFragmentList.get(i).isVisible());
        }
    }

    /** The page the pager shows once laid out (no drawing here, so the smooth scroll never runs). */
    private static View shownPage(android.support.v4.view.ViewPager pager) {
        View[] shown = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    return (shown[0] = pager.getChildAt(i)) != null;
                }
            }
            return false;
        });
        return shown[0];
    }

    private static String webUrl(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("KEY_WEBURL");
    }

    @Test
    public void tabsGuideAgeBackAndService() {
        String token = loggedIn();
        XPreferencesUtils.put("false", false);
        setBirthday(365L * 24 * 3600);
        MainActivity main = start(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.main_bottome_switcher_container);
        String[] names = {"健康", "智能营养", "食疗", "厨艺", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertSelected(main, 0);

        // first run: 12 guide pages over the screen, one tap a page
        android.support.v4.view.ViewPager guide = main.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(12, guide.getAdapter().getCount());
        for (int i = 1; i < 12; i++) {
            shownPage(guide).performClick();
            assertEquals(i, guide.getCurrentItem());
        }
        assertFalse((boolean) XPreferencesUtils.get("false", false));
        shownPage(guide).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue((boolean) XPreferencesUtils.get("false", false));

        tabs.getChildAt(3).performClick();
        assertSelected(main, 3);

        // meal plan under two years: cancel goes back to tab 0, confirm opens the profile page
        tabs.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "小于两岁无法为您配餐"));
        findText(dialog.getWindow().getDecorView(), "取消").performClick();
        waitUntil(() -> main.mBaseFragmentList.get(0).isVisible());
        assertSelected(main, 0);
        tabs.getChildAt(1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Constant.proFileH5 + "token=" + token + "&isBack=1", webUrl(waitForStarted(main)));

        main.findViewById(R.id.iv_kefu).performClick();
        assertEquals(Constant.serviceH5 + "token=" + token + "&isBack=1", webUrl(waitForStarted(main)));

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message_tv);
        assertEquals("再按一次退出程序", toast.getText().toString());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
