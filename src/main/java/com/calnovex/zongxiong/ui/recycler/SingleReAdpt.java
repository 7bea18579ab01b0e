package com.calnovex.zongxiong.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter for lists with one row layout. It shows the caller's own list, so the
 * caller changes that list in place and calls notifyDataSetChanged; subclasses fill each row in
 * BindAdapterData.
 */
public abstract class SingleReAdpt<T> extends RecyclerView.Adapter<BaseReHolder> {

    protected Context mContext;
    protected List<T> mData;
    private final int layoutId;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public SingleReAdpt(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    /** Fills the row in holder with item, the entry at position. */
    public abstract void BindAdapterData(BaseReHolder holder, int position, T item);

    /** Sets the listener called when a row is tapped. */
    public void setOnItemSingleClickListen(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public BaseReHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final BaseReHolder holder = new BaseReHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now, not when it was bound, so it matches the current list.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(recyclerView, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseReHolder holder, int position) {
        BindAdapterData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** Called when a row is tapped, with the row's view and its position in the list. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
