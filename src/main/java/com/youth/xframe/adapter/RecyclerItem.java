package com.youth.xframe.adapter;

import android.view.View;

/**
 * RecyclerView ITEM APIs
 *
 */
public class RecyclerItem {
    /**
     * item click event
     */
    public interface OnItemClickListener {
        /**
         * view is the whole item view; position is read when clicked.
         */
        void onItemClick(View view, int position);
    }

    /**
     * item child view click event
     */
    public interface OnItemChildViewClickListener {
        /**
         * view is the clicked child view, not the item.
         */
        void onItemChildViewClick(View view, int position);
    }
}
