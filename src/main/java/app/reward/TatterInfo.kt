/*
 * Commodity entry from JSON, with the key img filling image; it implements Serializable for Java
 * serialization.
 */
package app.reward

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TatterInfo(
    @SerializedName("commodityId") val commodityId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("img") val image: String = "",
    @SerializedName("amount") val amount: Int = 0
) : Serializable
