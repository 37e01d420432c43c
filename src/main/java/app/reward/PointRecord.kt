/*
 * Points transaction parsed from JSON and shown as an adapter list item.
 */
package app.reward

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class PointRecord(
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("spent") val spent: Int = 0,
    @SerializedName("income") val income: Int = 0,
    @SerializedName("integralOver") val integralOver: Int = 0,
    @SerializedName("type") val type: String = "",
    @SerializedName("createTime") val createTime: Long = 0,
    //兼容recycler viewholder
    private var adapterItem: Int = 288
) : MultiItemEntity {
    /**
     * The adapter picks a view type from this; it is 288 unless the constructor gets another
     * value.
     */
    override val itemType: Int
        get() = adapterItem
}
