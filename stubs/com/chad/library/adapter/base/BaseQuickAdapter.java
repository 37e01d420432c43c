// Stand-in for the BaseRecyclerViewAdapterHelper 3.x class BaseQuickAdapter: a RecyclerView
// adapter over a list that inflates one row layout and binds each row through convert.
// Members under the names the app calls: c = data (the list given to the constructor),
// x(list) = setList, k = childClickViewIds, h = the item-child click listener
// (g.d.a.a.a.e.a), called with the row's adapter position when a listed child view is clicked.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private Context context;

    public List<T> c;
    public final LinkedHashSet<Integer> k = new LinkedHashSet<>();
    public g.d.a.a.a.e.a h;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.c = data != null ? data : new ArrayList<T>();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public Context getContext() {
        return context;
    }

    /** setList: the rows become the given ones. */
    public void x(Collection<? extends T> list) {
        List<T> rows = new ArrayList<T>();
        if (list != null) {
            rows.addAll(list);
        }
        c.clear();
        c.addAll(rows);
        notifyDataSetChanged();
    }

    /** The row layout for a view type (one layout here; the multi-type adapter picks per type). */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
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
        for (Integer id : k) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && h != null) {
                            h.onItemChildClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, c.get(position));
    }

    @Override
    public int getItemCount() {
        return c.size();
    }
}
