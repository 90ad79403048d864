/*
 * Shows Bluetooth scan results as rows in a RecyclerArrayAdapter, one row per SearchResult with
 * its name and address; a null entry renders as a hidden row.
 */
package cc.gartarix.rys.blood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * 扫描到的蓝牙设备列表；空项（扫描开始时加入）不显示。
 */
public class MyBLEListAdapter extends RecyclerArrayAdapter<SearchResult> {

    public MyBLEListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ble_device, parent, false));
    }

    private static class ViewHolder extends BaseViewHolder<SearchResult> {
        TextView mNameTv, mAddressTv;

        ViewHolder(View itemView) {
            super(itemView);
            mNameTv = $(R.id.tv_device_name);
            mAddressTv = $(R.id.tv_device_address);
        }

        @Override
        public void setData(SearchResult data) {
            // A null item collapses to GONE and both texts are cleared, so a recycled row never
            // shows the previous device's name or address.
            itemView.setVisibility(data == null ? View.GONE : View.VISIBLE);
            mNameTv.setText(data == null ? "" : data.getName());
            mAddressTv.setText(data == null ? "" : data.getAddress());
        }
    }
}
