/*
 * View holder that caches child view lookups by id and sends clicks to the item or child-view
 * listeners from RecyclerItem. It registers itself as the click listener, so onClick separates a
 * click on the whole row from a click on a child by comparing the clicked view with itemView, and
 * it reports the current adapter position.
 */
package com.youth.xframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseRHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    SparseArray<View> views;
    View itemView;

    public BaseRHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseRHolder> T getHolder(Context cxt, ViewGroup parent, int layoutId) {
        return (T) new BaseRHolder(LayoutInflater.from(cxt).inflate(layoutId, parent, false));
    }

    /**
     * 直接获取需要的VIEW
     *
     * @param viewId view id
     * @param <T>    viewType
     */
    public <T extends View> T getView(int viewId) {
        // Lookups are stored in views by id; an id that is not found stores null and is looked up
        // again on the next call.
        View childreView = views.get(viewId);
        if (childreView == null) {
            childreView = itemView.findViewById(viewId);
            views.put(viewId, childreView);
        }
        return (T) childreView;
    }

    /**
     * Only one child listener is kept per holder, so a later call replaces the listener for every
     * child registered earlier.
     */
    public BaseRHolder setOnClickListener(int viewId, RecyclerItem.OnItemChildViewClickListener l) {
        View view = getView(viewId);
        mOnRvClick = l;
        view.setOnClickListener(this);
        return this;
    }

    public BaseRHolder setOnItemClickListener(RecyclerItem.OnItemClickListener l) {
        mOnRvItemClick = l;
        if (mOnRvItemClick != null) {
            itemView.setOnClickListener(this);
        }
        return this;
    }

    /**
     * 执行itemView的点击事件
     */
    public void itemPerformClick() {
        itemView.performClick();
    }

    RecyclerItem.OnItemClickListener mOnRvItemClick;
    RecyclerItem.OnItemChildViewClickListener mOnRvClick;

    @Override
    public void onClick(View view) {
        if (view == itemView) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(itemView, getAdapterPosition());
            }
        } else {
            mOnRvClick.onItemChildViewClick(view, getAdapterPosition());
        }

    }

}
