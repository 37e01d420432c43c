// Stand-in for the BaseRecyclerViewAdapterHelper 3.x class BaseMultiItemQuickAdapter: a
// BaseQuickAdapter whose rows name their view type (MultiItemEntity.itemType), each type with
// the layout given by addItemType.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        // Position indexes the rows directly here, while the library's adapter first takes out
        // header and empty-view positions.
        return getData().get(position).getItemType();
    }

    /** IllegalStateException for a type that was never added. */
    @Override
    protected int getLayoutId(int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("No layout added for view type " + viewType);
        }
        return layoutResId;
    }
}
