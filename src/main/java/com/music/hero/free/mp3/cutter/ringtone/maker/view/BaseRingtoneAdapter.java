package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the list adapters: one row layout, one list of items, and an optional listener told
 * which row was tapped.
 */
public abstract
class BaseRingtoneAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Told of a tapped row, unless the subclass sets its own click on the row.
     */
    public interface RingtoneSelectListener {

        void onRingtoneSelected(BaseRingtoneAdapter adapter, int position);
    }

    private final int layoutResId;
    protected List<T> items;
    /**
     * The RecyclerView's context, set when the first holder is made.
     */
    protected Context context;
    public RingtoneSelectListener selectListener;

    public BaseRingtoneAdapter(int layoutResId, List<T> items) {
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public final
    List<T> getItems() {
        return items;
    }

    public final
    void attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public
    VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final ItemViewHolder holder = new ItemViewHolder(
                LayoutInflater.from(context).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (selectListener != null && position != RecyclerView.NO_POSITION) {
                    selectListener.onRingtoneSelected(BaseRingtoneAdapter.this, position);
                }
            }
        });
        return (VH) holder;
    }

    @Override
    public
    void onBindViewHolder(VH holder, int position) {
        bindItemAt(holder, position);
    }

    public final
    void bindItemAt(VH holder, int position) {
        bindItem(holder, items.get(position));
    }

    protected abstract
    void bindItem(ItemViewHolder holder, Object data);

    @Override
    public
    int getItemCount() {
        return items.size();
    }

}
