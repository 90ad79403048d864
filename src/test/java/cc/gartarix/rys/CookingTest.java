/*
 * Drives the Cooking tab of the main screen under Robolectric. Every test calls openCooking first,
 * which logs in, opens the tab by clicking the fourth child of the bottom switcher, and waits
 * until the list shows five items. Helpers share the activity, the tab's root view, its
 * RecyclerView and the token through fields that only openCooking sets, so it must run before any
 * of them. Rows are read after forcing a layout of the list. Server state is checked by posting to
 * the list endpoints with the same token and searching the returned JSON text.
 */
package cc.gartarix.rys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.fragment.CookingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Cooking tab: works grid, feed, likes, comments, publish. */
public class CookingTest extends AppTestBase {
    private MainActivity main;
    private View root;
    private RecyclerView rv;
    private String token;

    /**
     * Waits in two steps: first for the CookingFragment to have a view, since root and rv come
     * from it, then for the adapter to hold five items, the first page. Permissions are granted
     * before the activity starts, so the tab never sees them missing.
     */
    private void openCooking() {
        token = loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main = start(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_bottome_switcher_container)).getChildAt(3).performClick();
        waitUntil(() -> cooking() != null && cooking().getView() != null);
        root = cooking().getView();
        rv = root.findViewById(R.id.rv);
        waitUntil(() -> count() == 5);
    }

    /**
     * Searches the fragments currently added to the activity. It returns null until the tab's
     * fragment exists, and the first wait in openCooking polls for that.
     */
    private Fragment cooking() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CookingFragment) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns -1 while no adapter is attached, so a wait for a real count cannot pass before the
     * list is bound.
     */
    private int count() {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Forces an exact 1080 by 20000 layout so that every loaded row gets a view holder. Without
     * it, findViewHolderForAdapterPosition can return null for a row not yet laid out, and the
     * .itemView call would throw.
     */
    private View row(int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Loads more until the list holds all items (9 works or 7 feed entries in the tests). It then
     * pulls to refresh and waits for the count to fall back to 5, which shows that refresh
     * replaces the list rather than appending.
     */
    private void paging(int all) {
        TwinklingRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        waitUntil(() -> count() == all);
        refresh.startRefresh();
        waitUntil(() -> count() == 5);
    }

    @Test
    public void worksListPageOpenAndLike() {
        openCooking();
        // The works view uses a two-column grid. The feed waits later tell the two views apart by
        // this grid manager being gone.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        View first = row(0);
        assertEquals("红烧肉", text(first, R.id.tv_title));
        assertEquals("张阿姨", text(first, R.id.tv_name));
        paging(9);

        // Clicking the row's frame starts a web page activity whose URL carries the token,
        // isBack=1 and the work's id.
        row(0).findViewById(R.id.fl).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Constant.cookDetailH5 + "token=" + token + "&isBack=1&id=1", detail.getStringExtra("KEY_WEBURL"));

        // Liking and then unliking must change both the row's count and the server's copy, which
        // works() checks through like_count and is_like.
        row(0).findViewById(R.id.iv_zan).performClick();
        waitForToast("点赞成功");
        assertEquals("1", text(row(0), R.id.tv_zan));
        assertTrue(works().contains("\"id\":\"1\",\"title\":\"红烧肉\"") && works().contains("\"like_count\":\"1\",\"is_like\":1"));
        row(0).findViewById(R.id.iv_zan).performClick();
        waitForToast("取消点赞成功");
        assertEquals("0", text(row(0), R.id.tv_zan));
        assertFalse(works().contains("\"is_like\":1"));

        // the answer comes after the row was scrolled away and reused for another work
        first = row(0);
        // Holds on to the holder that currently shows work 1 and clicks like on it before any
        // answer arrives.
        RecyclerView.ViewHolder reused = rv.getChildViewHolder(first);
        first.findViewById(R.id.iv_zan).performClick();
        // With no view cache, rows scrolled off screen are rebound to new positions, so the
        // clicked holder can come back showing another work.
        rv.setItemViewCacheSize(0);
        // Shrinking the list to one row's height and scrolling two rows recycles the clicked
        // holder. The title assertion proves that it now shows a different work.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(first.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, first.getHeight());
        rv.scrollBy(0, first.getHeight());
        rv.scrollBy(0, first.getHeight());
        assertEquals("麻婆豆腐", text(reused.itemView, R.id.tv_title));
        waitForToast("点赞成功");
        // The late like answer must not be written into the reused row, which keeps 0. The row at
        // position 0, rebound from the data, shows 1.
        assertEquals("0", text(reused.itemView, R.id.tv_zan));
        assertEquals("1", text(row(0), R.id.tv_zan));
    }

    /**
     * Fetches page 1 of the works list as raw JSON text, so the assertions match substrings.
     */
    private String works() {
        return post("index.php/Apicookingart/healthylist", "token", token, "p", "1");
    }

    @Test
    public void feedListPageAndLike() {
        openCooking();
        // Switches the same list to the feed. The wait needs both the count and a non-grid layout
        // manager, because a count of 5 already held for the works.
        root.findViewById(R.id.btn_zyq).performClick();
        waitUntil(() -> count() == 5 && !(rv.getLayoutManager() instanceof GridLayoutManager));
        View first = row(0);
        assertEquals("今天的早餐：燕麦粥配鸡蛋。", text(first, R.id.tv_title));
        // Each feed entry holds its own nested image list (2 items here) and comment list inside
        // the row.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        RecyclerView comments = first.findViewById(R.id.rv);
        assertEquals("老陈：营养又健康", text(comments.getChildAt(0), R.id.tv_name));
        paging(7);

        row(0).findViewById(R.id.iv_zan).performClick();
        waitForToast("点赞成功");
        assertEquals("1", text(row(0), R.id.tv_zan));
        // After a like, the row lists the liker's name followed by the separator. After unliking,
        // the whole liker line is hidden.
        assertEquals("用户0000、", text(row(0), R.id.tv_con_name));
        assertTrue(feed().contains("\"good\":1,\"hascollection\":1"));
        row(0).findViewById(R.id.iv_zan).performClick();
        waitForToast("取消点赞成功");
        assertEquals("0", text(row(0), R.id.tv_zan));
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_like).getVisibility());
        assertFalse(feed().contains("\"hascollection\":1"));
    }

    private String feed() {
        return post("index.php/Apicookingart/zylist", "token", token, "p", "1");
    }

    @Test
    public void refusalsKeepStateAndDialog() {
        openCooking();
        // An unknown stored token makes the server refuse the like, and the row must keep 0
        // instead of showing the change.
        XPreferencesUtils.put("token", "gone");
        row(0).findViewById(R.id.iv_zan).performClick();
        waitForToast("请登录");
        assertEquals("0", text(row(0), R.id.tv_zan));
        XPreferencesUtils.put("token", token);
        // Clears recorded toasts so that later toast checks cannot match the earlier 请登录.
        ShadowToast.reset();
        root.findViewById(R.id.btn_zyq).performClick();
        waitUntil(() -> count() == 5 && !(rv.getLayoutManager() instanceof GridLayoutManager));
        row(2).findViewById(R.id.iv_pl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty comment is rejected with a toast, and the dialog stays open.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_comment)).setText("看起来不错");
        // With a refused token the comment fails, but the dialog stays open and keeps its text.
        // The final confirm reuses that text without typing it again.
        XPreferencesUtils.put("token", "gone");
        dialog.findViewById(R.id.tv_ok).performClick();
        waitForToast("请登录");
        assertTrue(dialog.isShowing());
        ShadowToast.reset();
        row(2).findViewById(R.id.iv_zan).performClick();
        waitForToast("请登录");
        assertEquals("0", text(row(2), R.id.tv_zan));

        XPreferencesUtils.put("token", token);
        // Restoring the token and confirming the same dialog succeeds: the dialog closes, the
        // row's comment count becomes 1, and the comment appears on the server under the current
        // user's name.
        dialog.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals("1", text(row(2), R.id.tv_pl));
        assertTrue(feed().contains("\"user_name\":\"用户0000\",\"content\":\"看起来不错\""));
    }

    @Test
    public void publishOpensPageOfTab() {
        openCooking();
        click(root.findViewById(R.id.iv_fb));
        // The publish button opens a different page for each tab: showCookH5 on the works view and
        // showDynamicH5 after switching to the feed, both with this same query suffix.
        String end = "token=" + token + "&isBack=1";
        assertEquals(Constant.showCookH5 + end, shadowOf(main).getNextStartedActivity().getStringExtra("KEY_WEBURL"));
        click(root.findViewById(R.id.btn_zyq));
        click(root.findViewById(R.id.iv_fb));
        assertEquals(Constant.showDynamicH5 + end, shadowOf(main).getNextStartedActivity().getStringExtra("KEY_WEBURL"));
    }
}
