/*
 * Per-user total with a creation time, read from JSON with zero defaults.
 */
package app.reward

import com.google.gson.annotations.SerializedName

data class TotalRecord(
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("createTime") val createTime: Long = 0
)
