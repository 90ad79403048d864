/*
 * Exercises the device screen, which is reached from the main screen's device row. It covers
 * manual readings entered through two-wheel pickers and then saved, the record web page, and
 * values read from two Bluetooth meters and a scale. setUp resets BluetoothClient and grants
 * location and storage permissions before each test. Tests then register devices and scripted
 * replies before opening screens, because scans and connects read them. A new screen is followed
 * by taking the intent the current screen started and launching the named class with it. Results
 * are then checked back in the device page's reading fields.
 */
package cc.gartarix.rys;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cc.gartarix.rys.activity.DeviceActivity;
import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.activity.SettingActivity;
import cc.gartarix.rys.bean.Config;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.blood.activity.BloodPressureActivity;
import cc.gartarix.rys.blood.activity.BloodSugarActivity;
import cc.gartarix.rys.blood.activity.SocketPressureActivity;
import cc.gartarix.rys.blood.activity.SocketSugarActivity;
import cc.gartarix.rys.fragment.MeFragment;
import cc.gartarix.rys.fragment.ReadDataFragment;
import cc.gartarix.rys.view.ConnectActivity;
import cc.gartarix.rys.view.ScanActivity;

import com.inuker.bluetooth.library.BluetoothClient;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Device data: readings and their pickers, the record page, the two BLE meters and the scale. */
public class DeviceDataTest extends AppTestBase {
    /**
     * Controllers are kept, not just activities, so that closeScreens can drive the lifecycle and
     * a test can pause and resume the main screen.
     */
    private ActivityController<MainActivity> mainHost;
    private MainActivity main;
    private ActivityController<DeviceActivity> deviceHost;
    private DeviceActivity device;
    /**
     * The view of the device screen's ReadDataFragment. text(int) and pick read from it.
     */
    private View page;

