/*
 * Tests the meal-plan tab of MainActivity against the test server. Each test logs in, most save a
 * weight, then each opens the tab, picks one of four plan types and compares the page with what
 * the server returns for the same plan. Types 1 and 2 sit under the personal plan and 3 and 4
 * under the family plan; odd types use the self-chosen inner tab and even ones the
 * system-recommended tab. select() taps both labels, waits for the fragments to show and for the
 * four meal lists to match the server, and settle() waits for the HTTP dispatcher and main looper
 * to drain. The fields token, controller and main must be set before the helpers that read them
 * run.
 */
package cc.gartarix.rys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.fragment.FamilyCookFragment;
import cc.gartarix.rys.fragment.IntelligenceItemFragment;
import cc.gartarix.rys.fragment.PersonalCookFragment;
import cc.gartarix.rys.web.ui.WebViewActivity;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meal-plan tab: IntelligenceFragment, its two plans with two tabs each, the four plan types. */
public class MealPlanTest extends AppTestBase {
    /**
     * Parallel arrays in breakfast, lunch, dinner, extra order: the list view of each meal and
     * that meal's key in the server JSON.
     */
    static final int[] LISTS = {R.id.recyclerView_morning, R.id.recyclerView_afternoon, R.id.recyclerView_night, R.id.recyclerView_add};
    static final String[] MEALS = {"breakfast", "lunch", "dinner", "jia"};

    /**
     * Set by each test from loggedIn(); server() and the expected URLs prepend it.
     */
    String token;
    ActivityController<MainActivity> controller;
    MainActivity main;

    void saveWeight() {
        // The calorie hints checked below are worked out from this 60 kg.
        post("index.php/Apiucenter/devicesave.html", "token", token, "weight", "60", "sugar", "5", "pressure", "120/80");
    }

    /** From the app's start to the meal-plan tab. */
    void openTab() {
        // The controller is kept so tests can pause and resume the activity; tab 1 is the meal
        // plan.
        controller = openMain();
        main = controller.get();
        click(((ViewGroup) main.findViewById(R.id.main_bottome_switcher_container)).getChildAt(1));
    }

    /** Taps the plan label and the inner tab of the type, waits for its lists; returns its page. */
    View select(int type) {
        // Types below 3 use the personal plan and type % 2 picks the inner tab; for example, type
        // 4 gives the family label and 4 % 2 = 0, the system tab.
        click(findText(main.getWindow().getDecorView(), type < 3 ? "个人配餐" : "家庭配餐"));
        Fragment cook = waitShown(type < 3 ? PersonalCookFragment.class : FamilyCookFragment.class);
        click(findText(cook.getView(), type % 2 == 1 ? "自主选餐" : "系统推荐"));
        View page = waitShown(IntelligenceItemFragment.class).getView();
        // Waiting for every request to finish keeps the list comparison from catching a page that
        // is still loading.
        settle();
        waitForFoods(page, type);
        return page;
    }

    Fragment waitShown(Class<?> cls) {
        Fragment[] f = new Fragment[1];
        // The assignment inside the condition keeps the fragment found on the passing check.
        waitUntil(() -> (f[0] = shown(main.getSupportFragmentManager(), cls)) != null);
        return f[0];
    }

