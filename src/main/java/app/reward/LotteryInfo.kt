/*
 * Read-only record that Gson builds from JSON; absent keys leave zero or empty-string defaults.
 */
package app.reward

import com.google.gson.annotations.SerializedName

data class LotteryInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("no") val no: String = "",
    @SerializedName("lastPoints") val lastPoints: Int = 0,
)
