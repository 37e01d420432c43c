// Stand-in for the BaseRecyclerViewAdapterHelper 3.x interface OnItemChildClickListener: a click
// on a child view listed in the adapter's childClickViewIds, with the row's position.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
