// Stand-in for the BaseRecyclerViewAdapterHelper 3.x interface OnItemChildClickListener
// (obfuscated name g.d.a.a.a.e.a): a click on a child view listed in the adapter's
// childClickViewIds (BaseQuickAdapter.k), with the row's position.
package g.d.a.a.a.e;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface a {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
