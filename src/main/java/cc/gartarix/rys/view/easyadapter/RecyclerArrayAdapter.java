/*
 * Keeps items in its own list and binds each one by handing it to the holder's setData, so
 * subclasses only supply OnCreateViewHolder. Each add, addAll and clear sends the matching
 * RecyclerView notification. Changes made directly to the list returned by getAllData, which is
 * the live list, send no notification.
 */
package cc.gartarix.rys.view.easyadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> mObjects = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
    }

    /**
     * The capital O keeps this separate from onCreateViewHolder below, which wraps it to attach
     * the click handler.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // Each created holder gets one listener. It reads the position at click time, because a
        // recycled holder shows different items over its life.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION occurs while the holder is being removed or while a data change is
                // pending layout. Clicks in that state are dropped.
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public int getCount() {
        return mObjects.size();
    }

    public void add(T object) {
        mObjects.add(object);
        // The new item's index is size - 1. For example, the third add notifies position 2.
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(List<T> objects) {
        int start = mObjects.size();
        mObjects.addAll(objects);
        // start is read before addAll, so adding 3 items to 5 notifies positions 5 to 7.
        notifyItemRangeInserted(start, objects.size());
    }

    public void clear() {
        mObjects.clear();
        // This is a full refresh, since every row is gone.
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return mObjects.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
