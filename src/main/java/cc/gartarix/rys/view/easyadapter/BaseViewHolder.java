/*
 * A ViewHolder whose setData does nothing by default. Subclasses fill their views from the item,
 * and RecyclerArrayAdapter calls setData on each bind.
 */
package cc.gartarix.rys.view.easyadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
