// Stand-in for the BaseRecyclerViewAdapterHelper 3.x interface MultiItemEntity: a row that
// tells BaseMultiItemQuickAdapter its view type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