    /** Waits until every request the app sent has been answered and handled. */
    static void settle() {
        // Both must hold at the same check: OkGo's OkHttp dispatcher runs no call and the main
        // looper has nothing queued.
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> d.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    static Fragment shown(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            // Skips hidden fragments, ones not marked user-visible such as off-screen pager pages,
            // and ones without a view; visible fragments are searched depth-first through their
            // children, and the first match wins.
            if (f.isHidden() || !f.getUserVisibleHint() || f.getView() == null) {
                continue;
            }
            Fragment in = cls.isInstance(f) ? f : shown(f.getChildFragmentManager(), cls);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    static List<String> foods(View page, int list) {
        RecyclerView rv = page.findViewById(list);
        List<String> names = new ArrayList<>();
        // Only rows attached to the RecyclerView are read, so a list longer than the screen is
        // compared by its laid-out part.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Builds the same string as serverFoods, so the unit view's text must carry the
            // parentheses; for example, title Rice, count 100 and unit g give "Rice 100(g)".
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_count)).getText()
                    + ((TextView) row.findViewById(R.id.tv_unit)).getText());
        }
        return names;
    }

    JsonObject server(String path, String... kv) {
        // Prepends the token pair, so ("dietid", "19") is sent as ("token", token, "dietid",
        // "19"); the reply is parsed as a JSON object.
        String[] all = new String[kv.length + 2];
        all[0] = "token";
        all[1] = token;
        System.arraycopy(kv, 0, all, 2, kv.length);
        return new JsonParser().parse(post(path, all)).getAsJsonObject();
    }

    JsonArray serverMeal(int type, String meal) {
        // Each call asks the server afresh, so the result follows any change the app has made;
        // returns the array under datas.<meal>.
        return server("index.php/NewDietphan/myselfdiet", "type", String.valueOf(type)).getAsJsonObject("datas").getAsJsonArray(meal);
    }

    List<String> serverFoods(int type, String meal) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : serverMeal(type, meal)) {
            JsonObject o = e.getAsJsonObject();
            names.add(o.get("title").getAsString() + " " + o.get("num").getAsString() + "(" + o.get("unit").getAsString() + ")");
        }
        return names;
    }

    /** Waits until the page shows the server's four meals of the type. */
    void waitForFoods(View page, int type) {
        // The expected lists are fetched once before the wait, which passes only when all four
        // lists equal them in order.
        List<List<String>> expected = new ArrayList<>();
        for (String meal : MEALS) {
            expected.add(serverFoods(type, meal));
        }
        waitUntil(() -> {
            for (int i = 0; i < 4; i++) {
                if (!foods(page, LISTS[i]).equals(expected.get(i))) {
                    return false;
                }
            }
            return true;
        });
    }

    String startedUrl() {
        Intent i = waitForStarted(main);
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("KEY_WEBURL");
    }

    @Test
    public void eachPlanTypeShowsItsMealsAndHints() {
        // A second account becomes a diet friend, so the family plan covers two people.
        register("13800000001", "123456");
        token = loggedIn();
        saveWeight();
        server("index.php/NewUcenter/addDietFirend", "phone", "13800000001");
        openTab();
        for (int type : new int[] {3, 4, 1, 2}) {
            View page = select(type);
            // 60 kg * 30 kcal, the family plan for two people; breakfast 30 %, extra 10 %
            String morning = type < 3 ? "建议摄入约540千卡" : "建议摄入约1080千卡";
            // The hint is set after its own request, so the test waits for the text instead of
            // reading it once.
            waitUntil(() -> morning.contentEquals(((TextView) page.findViewById(R.id.tv_hint_morning)).getText()));
            assertEquals(type < 3 ? "建议摄入约180千卡" : "建议摄入约360千卡",
                    ((TextView) page.findViewById(R.id.tv_hint_add)).getText().toString());
        }
    }

    @Test
    public void withoutWeightEveryButtonOnlyToastsTheHintError() {
        token = loggedIn();
        openTab();
        View page = select(1);
        // Without a stored weight, each of these four buttons only shows the weight toast: no
        // dialog opens and no activity starts.
        for (int id : new int[] {R.id.rl_eat_morning, R.id.rl_add_add, R.id.tv_save, R.id.tv_analyse}) {
            // Resetting first means each assertion reads the toast from this click alone.
            ShadowToast.reset();
            click(page.findViewById(id));
            assertEquals("请先录入体重", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        saveWeight();
        // Pausing and resuming makes the page reload with the new weight, after which the analysis
        // button opens its page for type 1.
        controller.pause().resume();
        settle();
        click(page.findViewById(R.id.tv_analyse));
        assertTrue(startedUrl().endsWith("&type=1"));
    }

    @Test
    public void changeAMealAndMoreShowTheServersNewFoods() {
        token = loggedIn();
        saveWeight();
        openTab();
        View page = select(1);
        List<String> before = foods(page, R.id.recyclerView_morning);
        // Changing breakfast replaces its foods; the page must then equal what the server now
        // stores.
        click(page.findViewById(R.id.rl_change_morning));
        waitUntil(() -> !foods(page, R.id.recyclerView_morning).equals(before));
        assertEquals(serverFoods(1, "breakfast"), foods(page, R.id.recyclerView_morning));

        View system = select(2);
        List<String> extra = foods(system, R.id.recyclerView_add);
        // On the system plan, More swaps the extra meal's list for a new one from the server.
        click(system.findViewById(R.id.tv_more));
        waitUntil(() -> !foods(system, R.id.recyclerView_add).equals(extra));
        waitForFoods(system, 2);

        // the self endpoint's refusal is shown: nothing is left to change the extra meal to
        View family = select(3);
        // Blacklists every dietid from 19 to 22 except the one shown, which leaves nothing to swap
        // the extra meal to.
        String kept = serverMeal(3, "jia").get(0).getAsJsonObject().get("dietid").getAsString();
        for (String id : new String[] {"19", "20", "21", "22"}) {
            if (!id.equals(kept)) {
                server("index.php/NewTyerapy/setblacklist", "dietid", id);
            }
        }
        click(family.findViewById(R.id.rl_change_add));
        waitForToast("没有可更换的食物");
    }

    @Test
    public void recordDeleteBlacklistAndOpenAFood() {
        token = loggedIn();
        saveWeight();
        openTab();
        View page = select(1);
        // Recording breakfast sends one record to the server.
        click(page.findViewById(R.id.rl_eat_morning));
        waitForToast("已成功记录");

        // Deleting the only extra food empties that list on screen and on the server.
        click(((RecyclerView) page.findViewById(R.id.recyclerView_add)).getChildAt(0).findViewById(R.id.tv_delete));
        waitForToast("食物刪除成功");
        waitUntil(() -> foods(page, R.id.recyclerView_add).isEmpty());
        assertTrue(serverFoods(1, "jia").isEmpty());
        ShadowToast.reset();
        // performClick is used and the looper is idled only afterwards; with the extra list empty
        // the app refuses the record without a request.
        page.findViewById(R.id.rl_eat_add).performClick();
        String atOnce = ShadowToast.getTextOfLatestToast(); // no request: the toast comes before any answer
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请添加食物记录", atOnce);
        // the server holds the one record the app sent: the next is its second
        assertEquals(2, server("index.php/NewDietphan/ajaxdietrecordsave", "cycle", "1", "ctcp", "breakfast")
                .getAsJsonObject("datas").get("count").getAsInt());

        // Blacklisting the first lunch food leaves one row, equal to the server's lunch list.
        click(((RecyclerView) page.findViewById(R.id.recyclerView_afternoon)).getChildAt(0).findViewById(R.id.tv_black));
        waitForToast("食物拉黑成功");
        waitUntil(() -> foods(page, R.id.recyclerView_afternoon).size() == 1);
        assertEquals(serverFoods(1, "lunch"), foods(page, R.id.recyclerView_afternoon));

        // The first breakfast food's dietid must appear as cookbook_id in the URL opened from the
        // first row.
        String dietid = serverMeal(1, "breakfast").get(0).getAsJsonObject().get("dietid").getAsString();
        click(((RecyclerView) page.findViewById(R.id.recyclerView_morning)).getChildAt(0).findViewById(R.id.rl_detail));
        assertEquals(Constant.intelligenceDetailH5 + "token=" + token + "&isBack=1&cookbook_id=" + dietid, startedUrl());
    }

    @Test
    public void addFoodOpensThePageOfTheMeal() {
        token = loggedIn();
        saveWeight();
        openTab();
        View page = select(1);
        // Shared prefix of the add-food URLs for cycle 1; each button appends its ctcp key,
        // jiatype and type=5.
        String base = Constant.addFoodH5 + "token=" + token + "&isBack=1&cycle=1&ctcp=";
        int[] adds = {R.id.rl_add_morining, R.id.rl_add_afternoon, R.id.rl_add_night};
        for (int i = 0; i < 3; i++) {
            click(page.findViewById(adds[i]));
            // The breakfast, lunch and dinner add buttons open the page at once with jiatype=0.
            assertEquals(base + MEALS[i] + "&jiatype=0&type=5", startedUrl());
        }
        // The extra-meal add button opens a dialog first; ticking breakfast and lunch and
        // confirming gives ctcp=jia with jiatype=2.
        click(page.findViewById(R.id.rl_add_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.cb_breakfast));
        click(dialog.findViewById(R.id.cb_lunch));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals(base + "jia&jiatype=2&type=5", startedUrl());
    }

    @Test
    public void saveInviteAndAnalysis() {
        token = loggedIn();
        saveWeight();
        openTab();
        View page = select(3);
        click(page.findViewById(R.id.tv_save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty name only shows the name toast; once a name is typed, the plan
        // is saved.
        click(dialog.findViewById(R.id.style_ensure_btn));
        assertEquals("请先输入计划名称", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_content)).setText("一周减脂");
        click(dialog.findViewById(R.id.style_ensure_btn));
        waitForToast("保存成功");
        String end = "token=" + token + "&isBack=1";
        // Invite opens the friend page with addtype=1; analysis carries the plan type, here 3.
        click(page.findViewById(R.id.tv_invite));
        assertEquals(Constant.myFriendH5 + end + "&addtype=1", startedUrl());
        click(page.findViewById(R.id.tv_analyse));
        assertEquals(Constant.foodAnalyzeH5 + end + "&type=3", startedUrl());
    }

    @Test
    public void friendsListAndDelete() {
        register("13800000001", "123456");
        // The second account's id shows which friend remains after the delete.
        String b = register("13800000002", "123456").get("id").getAsString();
        token = loggedIn();
        saveWeight();
        server("index.php/NewUcenter/addDietFirend", "phone", "13800000001");
        server("index.php/NewUcenter/addDietFirend", "phone", "13800000002");
        openTab();
        View page = select(4);
        RecyclerView friends = page.findViewById(R.id.recyclerview_friends);
        // Waits until both friends are listed on screen; deleting row 0 must leave only the second
        // account on the server.
        waitUntil(() -> friends.isShown() && friends.getChildCount() == 2);
        click(friends.getChildAt(0).findViewById(R.id.iv_delete));
        waitForToast("删除配餐好友成功");
        waitUntil(() -> friends.getChildCount() == 1);
        JsonArray left = server("index.php/NewUcenter/getPantryFriendList").getAsJsonArray("datas");
        assertEquals(1, left.size());
        assertEquals(b, left.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void buttonsFollowThePlanType() {
        token = loggedIn();
        saveWeight();
        openTab();
        int[] ids = {R.id.tv_more, R.id.rl_change_morning, R.id.rl_add_add, R.id.ll_invite};
        // One string for each type and one character for each view in ids order, '1' meaning
        // shown; for example, type 3 uses "0111": tv_more hidden, and change-morning, add-extra
        // and invite shown.
        String[] shown = {"0110", "1000", "0111", "1001"};
        for (int type = 1; type <= 4; type++) {
            View page = select(type);
            for (int i = 0; i < ids.length; i++) {
                assertEquals("type " + type + " view " + i, shown[type - 1].charAt(i) == '1', page.findViewById(ids[i]).isShown());
            }
        }
        // type 4: "more" matches the day on cycle 4
        View page = select(4);
        // The extra list must change after More and then equal the server's type-4 plan.
        List<String> extra = foods(page, R.id.recyclerView_add);
        click(page.findViewById(R.id.tv_more));
        waitUntil(() -> !foods(page, R.id.recyclerView_add).equals(extra));
        waitForFoods(page, 4);
    }
}
