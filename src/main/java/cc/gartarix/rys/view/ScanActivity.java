/*
 * On start it fills in empty Config and User objects when the intent lacks them. It then prepares
 * ZBleManager and either scans at once or asks for Bluetooth to be switched on, scanning later
 * from onBleOpen. Each found device is appended to the list. Tapping one starts ConnectActivity
 * with that device, the user and the config, and closes this screen. onDestroy cancels any scan
 * still running.
 */
package cc.gartarix.rys.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.Config;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.blood.adapter.MyBLEListAdapter;
import cc.gartarix.rys.blood.common.ZBleManager;
import cc.gartarix.rys.blood.interFace.IBleScanListener;
import cc.gartarix.rys.blood.interFace.IBleStateListener;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * 扫描体重秤：按 Config 的扫描超时扫描并列出设备，点击设备进入连接。
 */
public class ScanActivity extends AppCompatActivity implements IBleStateListener {
    private TextView mStatusTv;
    private MyBLEListAdapter mAdapter;
    private ZBleManager mBleManager;
    private User mUser;
    private Config mConfig;

    public static Intent getCallIntent(Context context, User user, Config config) {
        return new Intent(context, ScanActivity.class).putExtra("user", user).putExtra("config", config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        mConfig = (Config) getIntent().getSerializableExtra("config");
        // These defaults keep mConfig and mUser non-null from here on. scan reads the timeout from
        // mConfig, and both objects are passed on to ConnectActivity.
        if (mConfig == null) {
            mConfig = new Config();
        }
        mUser = (User) getIntent().getSerializableExtra("user");
        if (mUser == null) {
            mUser = new User();
        }
        mStatusTv = findViewById(R.id.scan_status_tv);
        RecyclerView rv = findViewById(R.id.scan_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyBLEListAdapter(this);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item is looked up at click time by the adapter position, which
                // RecyclerArrayAdapter has already checked is not NO_POSITION.
                startActivity(ConnectActivity.getCallIntent(ScanActivity.this, mAdapter.getItem(position), mUser, mConfig));
                // Closing the scan screen means returning from ConnectActivity does not land back
                // here. onDestroy then cancels the scan.
                finish();
            }
        });
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(this);
        // When Bluetooth is off, openBluetooth asks for it to be turned on, and scanning starts
        // from onBleOpen instead.
        if (mBleManager.isBlueOpen()) {
            scan();
        } else {
            mBleManager.openBluetooth(this);
        }
    }

    private void scan() {
        // Clearing first means each scan lists only the devices it finds itself.
        mAdapter.clear();
        mBleManager.scan(mConfig.getScanOutTime(), new IBleScanListener() {
            @Override
            public void onScanStarted() {
                mStatusTv.setText("正在扫描...");
            }

            @Override
            public void onScanStop() {
                mStatusTv.setText("扫描结束");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // Every reported result is appended as a new row through the adapter, which
                // notifies the list of the insertion.
                mAdapter.add(device);
            }

            @Override
            public void onScanCanceled() {
                mStatusTv.setText("扫描已取消");
            }
        });
    }

    @Override
    public void onBleOpen() {
        scan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a scan that is still running when the screen closes, including after a device was
        // tapped.
        mBleManager.cancelScan();
    }
}
