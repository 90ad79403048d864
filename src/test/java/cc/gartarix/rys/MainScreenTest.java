/*
 * Drives MainActivity and MessageActivity under Robolectric. The tests cover the bottom tab bar,
 * the first-run guide pager, the age check in front of the meal-plan tab, the health tab's list
 * and links, the message pages and the double-back exit. Each test first calls loggedIn(), whose
 * token several expected URLs carry. It then clicks views and dispatches key events, and asserts
 * on views, dialogs, toasts and the intents the activity starts. State shared with the app lives
 * in XPreferencesUtils, so a test writes preferences before it starts the activity that reads
 * them.
 */
package cc.gartarix.rys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.gartarix.rys.activity.DeviceActivity;
import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.activity.MessageActivity;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * Replaces the first quoted birthday number in the stored User_Info JSON with a Unix time in
     * seconds that lies secondsAgo before now, so 365 days back makes the user one year old;
     * without a birthday field, or with the empty default, replaceFirst leaves the text unchanged.
     */
    private static void setBirthday(long secondsAgo) {
        String info = (String) XPreferencesUtils.get("User_Info", "");
        XPreferencesUtils.put("User_Info", info.replaceFirst("\"birthday\":\"\\d*\"",
                "\"birthday\":\"" + (System.currentTimeMillis() / 1000 - secondsAgo) + "\""));
    }

    private static void assertSelected(MainActivity main, int tab) {
        // Drains the main looper first so posted tab changes have run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.main_bottome_switcher_container);
        // Invariant for the five tabs: the selected tab and its first child are disabled while
        // every other tab and child is enabled, and only the selected tab's fragment is visible.
        for (int i = 0; i < 5; i++) {
            View t = tabs.getChildAt(i);
            assertEquals(i != tab, t.isEnabled());
            assertEquals(i != tab, ((ViewGroup) t).getChildAt(0).isEnabled());
            assertEquals(i == tab, main.mBaseFragmentList.get(i).isVisible());
        }
    }

    /** The page the pager shows once laid out (no drawing here, so the smooth scroll never runs). */
    private static View shownPage(ViewPager pager) {
        // One-element array so the lambda can hand the matching child back, since a lambda only
        // captures effectively final locals.
        View[] shown = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // A page is the current one when its left edge sits at currentItem times the pager
                // width; for example, item 2 in a 1080-pixel pager starts at 2160, and this holds
                // even while the scroll offset lags behind.
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    // The assignment inside the return stores the child found and yields true for
                    // it, which ends the wait.
                    return (shown[0] = pager.getChildAt(i)) != null;
                }
            }
            return false;
        });
        return shown[0];
    }

    private static String webUrl(Intent intent) {
        // Fails unless the intent targets WebViewActivity, then returns its KEY_WEBURL extra.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("KEY_WEBURL");
    }

    private static String started(Activity from, View view) {
        // After the click, the intent the activity started gives the URL when it carries
        // KEY_WEBURL and the target class name otherwise, so one assertion style covers web pages
        // and native screens.
        view.performClick();
        Intent intent = waitForStarted(from);
        String url = intent.getStringExtra("KEY_WEBURL");
        return url != null ? url : intent.getComponent().getClassName();
    }

    @Test
    public void tabsGuideAgeBackAndService() {
        String token = loggedIn();
        // The preference stored under the key "false" is the guide flag: it is set false here so
        // the guide shows, and the test later checks that it turns true.
        XPreferencesUtils.put("false", false);
        // One year back puts the user under two, which makes the meal-plan tab raise the age
        // dialog below.
        setBirthday(365L * 24 * 3600);
        // first run: the guide flag is unset, so the welcome screen leads to login, which opens this
        MainActivity main = start(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.main_bottome_switcher_container);
        String[] names = {"健康", "智能营养", "食疗", "厨艺", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertSelected(main, 0);

        // 12 guide pages over the screen, one tap a page
        ViewPager guide = main.findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(12, guide.getAdapter().getCount());
        // Taps pages 0 to 10, each advancing the current item by one, so the loop ends on the last
        // page, index 11.
        for (int i = 1; i < 12; i++) {
            shownPage(guide).performClick();
            assertEquals(i, guide.getCurrentItem());
        }
        // The flag stays false while paging and flips only with the tap on the last page.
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
        // Cancel switches to tab 0 asynchronously, so the test waits for fragment 0 to be visible
        // before asserting.
        waitUntil(() -> main.mBaseFragmentList.get(0).isVisible());
        assertSelected(main, 0);
        tabs.getChildAt(1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        // Confirm dismisses the dialog; the profile page then opens with the token and isBack=1.
        assertFalse(dialog.isShowing());
        assertEquals(Constant.proFileH5 + "token=" + token + "&isBack=1", webUrl(waitForStarted(main)));

        main.findViewById(R.id.iv_kefu).performClick();
        assertEquals(Constant.serviceH5 + "token=" + token + "&isBack=1", webUrl(waitForStarted(main)));

        // The first back press only shows the exit hint in the app's own toast layout, read
        // through its message_tv view, and the activity keeps running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message_tv);
        assertEquals("再按一次退出程序", toast.getText().toString());
        assertFalse(main.isFinishing());
        // A second press right after the first finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void healthTab() {
        String token = loggedIn();
        // Every web link from the health tab starts its query with this suffix, some with extra
        // parameters after it.
        String end = "token=" + token + "&isBack=1";
        // The controller is kept so the test can pause and resume the activity.
        ActivityController<MainActivity> c = openMain();
        MainActivity main = c.get();
        View health = main.mBaseFragmentList.get(0).getView();
        RecyclerView list = health.findViewById(R.id.rv);
        TwinklingRefreshLayout refresh = health.findViewById(R.id.refreshLayout);
        // Page 1 of the articles holds five items; no weight is saved yet, so the weight label
        // ends in its padding only.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("体重(kg)            ", ((TextView) health.findViewById(R.id.tv_weight)).getText().toString());
        assertNotNull(findText(list, "春季养肝吃什么"));

        // Load-more appends page 2, giving eight items in all.
        refresh.startLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // a resume shows page 1 again, and the next load-more brings page 2 again
        c.pause().resume();
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        refresh.startLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // Saves readings on the test server; the pull-to-refresh then reloads page 1 and the
        // header labels, each value appended after its padded label.
        post("index.php/Apiucenter/devicesave.html", "token", token, "weight", "61.5", "sugar", "5.6", "pressure", "120/80");
        refresh.startRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("体重(kg)            61.5", ((TextView) health.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("血压(mmHg)    120/80", ((TextView) health.findViewById(R.id.tv_pressure)).getText().toString());
        assertEquals("血糖(mmol/L)   5.6", ((TextView) health.findViewById(R.id.tv_sugar)).getText().toString());

        // Scrolls by one first-row height so the second article's row is laid out and its title
        // can be found.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        waitUntil(() -> findText(list, "高血压人群的饮食原则") != null);
        // findContainingItemView climbs from the title text to its list row, the clickable item,
        // which opens the food detail page with id=2.
        View second = list.findContainingItemView(findText(list, "高血压人群的饮食原则"));
        assertEquals(Constant.foodDetailH5 + end + "&id=2", started(main, second));
        // The four shortcut rows open the consultation page with type 1, 3 and 2 and the treasure
        // page with no type.
        assertEquals(Constant.consulationH5 + end + "&type=1", started(main, health.findViewById(R.id.ll_shtt)));
        assertEquals(Constant.treasureH5 + end, started(main, health.findViewById(R.id.ll_ysbd)));
        assertEquals(Constant.consulationH5 + end + "&type=3", started(main, health.findViewById(R.id.ll_zysl)));
        assertEquals(Constant.consulationH5 + end + "&type=2", started(main, health.findViewById(R.id.ll_sszn)));
        assertEquals(Constant.searchH5 + end, started(main, health.findViewById(R.id.iv_search)));
        // rl and iv_message start native activities, so started returns their class names.
        assertEquals(DeviceActivity.class.getName(), started(main, health.findViewById(R.id.rl)));
        assertEquals(MessageActivity.class.getName(), started(main, health.findViewById(R.id.iv_message)));
    }

    private static View page(MessageActivity messages, int i) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds a page once the pager has created it.
        return messages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView();
    }

    @Test
    public void messages() {
        loggedIn();
        MainActivity main = openMain().get();
        main.mBaseFragmentList.get(0).getView().findViewById(R.id.iv_message).performClick();
        // Robolectric only records a started intent, so the test starts MessageActivity itself
        // from the captured intent.
        MessageActivity messages = start(MessageActivity.class, waitForStarted(main));
        ViewPager pager = messages.findViewById(R.id.viewPager);
        TextView ask = messages.findViewById(R.id.tv_ask), system = messages.findViewById(R.id.tv_system);
        View asks = page(messages, 0), notices = page(messages, 1);
        // Waits until both pages have loaded; the ask page (0) and the notice page (1) must each
        // hold only their own messages, checked by titles present in one and absent from the
        // other.
        waitUntil(() -> findText(asks, "完善健康档案") != null && findText(notices, "晒厨大赛开始啦") != null);
        assertNotNull(findText(asks, "系统升级通知"));
        assertNotNull(findText(asks, "2024-05-03 10:30"));
        assertNull(findText(asks, "春季养生讲座"));
        assertNotNull(findText(notices, "春季养生讲座"));
        assertNull(findText(notices, "系统升级通知"));

        // Tapping a header label switches the page; after idling, the active label is white and
        // the other one green (#41CD8C).
        system.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, system.getCurrentTextColor());
        assertEquals(Color.parseColor("#41CD8C"), ask.getCurrentTextColor());
        ask.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.WHITE, ask.getCurrentTextColor());
        assertEquals(Color.parseColor("#41CD8C"), system.getCurrentTextColor());

        // With the server's messages cleared, a fresh MessageActivity shows the no-data toast.
        server.clearMessages();
        start(MessageActivity.class, null);
        waitForToast("暂无数据");
    }

    private static long ageDialogs() {
        // Counts every dialog shown so far whose style_content text is the under-two message;
        // getShownDialogs also keeps dismissed dialogs, so the count never drops.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.style_content) != null
                && "小于两岁无法为您配餐".equals(((TextView) d.findViewById(R.id.style_content)).getText().toString())).count();
    }

    @Test
    public void ageCheckRulesAndBackWindow() throws InterruptedException {
        loggedIn();
        setBirthday(365L * 24 * 3600);
        // Built directly with setup() and not through the welcome screen; the guide pager is
        // already hidden.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        assertEquals(View.GONE, main.findViewById(R.id.viewPager).getVisibility());
        ViewGroup tabs = main.findViewById(R.id.main_bottome_switcher_container);
        tabs.getChildAt(1).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForStarted(main);
        // back from the profile page with no new age: asked again
        c.pause().stop().restart().resume();
        // The stop, restart and resume cycle stands for coming back from the profile page; the
        // check runs again on resume and shows a second dialog.
        assertEquals(2, ageDialogs());
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForStarted(main);
        // the profile page saved three years (whole years, divided as integers): the meal plan stays open
        setBirthday(3 * 365L * 24 * 3600 + 3600);
        c.pause().stop().restart().resume();
        // No new dialog: the count stays at two and tab 1 stays selected.
        assertEquals(2, ageDialogs());
        assertSelected(main, 1);
        // no stored profile: no check
        tabs.getChildAt(0).performClick();
        // Switching to tab 0 first makes the next click on tab 1 a fresh selection, now with an
        // empty User_Info.
        XPreferencesUtils.put("User_Info", "");
        tabs.getChildAt(1).performClick();
        assertEquals(2, ageDialogs());
        assertSelected(main, 1);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Thread.sleep(2100); // the app reads the wall clock
        // The second press comes 2.1 seconds after the first, too late to count as the second
        // press of a pair, so the activity stays open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedReloadStopsSpinnerAndKeepsList() {
        loggedIn();
        View health = openMain().get().mBaseFragmentList.get(0).getView();
        RecyclerView list = health.findViewById(R.id.rv);
        TwinklingRefreshLayout refresh = health.findViewById(R.id.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // An unknown token makes the server refuse the reload.
        XPreferencesUtils.put("token", "unknown");
        refresh.startRefresh();
        View header = refresh.getChildAt(1); // added after the list, before the bottom view
        assertEquals(View.VISIBLE, header.getVisibility());
        // The refresh header must hide again after the refusal, and the five items already loaded
        // stay in the list.
        waitUntil(() -> header.getVisibility() == View.GONE);
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