    @Before
    public void setUp() {
        // Runs before every test, so each test's addDevice and replyToWrite calls start from a
        // reset client.
        BluetoothClient.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The screens subscribed to EventBus leave it, as when the app closes them. */
    @After
    public void closeScreens() {
        // Only openDevice sets deviceHost, and it sets mainHost first. A null deviceHost therefore
        // means the device screen was never opened, which is the case in settingStartsScaleScan.
        if (deviceHost != null) {
            // The device screen is taken down before the main screen that started it.
            deviceHost.pause().stop().destroy();
            mainHost.pause().stop().destroy();
        }
    }

    /**
     * Strips spaces and parses the rest as hex pairs, so "55 08" gives two bytes. HexFormat throws
     * on an odd length or a non-hex character.
     */
    static byte[] hex(String s) {
        return HexFormat.of().parseHex(s.replace(" ", ""));
    }

    /** Logged in, from the app's start to the device screen through the Health tab's device row. */
    private void openDevice() {
        loggedIn();
        mainHost = openMain();
        main = mainHost.get();
        // Clicking the row makes the main screen start an intent. The device screen is then built
        // from that intent so it receives the same extras.
        main.findViewById(R.id.rl).performClick();
        deviceHost = Robolectric.buildActivity(DeviceActivity.class, waitForStarted(main)).setup();
        device = deviceHost.get();
        waitUntil(() -> true);
        // get() throws if the device screen holds no ReadDataFragment, failing the test at this
        // point.
        page = device.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReadDataFragment).findFirst().get().getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Follows the screen the given one starts. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = waitForStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /**
     * Collects every NumberPicker under v depth-first, in child order. pick and the setting test
     * rely on this order to tell the wheels apart.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Opens the field's picker, returns the value it starts on, turns its wheels and confirms. */
    private String pick(int field, int v1, int v2) {
        click(page.findViewById(field));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> w = wheels(root, new ArrayList<>());
        String[] l1 = w.get(0).getDisplayedValues(), l2 = w.get(1).getDisplayedValues();
        // Gives the form "current1|current2 of first1-last1|first2-last2". For example, the
        // pressure picker opens as "120|80 of 0-249|0-249".
        String shown = l1[w.get(0).getValue()] + "|" + l2[w.get(1).getValue()] + " of " + l1[0] + "-" + l1[l1.length - 1]
                + "|" + l2[0] + "-" + l2[l2.length - 1];
        // setValue takes a position in the displayed list. On the weight wheel, whose labels start
        // at 10, position 55 shows 65 and position 239 shows 249.
        w.get(0).setValue(v1);
        w.get(1).setValue(v2);
        click(findText(root, "确定"));
        return shown;
    }

    @Test
    public void readingsPickedAndSaved() {
        openDevice();
        // Saving is refused one field at a time, in the order pressure, sugar, weight, each with
        // its own toast until that field is filled.
        click(page.findViewById(R.id.btn_add));
        assertEquals("请选择血压数值", ShadowToast.getTextOfLatestToast());
        assertEquals("120|80 of 0-249|0-249", pick(R.id.et_xy, 130, 85));
        assertEquals("130 / 85", text(R.id.et_xy));
        click(page.findViewById(R.id.btn_add));
        assertEquals("请选择血糖数值", ShadowToast.getTextOfLatestToast());
        assertEquals("8|.0 of 0-23|.0-.9", pick(R.id.et_xt, 6, 5));
        assertEquals("6.5", text(R.id.et_xt));
        click(page.findViewById(R.id.btn_add));
        assertEquals("请选择体重数值", ShadowToast.getTextOfLatestToast());
        assertEquals("45|.0 of 10-249|.0-.9", pick(R.id.et_tz, 55, 3));
        // The second weight pick opens on the previous choice, 65.3, not on the default 45.0.
        // Confirming 239 and 9 then gives 249.9.
        assertEquals("65|.3 of 10-249|.0-.9", pick(R.id.et_tz, 239, 9));
        assertEquals("249.9", text(R.id.et_tz));

        click(page.findViewById(R.id.btn_add));
        waitForToast("保存成功");
        String records = post("index.php/Page/device.html?token=" + XPreferencesUtils.get("token", ""));
        // split yields one more piece than there are <tr> tags, so 3 pieces mean two rows: the
        // header and the one saved reading.
        assertEquals(records, 2, records.split("<tr>").length - 1); // the header and the one saved reading
        click(page.findViewById(R.id.btn_buy));
        assertTrue(shadowOf(device).getNextStartedActivity().getStringExtra("KEY_WEBURL").startsWith(Constant.goToBuyH5));

        // After the main screen is paused and resumed, its weight, pressure and sugar lines must
        // end with the values just saved.
        mainHost.pause().resume();
        waitUntil(() -> text(main, R.id.tv_weight).endsWith("249.9"));
        assertTrue(text(main, R.id.tv_pressure).endsWith("130 / 85"));
        assertTrue(text(main, R.id.tv_sugar).endsWith("6.5"));
    }

    @Test
    public void recordTabShowsSavedReadings() {
        MeFragment.SBGL_URL = ""; // a fresh process: the Me tab has never loaded the profile
        openDevice();
        // Saves a reading straight to the server before the record tab opens, so the loaded page
        // must contain 61.5, 5.2 and 118/76.
        post("index.php/Apiucenter/devicesave.html", "token", (String) XPreferencesUtils.get("token", ""),
                "weight", "61.5", "sugar", "5.2", "pressure", "118/76");
        click(device.findViewById(R.id.btn_record));
        WebView web = device.findViewById(R.id.wv_record);
        assertTrue(web.isShown());
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Constant.BASE_URL + "index.php/Page/device.html?token=" + XPreferencesUtils.get("token", ""), url);
        // Opening the tab also stores the loaded URL in MeFragment.SBGL_URL, which was emptied at
        // the start of this test.
        assertEquals(url, MeFragment.SBGL_URL);
        // Removes the base URL so the same page can be posted with its relative path.
        String html = post(url.substring(Constant.BASE_URL.length()));
        assertTrue(html, html.contains("61.5") && html.contains("5.2") && html.contains("118/76"));
    }

