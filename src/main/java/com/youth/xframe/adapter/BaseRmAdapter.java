/*
 * Base RecyclerView adapter for several item layouts: subclasses map each view type to a layout
 * through getItemLayout and bind items in onBind, which also receives the view type. It keeps the
 * same item list and refresh behaviour as the single-layout adapter, but wires no click listeners.
 */
package com.youth.xframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerViewBaseAdapter
 */

public abstract class BaseRmAdapter<T> extends RecyclerView.Adapter<BaseRHolder> {

    private Context context;
    private ArrayList<T> data;

    public BaseRmAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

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
        return BaseRHolder.getHolder(context, parent, getItemLayout(viewType));
    }

    @Override
    public void onBindViewHolder(BaseRHolder holder, int position) {
        // The type is read again from getItemViewType, so it must match the value used in
        // onCreateViewHolder for onBind to see the layout that was inflated.
        int viewType = getItemViewType(position);
        onBind(holder, data.get(position), position, viewType);
    }

    public abstract int getItemLayout(int viewType);

    public abstract void onBind(BaseRHolder holder, T item, int position, int type);
}
