/*
 * Base RecyclerView adapter for a single item layout: subclasses implement onBind, while this
 * class owns the item list and inflates every holder from the one layout id. On each bind it
 * passes the stored item-click listener to the holder and then calls onBind. Data changes go
 * through clearData and addData, and each change triggers a full notifyDataSetChanged refresh.
 */
package com.youth.xframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerViewBaseAdapter
 * <p>
 *
 */

public abstract class BaseRAdapter<T> extends RecyclerView.Adapter<BaseRHolder> {

    private Context context;
    private ArrayList<T> data;
    private int layoutId;

    public BaseRAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        data = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored without notifying, so an empty list never triggers a refresh;
     * otherwise the new items are appended after the existing ones.
     */
    public void addData(ArrayList<T> datas) {
        if (datas != null && datas.size() > 0) {
            data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public ArrayList<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public BaseRHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseRHolder.getHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseRHolder holder, int position) {
        // The listener is attached only when it is set, so rows bound before
        // setRecyclerViewItemClick is called keep no listener until they are bound again.
        if (null != mOnRvItemClick) {
            holder.setOnItemClickListener(mOnRvItemClick);
        }
        onBind(holder, data.get(position), position);
    }

    public abstract void onBind(BaseRHolder holder, T item, int position);

    /******************************************************************
     * 添加RecyclerView item 监听
     *******************************************************************/

    private RecyclerItem.OnItemClickListener mOnRvItemClick;

    public void setRecyclerViewItemClick(RecyclerItem.OnItemClickListener l) {
        this.mOnRvItemClick = l;
    }
}
