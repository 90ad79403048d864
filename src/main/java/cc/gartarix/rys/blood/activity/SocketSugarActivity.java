/*
 * Runs a Bluetooth LE blood-sugar screen for the device in the intent extra "device". tv_start
 * connects; after a one-second pause the screen subscribes to indications, and once the
 * subscription succeeds it writes a frame stamped with the current time. Each notification goes
 * through three filters that check head byte 0x55, type byte 2 and total length, so a packet acts
 * only where all three match. A 12-byte type-3 packet yields the reading and changes tv_start's
 * text, and that text then makes the next tap post a sticky BloodSugarEvent with result code 1002.
 */
package cc.gartarix.rys.blood.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.blood.common.Contast;
import cc.gartarix.rys.blood.common.StringUtil;
import cc.gartarix.rys.blood.common.ZBleManager;
import cc.gartarix.rys.blood.common.ZDigitalTransTool;
import cc.gartarix.rys.blood.common.ZHexUtil;
import cc.gartarix.rys.blood.common.ZTimeTool;
import cc.gartarix.rys.blood.event.BloodSugarEvent;
import cc.gartarix.rys.blood.interFace.IBleConnectStatusListener;
import cc.gartarix.rys.blood.interFace.IBleIndicateListener;
import cc.gartarix.rys.blood.interFace.IBleWriteListener;
import cc.gartarix.rys.utils.DialogUtils;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class SocketSugarActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvStart;
    private SearchResult mDevice;//待连接的蓝牙
    private ZBleManager mBleManager;
    /**
     * Filled from the serial bytes of an 18-byte info packet.
     */
    private String mSnNumber;

    private TextView tvStatus;
    private ProgressBar progress;
    private String mType = "";
    /**
     * The last formatted reading, sent in the event; it stays null until a reading arrives.
     */
    private String valueStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket);
        findID();
        getIntents();
        initScan();
        initListener();
    }

    /**
     * 初始化扫描
     */
    private void initScan() {
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(this);
    }

    private void initListener() {
        tvStart.setOnClickListener(this);
    }

    private void connect() {
        // Here the first write waits until the indication subscription succeeds, rather than
        // following the connection directly.
        mBleManager.connect(mDevice.getAddress(), new IBleConnectStatusListener() {
            @Override
            public void onStartConnect() {
                DialogUtils.showLoading(SocketSugarActivity.this,"开始接连蓝牙");
                tvStatus.setText("开始接连蓝牙");
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onConnectFail() {
                tvStatus.setText("接连蓝牙失败");
                progress.setVisibility(View.GONE);
                DialogUtils.dismissLoading();
            }

            @Override
            public void onConnectSuccess(int code, BleGattProfile data, String mac) {
                progress.setVisibility(View.GONE);
                DialogUtils.dismissLoading();
                tvStatus.setText("接连蓝牙成功");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // indicate runs after the pause even when the sleep is interrupted, because it
                // sits outside the try.
                indicate();
            }

            @Override
            public void onDisConnected(String mac) {

            }
        });
    }


    @SuppressLint("CheckResult")
    private void write(String mac, byte[] data) {
        mBleManager.write(mac, Contast.GATT_SERVICE_PRIMARY, Contast.CHARACTERISTIC_WRITEABLE, data, new IBleWriteListener() {

            @Override
            public void onWriteSuccess() {
                Log.e("zdw", "写入数据成功");
            }

            @Override
            public void onWriteFailure(int code) {
                Log.e("zdw", "写入数据失败");
            }
        });
    }


    private void indicate() {
        mBleManager.indicate(mDevice.getAddress(), Contast.GATT_SERVICE_PRIMARY, Contast.CHARACTERISTIC_READABLE, new IBleIndicateListener() {
            @Override
            public void onIndicateSuccess() {
                // sendPack 0 puts 0x00 in the third byte of the time-stamped frame.
                String mSendHex = getSendHex(0);
                write(mDevice.getAddress(), ZHexUtil.hexStringToBytes(mSendHex));
            }

            @Override
            public void onIndicateFailure(int code) {

            }

            @Override
            public void onCharacteristicChanged(final byte[] data) {
                Log.e("zdw", "通知:--" + Arrays.toString(data));
                // All three parsers see every packet; each returns early on packets outside its
                // own length and type.
                getVersion(data);
                getBleInfo(data);
                showContent(data);
            }
        });

    }

    /**
     * Builds a 10-byte frame: 0x5a, 0x0A, sendPack, then year (two digits), month, day, hour,
     * minute and second as one byte each, then a checksum byte, returned as uppercase hex.
     */
    public static String getSendHex(int sendPack) {
        String mTime = ZTimeTool.getCurrentDateTime("yy-MM-dd-HH-mm-ss");
        String[] arrTime = mTime.split("-");
        // Returns an empty string when the formatted time does not split into six fields.
        if (arrTime.length != 6) {
            return "";
        }
        byte CMD1 = (byte) 0x5a;
        byte CMD2 = (byte) 0x0A;
        byte CMD3 = (byte) sendPack;
        byte CMD4 = (byte) Integer.parseInt(arrTime[0]);
        byte CMD5 = (byte) Integer.parseInt(arrTime[1]);
        byte CMD6 = (byte) Integer.parseInt(arrTime[2]);
        byte CMD7 = (byte) Integer.parseInt(arrTime[3]);
        byte CMD8 = (byte) Integer.parseInt(arrTime[4]);
        byte CMD9 = (byte) Integer.parseInt(arrTime[5]);
        // Example: with sendPack 0 and six time fields summing to 39, 0+100+39+2 = 141, which
        // truncates to the byte 0x8D.
        int crcTemp = (sendPack + 100) + CMD4 + CMD5 + CMD6 + CMD7 + CMD8 + CMD9 + 2;
        byte CMD10 = (byte) crcTemp;
        byte[] sendHex = new byte[]{CMD1, CMD2, CMD3, CMD4, CMD5, CMD6, CMD7, CMD8, CMD9};
        String mHex = ZHexUtil.encodeHexStr(sendHex);
        String mCMD10 = ZHexUtil.encodeHexStr(new byte[]{CMD10});
        int hexLength = mCMD10.length();
        // Only the last two hex characters are kept, so the checksum always occupies exactly one
        // byte of the frame.
        String sCMD10 = mCMD10.substring(hexLength - 2, hexLength);
        mHex = String.format("%s%s", mHex, sCMD10);

        return mHex.toUpperCase();
    }

    public static String getSendHex() {
        // Returns a fixed 11-byte frame as uppercase hex, independent of the clock.
        byte CMD1 = (byte) 0x5a;
        byte CMD2 = (byte) 0x0B;
        byte CMD3 = (byte) 0x05;
        byte CMD4 = (byte) 0x0e;
        byte CMD5 = (byte) 0x0b;
        byte CMD6 = (byte) 0x08;
        byte CMD7 = (byte) 0x0C;
        byte CMD8 = (byte) 0x12;
        byte CMD9 = (byte) 0xA9;
        byte CMD10 = (byte) 0x00;
        byte CMD11 = (byte) 0x00;

        byte[] sendHex = new byte[]{CMD1, CMD2, CMD3, CMD4, CMD5, CMD6, CMD7, CMD8, CMD9, CMD10,CMD11};
        String mHex = ZHexUtil.encodeHexStr(sendHex);

        return mHex.toUpperCase();
    }

    private void getIntents() {
        mDevice = getIntent().getParcelableExtra("device");
    }

    private void findID() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    private void getVersion(byte[] bytes) {
        // Acts only on 15-byte packets with head 0x55 and type 0. It writes a fixed frame back to
        // the device and records the supplier name from byte 4.
        if (bytes == null) {
            return;
        }
        int lenth = bytes.length;
        byte head = bytes[0];
        if (head != 0x55) {
            return;
        }
        byte type = bytes[2];
        if (type != 0x00) {
            return;
        }
        if (lenth == 15) {
            write(mDevice.getAddress(), ZHexUtil.hexStringToBytes("5A0A031005020F213BEB"));
            byte mSupplier = bytes[4];
            mType = getTypeStr(mSupplier);
        }
    }

    private void getBleInfo(byte[] bytes) {
        // For an 18-byte type-0 packet, bytes 8 to 16 (nine bytes) become mSnNumber, and byte 4
        // sets the supplier name.
        if (bytes == null) {
            return;
        }
        if (bytes.length != 18) {
            return;
        }
        byte head = bytes[0];
        if (head != 0x55) {
            return;
        }
        byte type = bytes[2];
        if (type != 0x00) {
            return;
        }
        byte[] arr = new byte[9];

        System.arraycopy(bytes, 8, arr, 0, 9);
        mSnNumber = ZDigitalTransTool.bytetoString(arr);
        byte mSupplier = bytes[4];
        mType = getTypeStr(mSupplier);
    }


    private void showContent(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        if (bytes.length != 12) {
            return;
        }
        byte head = bytes[0];
        if (head != 0x55) {
            return;
        }
        byte type = bytes[2];
        if (type != 0x03) {
            return;
        }
        // Date and time fields are shown as raw signed byte values, not zero-padded.
        byte mYear = bytes[3];
        byte mMonth = bytes[4];
        byte mDay = bytes[5];
        byte mHour = bytes[6];
        byte mMinute = bytes[7];
        byte mValue0 = bytes[9];
        byte mValue1 = bytes[10];

        byte[] arr = new byte[]{mValue1, mValue0};
        // Bytes 10 and 9 form a high-then-low value. For example, 0x00 and 0x6C give 108, and 108
        // / 18.0 = 6.0 is displayed in mmol/L.
        int mValue = Integer.valueOf(ZHexUtil.encodeHexStr(arr), 16);

        String valueStr = StringUtil.formatTo1(mValue / 18.0);
        // Both branches store the value and set tvStart to the text that onClick treats as the
        // finish signal.
        if (!TextUtils.isEmpty(mSnNumber)) {
            String str = String.format("%s年%s月%s日%s时%s分,获取测量的血糖值:%smmol/L", mYear, mMonth, mDay, mHour, mMinute, valueStr);
            this.valueStr=valueStr;
            tvContent.setText(str);
            tvStart.setText("获取数据成功，结束测量");
        } else {
            String str = String.format("%s年%s月%s日%s时%s分,获取测量的血糖值:%smmol/L", mYear, mMonth, mDay, mHour, mMinute, valueStr);
            tvContent.setText(str);
            this.valueStr=valueStr;
            tvStart.setText("获取数据成功，结束测量");
        }
    }

    /**
     * 根据返回厂商码获取对应厂商字符串
     *
     * @param type 厂商码
     * @return 返回对应厂商
     */
    private String getTypeStr(byte type) {
        // Codes 0x00 to 0x06 map to supplier names, and 0x01 and 0x03 map to the same name; any
        // other code returns an empty string.
        String typeStr = "";
        if (type == 0x00) {
            typeStr = "苹果";
        } else if (type == 0x01) {
            typeStr = "爱奥乐";
        } else if (type == 0x02) {
            typeStr = "海尔";
        } else if (type == 0x03) {
            typeStr = "爱奥乐";
        } else if (type == 0x04) {
            typeStr = "小米";
        } else if (type == 0x05) {
            typeStr = "道通";
        } else if (type == 0x06) {
            typeStr = "KANWEI";
        }
        return typeStr;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // The button text serves as state: it must match the string set in showContent
                // exactly, or a tap reconnects instead of finishing.
                if ("获取数据成功，结束测量".equals(tvStart.getText().toString())) {
                    EventBus.getDefault().postSticky(new BloodSugarEvent(valueStr));
                    setResult(1002);
                    finish();
                    return;
                }
                connect();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only destroy is called for this address; mDevice must be non-null here as well.
        ZBleManager.getInstance().destroy(mDevice.getAddress());
    }
}
