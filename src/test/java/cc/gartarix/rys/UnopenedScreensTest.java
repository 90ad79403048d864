/*
 * Drives screens with Robolectric in two ways: activities are started directly with the inherited
 * start helper, and fragments are attached by host() to a bare support FragmentActivity. Each test
 * taps views with click, reads launched intents from the activity's shadow, and checks saved data
 * on the backend through post, using the token that loggedIn returns. The shadow queues started
 * intents, so each getNextStartedActivity call removes one. The main looper is idled by hand
 * wherever a fragment or an event posts work to it.
 */
package cc.gartarix.rys;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cc.gartarix.rys.activity.DietCodeActivity;
import cc.gartarix.rys.activity.FragmentControl;
import cc.gartarix.rys.activity.RecipesActivity;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.fragment.DiviceFragment;
import cc.gartarix.rys.fragment.FamilySelectFragment;
import cc.gartarix.rys.fragment.FamilySystemSelectFragment;
import cc.gartarix.rys.fragment.PersonalSelectFragment;
import cc.gartarix.rys.fragment.PersonalSystemSelectFragment;
import cc.gartarix.rys.fragment.SmartCateringFragment;
import cc.gartarix.rys.view.ScanActivity;

import com.youth.xframe.utils.XPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing in the app opens, started by intent or hosted as the host would. */
public class UnopenedScreensTest extends AppTestBase {

    /** A support FragmentActivity holding the fragment. */
    static ActivityController<FragmentActivity> host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a host that is already resumed and goes straight to its resumed state.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so its view exists when host returns; placing
        // it in android.R.id.content lets tests reach its views from the activity's content frame.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs what the fragment posted to the main looper while it was being created, so lists
        // and texts are filled in before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void dietCodeOpensRecipes() {
        DietCodeActivity diet = start(DietCodeActivity.class, null);
        assertEquals("饮食宝典", diet.mTitleCenter.getText().toString());
        click(diet.findViewById(R.id.iv_sw));
        // Null proves the iv_sw tap started nothing; only the iv_sp tap leads on.
        assertNull(shadowOf(diet).getNextStartedActivity());
        click(diet.findViewById(R.id.iv_sp));
        Intent next = shadowOf(diet).getNextStartedActivity();
        assertEquals(RecipesActivity.class.getName(), next.getComponent().getClassName());
        // Starting from the recorded intent gives RecipesActivity exactly the extras
        // DietCodeActivity put on it.
        RecipesActivity recipes = start(RecipesActivity.class, next);
        assertEquals("食谱宝典", recipes.mTitleCenter.getText().toString());
        click(recipes.findViewById(R.id.x_title_left));
        assertTrue(recipes.isFinishing());
    }

    @Test
    public void diviceFragmentPanelsFieldsAndSave() {
        String token = loggedIn();
        DiviceFragment fragment = new DiviceFragment();
        FragmentActivity activity = host(fragment).get();
        View root = fragment.getView();
        View read = root.findViewById(R.id.rl_read), record = root.findViewById(R.id.rl_record);
        assertEquals(View.VISIBLE, read.getVisibility());
        // The record and read buttons swap which of the two panels is visible.
        click(root.findViewById(R.id.btn_record));
        assertEquals(View.GONE, read.getVisibility());
        assertEquals(View.VISIBLE, record.getVisibility());
        click(root.findViewById(R.id.btn_read));
        assertEquals(View.VISIBLE, read.getVisibility());

        click(root.findViewById(R.id.tv_read));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(170, ((User) scan.getSerializableExtra("user")).getHeight());

        XPreferencesUtils.put("WEIGHT", "65.5");
        EventBus.getDefault().post("success");
        // The fragment is expected to react to the "success" string on EventBus by putting the
        // stored "WEIGHT" into et_tz; idling lets that delivery run on the main thread before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("65.5", ((EditText) root.findViewById(R.id.et_tz)).getText().toString());
        ((EditText) root.findViewById(R.id.et_xt)).setText("5.6");
        ((EditText) root.findViewById(R.id.et_xy)).setText("120/80");
        click(root.findViewById(R.id.btn_add));
        waitForToast("保存成功");
        String index = post("index.php?s=/Apiindex/index.html", "token", token);
        // This is a single substring match, so the record must hold the three values as adjacent
        // keys in exactly this order.
        assertTrue(index, index.contains("\"weight\":\"65.5\",\"pressure\":\"120/80\",\"sugar\":\"5.6\""));
    }

    @Test
    public void selectFragmentsShowMealRowsRefreshOnly() {
        Fragment[] fragments = {new PersonalSelectFragment(), new PersonalSystemSelectFragment(),
                new FamilySelectFragment(), new FamilySystemSelectFragment()};
        int[] refreshIds = {R.id.personal_select_refresh_rl, R.id.personal_system_refresh_rl,
                R.id.family_select_refresh_rl, R.id.family_system_refresh_rl};
        // The three arrays line up by index. A list id of 0 means that for PersonalSelectFragment
        // only the refresh layout is checked.
        int[] listIds = {0, R.id.personal_system_recycler, R.id.family_select_recycler, R.id.family_system_recycler};
        for (int i = 0; i < fragments.length; i++) {
            View root = host(fragments[i]).get().findViewById(android.R.id.content);
            if (listIds[i] != 0) {
                RecyclerView list = root.findViewById(listIds[i]);
                assertEquals(4, list.getAdapter().getItemCount());
                for (String meal : new String[]{"早餐", "午餐", "晚餐", "加餐"}) {
                    assertNotNull(meal, findText(list, meal));
                }
            }
            TwinklingRefreshLayout refresh = root.findViewById(refreshIds[i]);
            View header = null;
            for (int c = 0; c < refresh.getChildCount(); c++) {
                if (refresh.getChildAt(c) instanceof SinaRefreshView) {
                    header = refresh.getChildAt(c);
                }
            }
            // load-more off: a pull up starts nothing, so a pull down still shows the header
            refresh.startLoadMore();
            refresh.startRefresh();
            assertEquals(View.VISIBLE, header.getVisibility());
        }
    }

    @Test
    public void fragmentControlFindsLiveFragments() {
        SmartCateringFragment fragment = new SmartCateringFragment();
        ActivityController<FragmentActivity> c = host(fragment);
        assertNotNull(findText(fragment.getView(), "智能配餐"));
        assertSame(fragment, FragmentControl.getFragment(SmartCateringFragment.class));
        c.pause().stop().destroy();
        // After the host is destroyed the lookup gives null, so the registry forgets a fragment
        // once it is destroyed.
        assertNull(FragmentControl.getFragment(SmartCateringFragment.class));
    }
}
