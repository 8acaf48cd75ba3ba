package lib.base.adapter.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.base.adapter.ItemViewHolder;

/**
 * A list adapter: rows inflated from a layout (one, or one per view type), bound to their items, and item clicks.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder<T>> {
    private final int layoutId;
    private final List<T> items = new ArrayList<>();
    private final List<OnItemClickListener<T>> clickListeners = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public ItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** A listener the adapter itself keeps, told before the one of {@link #setOnItemClickListener}. */
    public void addOnItemClickListener(OnItemClickListener<T> listener) {
        clickListeners.add(listener);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    protected abstract void bind(@NonNull ItemViewHolder<T> holder, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        ItemViewHolder<T> holder = new ItemViewHolder<>(view);
        view.setOnClickListener(v -> onClick(holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<T> holder, int position) {
        holder.setItem(items.get(position));
        bind(holder, holder.getItem());
    }

    private void onClick(ItemViewHolder<T> holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        for (OnItemClickListener<T> listener : clickListeners) {
            listener.onItemClick(this, holder, view, position);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, holder, view, position);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ItemAdapter<T> adapter, ItemViewHolder<T> holder, View view, int position);
    }
}
