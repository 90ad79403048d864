/*
 * Uses library and app classes directly, outside any app screen. It covers the xframe single-type
 * and multi-type RecyclerView adapters, CookingartListAdapter fed from JSON, the one-key share
 * helper and NetworkManager's file upload. Adapters are attached to a RecyclerView on a bare
 * Activity and laid out at a fixed size, so a view holder exists for every item before rows are
 * read by position. The share test clicks entries of the latest alert dialog and checks the toast
 * and the share log. The upload test waits for the final callback, then downloads the returned URL
 * through a proxy on the server's port and compares the bytes.
 */
package cc.gartarix.rys;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.youth.xframe.adapter.BaseRAdapter;
import com.youth.xframe.adapter.BaseRHolder;
import com.youth.xframe.adapter.BaseRmAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.gartarix.rys.adapter.CookingartListAdapter;
import cc.gartarix.rys.bean.CookingartMainBean;
import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.net.interfaces.OnUpLoadCallBack;
import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library parts nothing in the app calls, used as a caller would. */
public class LibraryPartsTest extends AppTestBase {

    /**
     * Builds a new activity for each call and sets the list as its content so it is attached to a
     * window, then lays it out once.
     */
    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        layout(rv);
        return rv;
    }

    /**
     * Idles the main looper first so that posted adapter work runs, then forces an exact 1080 by
     * 20000 layout so all items get holders.
     */
    private static void layout(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    /**
     * Throws if no holder is bound at the position, so callers must lay the list out first.
     */
    private static String name(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void xframeAdaptersBindAndClick() {
        List<String> clicks = new ArrayList<>();
        // The activity is built but not set up; it serves only as the context for inflating
        // content_item.
        BaseRAdapter<String> single = new BaseRAdapter<String>(Robolectric.buildActivity(Activity.class).get(), R.layout.content_item) {
            @Override
            public void onBind(BaseRHolder holder, String item, int position) {
                holder.<TextView>getView(R.id.tv_name).setText(item);
                // The child click listener receives the row position, which gives the recorded
                // "child 1".
                holder.setOnClickListener(R.id.tv_des, (v, p) -> clicks.add("child " + p));
            }
        };
        single.setRecyclerViewItemClick((v, p) -> clicks.add("item " + p));
        // Null and empty lists must leave the adapter empty rather than throw.
        single.addData(null);
        single.addData(new ArrayList<>());
        assertEquals(0, single.getItemCount());
        single.addData(new ArrayList<>(Arrays.asList("a", "b")));
        RecyclerView rv = list(single);
        assertEquals("b", name(rv, 1));
        BaseRHolder holder = (BaseRHolder) rv.findViewHolderForAdapterPosition(1);
        // Repeated lookups of one id must return the same view object.
        assertSame(holder.getView(R.id.tv_name), holder.getView(R.id.tv_name));
        // itemPerformClick fires the adapter's item listener. Together with the child click, the
        // list must record the item event first and then the child event, both for position 1.
        holder.itemPerformClick();
        holder.<View>getView(R.id.tv_des).performClick();
        assertEquals(Arrays.asList("item 1", "child 1"), clicks);

        // Picks a layout per view type: even positions use content_item and odd ones use xzy_item.
        // onBind receives the type, so "x" and "y" bind as x0 and y1.
        BaseRmAdapter<String> multi = new BaseRmAdapter<String>(rv.getContext()) {
            @Override
            public int getItemViewType(int position) {
                return position % 2;
            }

            @Override
            public int getItemLayout(int viewType) {
                return viewType == 0 ? R.layout.content_item : R.layout.xzy_item;
            }

            @Override
            public void onBind(BaseRHolder holder, String item, int position, int type) {
                holder.<TextView>getView(R.id.tv_name).setText(item + type);
            }
        };
        multi.addData(null);
        multi.addData(new ArrayList<>(Arrays.asList("x", "y")));
        // Swapping in the new adapter on the same list and laying out again rebinds the rows with
        // the new layouts.
        rv.setAdapter(multi);
        layout(rv);
        assertEquals("x0", name(rv, 0));
        assertEquals("y1", name(rv, 1));
        // The odd row must come from xzy_item, which the presence of iv_zan shows.
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_zan) != null);
    }

    @Test
    public void cookingartListAdapterBindsWork() {
        // The two works differ in good, hascollection and img. The assertions below tie the first
        // work to the filled like icon and the second to the empty one, with a visible play icon
        // and a hidden logo.
        CookingartMainBean bean = new Gson().fromJson("{\"cookingart\":["
                + "{\"id\":\"1\",\"title\":\"红烧肉\",\"user_id\":\"张阿姨\",\"good\":\"3\",\"hascollection\":1,\"img\":1},"
                + "{\"id\":\"2\",\"title\":\"凉拌黄瓜\",\"user_id\":\"小王\",\"good\":\"0\",\"hascollection\":0,\"img\":0}]}",
                CookingartMainBean.class);
        CookingartListAdapter adapter = new CookingartListAdapter();
        adapter.addDatas(bean.getCookingart());
        RecyclerView rv = list(adapter);
        View first = rv.findViewHolderForAdapterPosition(0).itemView, second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("红烧肉", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The row's name field shows the work's user_id value.
        assertEquals("张阿姨", name(rv, 0));
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_zan)).getText().toString());
        // getCreatedFromResId tells which drawable resource the image view was given.
        assertEquals(R.drawable.zan_y, shadowOf(((ImageView) first.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.zan_n, shadowOf(((ImageView) second.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, second.findViewById(R.id.play_iv).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_logo).getVisibility());
    }

    @Test
    public void oneKeyShareReportsEachOutcome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Shows a share panel as an alert dialog with five entries. Choosing entry 0 with full
        // content must report success and log the platform, title and URL.
        OneKeyShareHelper.INSTANCE.showShare(activity, "红烧肉", "张阿姨的作品", "http://api.example/img/work_1.png",
                "http://api.example/index.php/Page/work.html?id=1");
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, panel.getListView().getAdapter().getCount());
        shadowOf(panel).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShareSDK.sharedLog().contains("Wechat|红烧肉|http://api.example/index.php/Page/work.html?id=1"));

        // Without text or image, choosing entry 2 must report failure through the toast.
        OneKeyShareHelper.INSTANCE.showShare(activity, "红烧肉", null, null, "http://api.example/index.php/Page/work.html?id=1");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败，请检查分享内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upLoadFileSendsProgressThenDatas() throws Exception {
        // A 64 KiB file filled with the byte 7, compared byte for byte after it is downloaded
        // again.
        File file = File.createTempFile("meal", ".jpg");
        byte[] bytes = new byte[64 * 1024];
        Arrays.fill(bytes, (byte) 7);
        Files.write(file.toPath(), bytes);
        List<String> events = new ArrayList<>();
        NetworkManager.INSTANCE.upLoadFile(Constant.uploadFile, "file", file, new OnUpLoadCallBack() {
            @Override
            public void upProgress(int progress) {
                events.add("progress " + progress);
            }

            @Override
            public void onOk(String json) {
                events.add(json);
            }

            @Override
            public void onError(int errorId, String error) {
                events.add("error " + error);
            }
        });
        // Waits until the last event is not a progress event, meaning it is the result or an
        // error. It is then removed so only progress events remain.
        waitUntil(() -> !events.isEmpty() && !events.get(events.size() - 1).startsWith("progress"));
        String datas = events.remove(events.size() - 1);
        // Progress must reach 100 somewhere among the remaining events; the message lists them all
        // if it does not.
        assertTrue(events.toString(), events.contains("progress 100"));
        // The result JSON carries the stored file's URL under "url".
        String url = new JsonParser().parse(datas).getAsJsonObject().get("url").getAsString();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        // try-with-resources closes the download stream even when the comparison fails.
        try (InputStream in = new URL(url).openConnection(proxy).getInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
