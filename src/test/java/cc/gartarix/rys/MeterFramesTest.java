/*
 * Checks blood-meter byte handling outside the job flows. SocketPressureActivity must rebuild
 * frames from Bluetooth notifications that split or join frames at any byte. The sugar meter's
 * command must hold the right bytes, and ZHexUtil must turn all 256 byte values to hex and back.
 * The pressure test registers a device in BluetoothClient, starts the activity with its
 * SearchResult, taps start, then sends notifications one by one and reads the text after each.
 */
package cc.gartarix.rys;

import android.content.Intent;
import android.widget.TextView;

import cc.gartarix.rys.blood.activity.SocketPressureActivity;
import cc.gartarix.rys.blood.activity.SocketSugarActivity;
import cc.gartarix.rys.blood.common.ZHexUtil;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HexFormat;

import static cc.gartarix.rys.DeviceDataTest.hex;
import static org.junit.Assert.*;

/** The meters' frame rules that the job tests don't reach. */
public class MeterFramesTest extends AppTestBase {
    private static final String MAC = "AA:00:00:00:00:01";

    @Before
    public void resetDevices() {
        // BluetoothClient is reset before every test so registered devices don't carry over.
        BluetoothClient.reset();
    }

    @Test
    public void pressureFramesSplitAndJoinedAcrossNotifications() {
        BluetoothClient.addDevice("Bioland-BPM-01", MAC);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocketPressureActivity.class)
                .putExtra("device", new SearchResult("Bioland-BPM-01", MAC));
        SocketPressureActivity meter = start(SocketPressureActivity.class, intent);
        meter.findViewById(R.id.tv_start).performClick();
        waitUntil(() -> true);
        TextView content = meter.findViewById(R.id.tv_content);
        // process frames 55 08 02 .. .. lo hi cs: 300 = 2C 01, 150 = 96 00
        String[][] steps = {
                {"5508020000", ""},
                {"2C0188" + "5508020000", "过程值:300"},   // completes one frame and starts the next
                {"960011", "过程值:150"},
                {"5508020000", "过程值:150"},
                {"2C0188" + "5508", "过程值:300"},        // the next frame starts with less than its type byte
                {"020000960011", "过程值:150"},
                {"550E", "过程值:150"},                   // result frame: 150 / 95, pulse 72
                {"031805140A1E0096005F48D3", "收缩压:150\t舒张压:95\t心率:72"},
                {"5505EE0000", "收缩压:150\t舒张压:95\t心率:72"},   // the end frame shows nothing
                {"55080200002C0188", "过程值:300"},
                // a notification longer than its frame, ending in the start of a result frame
                {"5508020000960011" + "550E03", "过程值:150"},
                {"1805140A1E0096005F48D3" + "5505EE", "收缩压:150\t舒张压:95\t心率:72"},
                {"0000" + "550802", "收缩压:150\t舒张压:95\t心率:72"},   // an end frame with the next one's start
                {"00002C0188" + "550E031805", "过程值:300"},
                {"140A1E0096005F48D3", "收缩压:150\t舒张压:95\t心率:72"},
        };
        // The text keeps the last complete frame's value, so a partial frame leaves it unchanged;
        // the first step therefore shows nothing.
        for (String[] step : steps) {
            BluetoothClient.sendFrames(MAC, hex(step[0]));
            waitUntil(() -> true);
            assertEquals(step[0], step[1], content.getText().toString());
        }
    }

    @Test
    public void sugarCommandChecksumAndHex() {
        // For packs 0, 3 and 200 the command has ten bytes: 5A 0A, the pack byte, then the time as
        // year minus 2000, month, day, hour, minute and second, then a checksum.
        for (int pack : new int[]{0, 3, 200}) {
            LocalDateTime now = LocalDateTime.now();
            byte[] b = hex(SocketSugarActivity.getSendHex(pack));
            assertEquals(10, b.length);
            assertArrayEquals(new byte[]{0x5A, 0x0A, (byte) pack}, new byte[]{b[0], b[1], b[2]});
            LocalDateTime sent = LocalDateTime.of(2000 + b[3], b[4], b[5], b[6], b[7], b[8]);
            // Allows five seconds between reading the clock and building the command.
            assertTrue(sent.toString(), Math.abs(Duration.between(now, sent).getSeconds()) < 5);
            // The checksum is the low byte of 2 plus the nine bytes before it; for example, bytes
            // summing to 300 give 302, stored as 0x2E.
            int sum = 2;
            for (int i = 0; i < 9; i++) {
                sum += b[i] & 0xFF;
            }
            assertEquals((byte) sum, b[9]);
        }
        byte[] all = new byte[256];
        for (int i = 0; i < 256; i++) {
            all[i] = (byte) i;
        }
        // Upper-case reference from java.util.HexFormat; encoding must match it, and decoding must
        // accept both cases.
        String upper = HexFormat.of().withUpperCase().formatHex(all);
        assertEquals(upper, ZHexUtil.encodeHexStr(all));
        assertArrayEquals(all, ZHexUtil.hexStringToBytes(upper));
        assertArrayEquals(all, ZHexUtil.hexStringToBytes(upper.toLowerCase()));
    }
}
