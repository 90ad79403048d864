/*
 * Opened through getCallIntent with the device chosen on the scan screen. It connects through
 * ZBleManager as soon as it is created and subscribes to the readable characteristic once the
 * connection succeeds. Each indication is then parsed into a weight, which is shown, kept in
 * mWeight and appended to the list with its arrival time. Leaving by the back text or the system
 * back key goes through back, and onDestroy hands the device address to the manager's destroy.
 */
package cc.gartarix.rys.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.Config;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.blood.common.Contast;
import cc.gartarix.rys.blood.common.StringUtil;
import cc.gartarix.rys.blood.common.ZBleManager;
import cc.gartarix.rys.blood.common.ZTimeTool;
import cc.gartarix.rys.blood.interFace.IBleConnectStatusListener;
import cc.gartarix.rys.blood.interFace.IBleIndicateListener;
import cc.gartarix.rys.event.WeightEvent;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.youth.xframe.utils.XPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接体重秤（Config 的连接超时内），订阅后显示每次称重；返回时保存 WEIGHT 并通知读数页面。
 * 体重帧：2 字节无符号大端整数，单位 0.1kg，例如 02 8F = 65.5kg；其他长度的帧忽略。
 */
public class ConnectActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.connectBtn)
    Button mConnectBtn;
    @BindView(R.id.statusTv)
    TextView mStatusTv;
    @BindView(R.id.weightTv)
    TextView mWeightTv;
    @BindView(R.id.back_tv)
    TextView mBackTv;
    @BindView(R.id.listView)
    ListView mListView;

    private SearchResult mDevice;
    private User mUser;
    private Config mConfig;
    /**
     * Holds the last weight as formatted text. It stays null until a two-byte frame arrives, and
     * back treats null as nothing to publish.
     */
    private String mWeight;
    private ArrayAdapter<String> mAdapter;

    /**
     * onCreate reads the extras back under the same keys: device as a Parcelable, user and config
     * as Serializable.
     */
    public static Intent getCallIntent(Context context, SearchResult device, User user, Config config) {
        return new Intent(context, ConnectActivity.class).putExtra("device", device).putExtra("user", user).putExtra("config", config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        // Views must be bound before connect runs, because its callbacks write to mStatusTv and
        // mConnectBtn.
        ButterKnife.bind(this);
        mDevice = getIntent().getParcelableExtra("device");
        mUser = (User) getIntent().getSerializableExtra("user");
        mConfig = (Config) getIntent().getSerializableExtra("config");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mConnectBtn.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
        // The manager is initialised with this activity before the first connect uses it.
        ZBleManager.getInstance().initBle(this);
        connect();
    }

    private void connect() {
        // The button stays off during a connection attempt and subscription. Only a failed
        // connection, a disconnection or a failed subscription turns it back on, so this button
        // starts one attempt at a time.
        mConnectBtn.setEnabled(false);
        ZBleManager.getInstance().connect(mDevice.getAddress(), mConfig.getConnectOutTime(), new IBleConnectStatusListener() {
            @Override
            public void onStartConnect() {
                mStatusTv.setText("正在连接" + mDevice.getName());
            }

            @Override
            public void onConnectSuccess(int code, BleGattProfile data, String mac) {
                mStatusTv.setText("连接成功");
                // Subscription starts from here, so it runs only on a device that has just
                // connected.
                indicate();
            }

            @Override
            public void onConnectFail() {
                mStatusTv.setText("连接失败");
                mConnectBtn.setEnabled(true);
            }

            @Override
            public void onDisConnected(String mac) {
                mStatusTv.setText("连接已断开");
                mConnectBtn.setEnabled(true);
            }
        });
    }

    private void indicate() {
        ZBleManager.getInstance().indicate(mDevice.getAddress(), Contast.GATT_SERVICE_PRIMARY, Contast.CHARACTERISTIC_READABLE, new IBleIndicateListener() {
            @Override
            public void onIndicateSuccess() {
                mStatusTv.setText("请上秤");
            }

            @Override
            public void onIndicateFailure(int mode) {
                mStatusTv.setText("订阅失败");
                mConnectBtn.setEnabled(true);
            }

            @Override
            public void onCharacteristicChanged(byte[] value) {
                // Frames of any other length return before mWeight changes, so the last good
                // reading is kept.
                if (value.length != 2) {
                    return;
                }
                // Masking with 0xFF undoes Java's sign extension of bytes; without it, a first
                // byte of 0x8F would read as negative. For example, bytes 01 F4 give 500, which is
                // 50.0.
                double weight = (((value[0] & 0xFF) << 8) | (value[1] & 0xFF)) / 10.0;
                mWeight = StringUtil.formatTo1(weight);
                mWeightTv.setText(mWeight + "kg");
                // Every valid frame adds a row, so the list builds a history of this session's
                // readings while the label shows the newest.
                mAdapter.add(ZTimeTool.getCurrentDateTime("HH:mm:ss") + "  " + mWeight + "kg");
            }
        });
    }

    private void back() {
        // Nothing is saved or posted when no weight arrived, so leaving early keeps the stored
        // WEIGHT as it was.
        if (mWeight != null) {
            XPreferencesUtils.put("WEIGHT", mWeight);
            EventBus.getDefault().post(new WeightEvent(mWeight));
            // A plain "success" String is posted as a second event after WeightEvent. EventBus
            // delivers it to subscribers of String events.
            EventBus.getDefault().post("success");
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the connect button and the back text register this listener, so anything else is
        // the back text.
        if (v == mConnectBtn) {
            connect();
        } else {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back text, so the reading is published
        // either way.
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every way out of the screen, including after a failed connection.
        ZBleManager.getInstance().destroy(mDevice.getAddress());
    }
}
