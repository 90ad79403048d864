/*
 * Runs a Bluetooth LE blood-pressure screen for the device passed in the intent extra "device". A
 * tap on tv_start connects. On success the screen writes a fixed command frame, waits one second,
 * then subscribes to indications on the readable characteristic. Incoming notifications go to
 * getValueData2, which rebuilds frames across packets using data_temp and length; these fields
 * persist between calls. Byte 2 of each frame selects its length, and 8- and 14-byte frames are
 * parsed into a process value or a systolic/diastolic/heart-rate result. Tapping finish returns
 * result code 1001 and posts the stored result as a sticky BloodPressureEvent.
 */
package cc.gartarix.rys.blood.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.blood.common.Contast;
import cc.gartarix.rys.blood.common.ZBleManager;
import cc.gartarix.rys.blood.common.ZHexUtil;
import cc.gartarix.rys.blood.event.BloodPressureEvent;
import cc.gartarix.rys.blood.interFace.IBleConnectStatusListener;
import cc.gartarix.rys.blood.interFace.IBleIndicateListener;
import cc.gartarix.rys.blood.interFace.IBleWriteListener;
import cc.gartarix.rys.utils.DialogUtils;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class SocketPressureActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvStart;
    private SearchResult mDevice;//待连接的蓝牙
    private ZBleManager mBleManager;
    private String mSnNumber;
    private TextView tvStatus;
    private ProgressBar progress;
    private View tvBeginPressure;
    private String mType = "";
    private TextView finish;
    private String mHighValue;//收缩压
    private String mLowValue;//舒张压
    private String mHeratValue;//心率

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_pressure);
        // findID runs first because initListener and every callback dereference the views it
        // assigns; getIntents must have run before any click, since connect reads mDevice.
        findID();
        getIntents();
        initScan();
        initListener();
    }

    /**
     * 初始化扫描
     */
    private void initScan() {
        // The same singleton is fetched again in onDestroy to release this device.
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(this);
    }

    private void initListener() {
        tvStart.setOnClickListener(this);
        tvBeginPressure.setOnClickListener(this);
    }

    private void connect() {
        // The callbacks only update tvStatus, the progress bar and the loading dialog; the dialog
        // opened in onStartConnect is closed on success or failure.
        mBleManager.connect(mDevice.getAddress(), new IBleConnectStatusListener() {
            @Override
            public void onStartConnect() {
                DialogUtils.showLoading(SocketPressureActivity.this,"开始接连蓝牙");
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
                tvStatus.setText("接连蓝牙成功");
                DialogUtils.dismissLoading();

                // The fixed frame is written before the subscription; the write outcome is only
                // logged.
                write(mDevice.getAddress(), ZHexUtil.hexStringToBytes("5A0A001005020F213BE8"));
                try {
                    // The one-second pause blocks the callback's thread; if it is interrupted,
                    // indicate is not reached because it sits inside the same try.
                    Thread.sleep(1000);
                    indicate();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisConnected(String mac) {
                tvStatus.setText("蓝牙连接已取消");
                progress.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void write(String mac, byte[] data) {
        // Every write goes to the primary service and writable characteristic from Contast;
        // success and failure are only logged, so the UI never reflects them.
        mBleManager.write(mac, Contast.GATT_SERVICE_PRIMARY, Contast.CHARACTERISTIC_WRITEABLE, data, new IBleWriteListener() {

            @Override
            public void onWriteSuccess() {
                Log.e("ysc", "写入数据成功");
            }

            @Override
            public void onWriteFailure(int code) {
                Log.e("ysc", "写入数据失败");
            }
        });
    }


    private void indicate() {
        // Each notification on the readable characteristic arrives in onCharacteristicChanged
        // below.
        mBleManager.indicate(mDevice.getAddress(), Contast.GATT_SERVICE_PRIMARY, Contast.CHARACTERISTIC_READABLE, new IBleIndicateListener() {
            @Override
            public void onIndicateSuccess() {
                Log.e("ysc", "订阅成功");
            }

            @Override
            public void onIndicateFailure(int code) {
                Log.e("ysc", "订阅失败");
            }

            @Override
            public void onCharacteristicChanged(final byte[] data) {
                Log.e("zdw", "onCharacteristicChanged==" + Arrays.toString(data));
                // Packets of 15 or 18 bytes are not parsed; they only set version_code from byte
                // 3. A value at or above 0x1e (30) gives 3, and a lower one gives 2. Every other
                // packet goes to getValueData2.
                if (data.length == 18 || data.length == 15) {
                    if (data[3] >= 0x1e) {
                        version_code = 3;
                    } else {
                        version_code = 2;
                    }
                } else {
                    if (version_code == 2) {
                        getValueData2(data);
                    } else {
                        getValueData2(data);
                    }
                }
            }
        });
    }

    private void getIntents() {
        // Later uses of mDevice dereference it without a null check, so the launching intent must
        // carry this extra.
        mDevice = getIntent().getParcelableExtra("device");
    }

    private void findID() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvBeginPressure = findViewById(R.id.tv_start_pressure);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        progress = (ProgressBar) findViewById(R.id.progress);
        finish = (TextView) findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sticky, so a subscriber that registers after this activity finishes
                // still receives it. The values are those of the last parsed 14-byte frame, or
                // null if none has been parsed.
                setResult(1001);
                EventBus.getDefault().postSticky(new BloodPressureEvent(mHighValue, mLowValue, mHeratValue));
                finish();
            }
        });
    }

    private void showContent(byte[] bytes) {
        if (bytes != null && bytes.length == 14) {
            byte type = bytes[2];
            if (type == 3) {
                byte systolicLow = bytes[9];
                byte systolicHigh = bytes[10];
                byte diastolic = bytes[11];
                byte heartRate = bytes[12];
                tvContent.setText(String.format("收缩压:%s\n舒张压:%s\n心率:%s", systolicLow + systolicHigh, diastolic, heartRate));

            }
        }
    }


    /**
     * Returns a new array holding bt1 followed by bt2; neither input is changed, and both must be
     * non-null.
     */
    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }


    /**
     * Holds the bytes of a frame that is still incomplete between notifications; an empty array
     * means the next packet starts a new frame.
     */
    byte[] data_temp = new byte[0]; //标识上次是否有剩余没有解析完的数组
    /**
     * Expected total length of the frame being built. It is chosen from byte 2; an unknown type
     * byte leaves the previous value in place.
     */
    int length = 8;
    int version_code = 2;

    /**
     * 获取蓝牙推送的信息
     */
    private void getValueData2(byte[] data) {
        // Example: a 20-byte packet whose byte 2 is 0x02 sets length 8. The buffer is longer, so
        // it keeps 3 bytes and 17 are re-fed. In the else branch 3+17-8 = 12 bytes overflow, the
        // first 5 bytes complete and parse the frame, and the last 12 restart detection.
        if (data != null) {
            if (data_temp.length < 3) {
                data_temp = byteMerger(data_temp, data);
                if (data_temp.length > 2) {
                    // 0x02 maps to 8 bytes, 0x03 to 14 and 0xee to 5. A buffer still under 3 bytes
                    // skips this switch and waits for more data.
                    switch (data_temp[2]) {
                        case 0x02:
                            length = 8;
                            break;
                        case 0x03:
                            length = 14;
                            break;
                        case (byte) 0xee:
                            length = 5;
                            break;
                        default:
                            break;
                    }
                    // Only an exact length match is parsed here. A shorter buffer is kept and
                    // completed by later notifications in the branch below; a longer one keeps
                    // its first 3 bytes and hands the rest to that branch.
                    if (data_temp.length == length) {
                        // A 5-byte frame matches no case, so it is only discarded by the reset
                        // below.
                        switch (length) {
                            case 8:
                                setPreValue(data_temp);
                                break;
                            case 14:
                                try {
                                    //收缩压
                                    byte[] arr = new byte[]{data_temp[10], data_temp[9]};
                                    // Bytes 10 and 9 are joined high-then-low and read as hex. For
                                    // example, byte 9 = 0x78 and byte 10 = 0x00 give "0078", which
                                    // is 120.
                                    mHighValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(arr), 16));
                                    //舒张压
                                    byte[] arrLow = new byte[]{data_temp[11]};
                                    mLowValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(arrLow), 16));
                                    //心率
                                    byte[] arrHerat = new byte[]{data_temp[12]};
                                    mHeratValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(arrHerat), 16));
                                    tvContent.setText(String.format("收缩压:%s\t舒张压:%s\t心率:%s", mHighValue, mLowValue, mHeratValue));
                                    // The finish button is shown only after a complete result
                                    // frame has been parsed.
                                    finish.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    Log.e("ysc", e.toString());
                                }
                                break;
                        }
                        // Resetting to an empty array sends the next packet back through the
                        // type-detection branch.
                        data_temp = null;
                        data_temp = new byte[0];
                    } else if (data_temp.length > length) {
                        // The first 3 bytes stay as the frame header. The re-fed remainder
                        // therefore lands in the else branch, because data_temp.length is no
                        // longer under 3.
                        byte[] rest = subBytes(data_temp, 3, data_temp.length - 3);
                        data_temp = subBytes(data_temp, 0, 3);
                        getValueData2(rest);
                    }
                }
            } else {
                //判断条件：上次是否有剩余，当然在这里还是需要在判断数据是否解析完整（长度，校验等）
                int sum_length;
                if (data_temp.length < length) {   //当前数组不够合并的，需要通知后面继续接收数据，合并后重新解析
                    //累加
                    if (data_temp.length + data.length < length) {
                        data_temp = byteMerger(data_temp, data);
                    } else if (data_temp.length + data.length == length) {
                        // The packet completes the frame exactly; it is parsed the same way as in
                        // the first branch and the buffer is cleared.
                        data_temp = byteMerger(data_temp, data);
                        Log.e("ysc","length："+length+"data_temp："+Arrays.toString(data_temp));
                        switch (length) {
                            case 8:
                                setPreValue(data_temp);
                                break;
                            case 14:
                                try {
                                    //收缩压
                                    byte[] arr = new byte[]{data_temp[10], data_temp[9]};
                                    mHighValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(arr), 16));
                                    //舒张压
                                    byte[] arrLow = new byte[]{data_temp[11]};
                                    mLowValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(arrLow), 16));
                                    //心率
                                    byte[] arrHerat = new byte[]{data_temp[12]};
                                    mHeratValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(arrHerat), 16));
                                    finish.setVisibility(View.VISIBLE);
                                    tvContent.setText(String.format("收缩压:%s\t舒张压:%s\t心率:%s", mHighValue, mLowValue, mHeratValue));
                                } catch (Exception e1) {
                                    Log.e("zdw007", e1.toString());
                                }
                                break;
                        }
                        data_temp = null;
                        data_temp = new byte[0];
                    } else {   //合并后超出一包的长度
                        // Example: a 6-byte buffer with length 8 and a 10-byte packet gives 6+10-8
                        // = 8 excess bytes. The first 2 bytes finish the frame, and the last 8
                        // bytes start the next one.
                        sum_length = data_temp.length + data.length - length;  //超出的长度，新数组需要从data[data.length-sum_length]开始
                        getValueData2(subBytes(data, 0, data.length - sum_length));  //合并满足长度的部分重新解析
                        // The frame is complete and the buffer empty, so the tail goes back
                        // through the type-detection branch.
                        getValueData2(subBytes(data, data.length - sum_length, sum_length)); //保留超出的尾部数据，等待后续数据重新解析
                    }
                }

            }
        }
    }

    /**
     * @param src   byte数组
     * @param begin 开始位置
     * @param count 截取长度
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // Copies count bytes starting at begin. A range past the end of src throws, and a count of
        // 0 returns an empty array.
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * 设置当前预压力
     */
    private void setPreValue(byte[] data) {
        // Bytes 6 and 5 are joined high-then-low as hex. For example, 0x01 and 0x2c give "012c",
        // which is 300 and is shown as the process value; if parsing fails, the text is left
        // unchanged.
        byte[] arr = new byte[]{data[6], data[5]};
        try {
            String valueStr = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(arr), 16));
            tvContent.setText(String.format("过程值:%s", valueStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // tv_start_pressure hides finish until a new result is parsed, then writes a second fixed
        // frame. The write is issued whether or not a connection exists.
        switch (view.getId()) {
            case R.id.tv_start:
                connect();
                break;
            case R.id.tv_start_pressure:
                finish.setVisibility(View.GONE);
                write(mDevice.getAddress(), ZHexUtil.hexStringToBytes("5A0A011005020F213BE9"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects first, then releases the manager's state for this address; both calls need
        // mDevice to be non-null.
        ZBleManager.getInstance().disConnectDevice(mDevice.getAddress());
        ZBleManager.getInstance().destroy(mDevice.getAddress());
    }
}