    /** With Bluetooth off the meter's connection fails: its loading dialog goes; the retry connects. */
    private static void connectFailsThenRetry(Activity meter, String failed) {
        BluetoothClient.setBluetoothOpened(false);
        click(meter.findViewById(R.id.tv_start));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10000));
        assertEquals(failed, text(meter, R.id.tv_status));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        BluetoothClient.setBluetoothOpened(true);
        click(meter.findViewById(R.id.tv_start));
    }

    @Test
    public void bloodPressureMeter() {
        // Two devices are registered so the scan list can be checked to leave out the one that
        // does not match this meter.
        BluetoothClient.addDevice("Bioland-BPM-01", "AA:00:00:00:00:01");
        BluetoothClient.addDevice("Band-7", "AA:00:00:00:00:02");
        // the device answers the start command with its info frame, then a process value split in two
        BluetoothClient.replyToWrite("AA:00:00:00:00:01", hex("551200200100000000000000000000000000"),
                hex("5508020000"), hex("2C0188"));
        openDevice();
        click(page.findViewById(R.id.tv_read_xy));
        BloodPressureActivity scan = next(device, BloodPressureActivity.class);
        click(scan.findViewById(R.id.ll_start));
        assertNull(findText(scan.getWindow().getDecorView(), "Band-7"));
        // Clicks the parent of the text that shows the device name, which is its row in the scan
        // list.
        click((View) findText(scan.getWindow().getDecorView(), "Bioland-BPM-01").getParent());

        SocketPressureActivity meter = next(scan, SocketPressureActivity.class);
        connectFailsThenRetry(meter, "接连蓝牙失败");
        assertEquals("接连蓝牙成功", text(meter, R.id.tv_status));
        // The first write to the meter must be exactly this command frame.
        assertArrayEquals(hex("5A0A001005020F213BE8"), BluetoothClient.getWrites("AA:00:00:00:00:01").get(0));
        // The process value, which arrives split across two frames, must be shown as one number,
        // 300.
        assertEquals("过程值:300", text(meter, R.id.tv_content));
        // The result also arrives as two frames. The screen must show systolic 150, diastolic 95
        // and heart rate 72.
        BluetoothClient.sendFrames("AA:00:00:00:00:01", hex("550E03180514"), hex("0A1E0096005F48D3"));
        waitUntil(() -> true);
        assertEquals("收缩压:150\t舒张压:95\t心率:72", text(meter, R.id.tv_content));
        click(meter.findViewById(R.id.finish));
        assertTrue(meter.isFinishing());
        // Finishing hands the result back to the device page as "150/95", without the spaces the
        // picker's format uses.
        assertEquals("150/95", text(R.id.et_xy));
    }

    @Test
    public void bloodSugarMeter() {
        BluetoothClient.addDevice("Bioland-BGM-02", "AA:00:00:00:00:03");
        BluetoothClient.addDevice("Bioland-BPM-01", "AA:00:00:00:00:01");
        // info frame (serial number at 8..16), then the result: 0x0097 = 151 mg/dL
        BluetoothClient.replyToWrite("AA:00:00:00:00:03", hex("551200200100000053313233343536373800"),
                hex("550C031805140A1E00970000"));
        openDevice();
        click(page.findViewById(R.id.tv_read_xt));
        BloodSugarActivity scan = next(device, BloodSugarActivity.class);
        click(scan.findViewById(R.id.ll_start));
        assertNull(findText(scan.getWindow().getDecorView(), "Bioland-BPM-01"));
        click((View) findText(scan.getWindow().getDecorView(), "Bioland-BGM-02").getParent());

        SocketSugarActivity meter = next(scan, SocketSugarActivity.class);
        connectFailsThenRetry(meter, "接连蓝牙失败");
        byte[] command = BluetoothClient.getWrites("AA:00:00:00:00:03").get(0);
        // Only the first three bytes of the written command are compared, formatted as upper-case
        // hex.
        assertEquals("5A0A00", HexFormat.of().withUpperCase().formatHex(command, 0, 3));
        // The result of 151 mg/dL must appear as 8.4 mmol/L, next to the time shown for the
        // reading.
        assertEquals("24年5月20日10时30分,获取测量的血糖值:8.4mmol/L", text(meter, R.id.tv_content));
        assertEquals("获取数据成功，结束测量", text(meter, R.id.tv_start));
        // The start button now reads as a finish action. Clicking it closes the meter and passes
        // 8.4 to the sugar field.
        click(meter.findViewById(R.id.tv_start));
        assertTrue(meter.isFinishing());
        assertEquals("8.4", text(R.id.et_xt));
    }

    @Test
    public void scaleWeight() {
        BluetoothClient.addDevice("Scale-01", "AA:00:00:00:00:05");
        openDevice();
        click(page.findViewById(R.id.tv_read));
        ScanActivity scan = next(device, ScanActivity.class);
        // The scale scan must receive a User with height 170 in its intent from the device screen.
        assertEquals(170, ((User) scan.getIntent().getSerializableExtra("user")).getHeight());
        click((View) findText(scan.getWindow().getDecorView(), "Scale-01").getParent());

        ConnectActivity scale = next(scan, ConnectActivity.class);
        assertEquals("请上秤", text(scale, R.id.statusTv));
        // After two frames from the scale, the screen must show 65.5kg and list two rows.
        BluetoothClient.sendFrames("AA:00:00:00:00:05", hex("0280"), hex("028F"));
        waitUntil(() -> true);
        assertEquals("65.5kg", text(scale, R.id.weightTv));
        ListAdapter rows = ((ListView) scale.findViewById(R.id.listView)).getAdapter();
        assertEquals(2, rows.getCount());
        // The second row must be a time as HH:mm:ss, two spaces, then 65.5kg and any suffix.
        assertTrue(String.valueOf(rows.getItem(1)).matches("\\d\\d:\\d\\d:\\d\\d  65\\.5kg.*"));
        click(scale.findViewById(R.id.back_tv));
        assertTrue(scale.isFinishing());
        // Leaving the scale stores the weight under WEIGHT and fills et_tz. That id is looked up
        // both on the page and on the whole activity, and the two must agree.
        assertEquals("65.5", XPreferencesUtils.get("WEIGHT", ""));
        assertEquals("65.5", text(R.id.et_tz));
        assertEquals("65.5", ((EditText) device.findViewById(R.id.et_tz)).getText().toString());
    }

    @Test
    public void settingStartsScaleScan() {
        BluetoothClient.addDevice("Scale-01", "AA:00:00:00:00:05");
        // This test opens the setting screen directly, without openDevice, so closeScreens has
        // nothing to close.
        SettingActivity setting = start(SettingActivity.class, null);
        ((EditText) setting.findViewById(R.id.user_id_edt)).setText("u42");
        click(setting.findViewById(R.id.user_female_rb));
        ((EditText) setting.findViewById(R.id.scan_out_timeEt)).setText("2000");
        ((EditText) setting.findViewById(R.id.connect_out_timeEt)).setText("3000");

        click(setting.findViewById(R.id.user_height_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker height = wheels(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0);
        // The height wheel opens on 170 before it is set to 182.
        assertEquals(170, height.getValue());
        height.setValue(182);
        click(dialog.findViewById(R.id.confirmBtn));
        assertEquals("182cm", text(setting, R.id.user_height_tv));

        click(setting.findViewById(R.id.user_birthday_tv));
        dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> ymd = wheels(dialog.getWindow().getDecorView(), new ArrayList<>());
        ymd.get(0).setValue(1990);
        ymd.get(1).setValue(2);
        // Day 31 in February does not survive: the confirmed birthday becomes 1990-02-28, the last
        // day of that month.
        ymd.get(2).setValue(31);
        click(dialog.findViewById(R.id.confirmBtn));
        assertEquals("1990-02-28", text(setting, R.id.user_birthday_tv));

        // Confirming starts a screen with a User and a Config built from every field, including
        // the 2000 and 3000 timeouts typed above.
        click(setting.findViewById(R.id.btn_sure));
        Intent intent = waitForStarted(setting);
        User user = (User) intent.getSerializableExtra("user");
        Config config = (Config) intent.getSerializableExtra("config");
        assertEquals("u42 female 182 1990-02-28 2000 3000", user.getUserId() + " " + user.getGender() + " " + user.getHeight() + " "
                + new SimpleDateFormat("yyyy-MM-dd").format(user.getBirthDay()) + " " + config.getScanOutTime() + " " + config.getConnectOutTime());
        ScanActivity scan = start(ScanActivity.class, intent);
        assertNotNull(findText(scan.getWindow().getDecorView(), "Scale-01"));
        assertEquals("正在扫描...", text(scan, R.id.scan_status_tv));
        // Advancing the main looper by 2000 ms, the scan timeout entered, must move the status
        // from scanning to ended.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals("扫描结束", text(scan, R.id.scan_status_tv));
    }
}
