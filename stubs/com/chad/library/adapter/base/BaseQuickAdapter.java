// Stand-in for the BaseRecyclerViewAdapterHelper 3.x class BaseQuickAdapter: a RecyclerView
// adapter over a list that inflates one row layout and binds each row through convert.
// A click on a child view listed in childClickViewIds calls the item-child click listener with
// the row's adapter position.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private Context context;

    private final List<T> data;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<T>();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public Context getContext() {
        // This is null here until the adapter is attached or makes a holder, whereas the library's
        // lateinit context throws when read too early.
        return context;
    }

    /** The rows (the list given to the constructor). */
    public List<T> getData() {
        return data;
    }

    /** The rows become the given ones. */
    public void setList(Collection<? extends T> list) {
        List<T> rows = new ArrayList<T>();
        if (list != null) {
            rows.addAll(list);
        }
        data.clear();
        data.addAll(rows);
        notifyDataSetChanged();
    }

    /** Child views (by id) whose clicks go to the item-child click listener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** The row layout for a view type (one layout here; the multi-type adapter picks per type). */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // This is always a plain BaseViewHolder cast to VH, so a VH subclass breaks when it is
        // used as that subclass, whereas the library builds the subclass by reflection.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        final VH holder = createBaseViewHolder(view);
        for (Integer id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
                            onItemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // This counts only the rows, whereas the library also counts header, footer and empty
        // views.
        return data.size();
    }
}
