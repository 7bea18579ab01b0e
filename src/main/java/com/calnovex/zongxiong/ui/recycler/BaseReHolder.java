package com.calnovex.zongxiong.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder for SingleReAdpt: finds the row's child views by id and caches them.
 */
public class BaseReHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseReHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the row's view with this id (looked up once, then cached), or null if absent.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (V) view;
    }
}
