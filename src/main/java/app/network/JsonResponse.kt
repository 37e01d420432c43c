/*
 * Generic JSON envelope filled by Gson, whose data ResponseSource unwraps; when the data field is
 * absent from the JSON, data is null.
 */
package app.network

import com.google.gson.annotations.SerializedName

data class JsonResponse<T>(
        @SerializedName("msg")
        var msg: String = "",

        @SerializedName("code")
        var code: Int = 0,

        @SerializedName("status")
        var status: Int = 0,

        @SerializedName("token")
        var token: String? = "",

        @SerializedName("data")
        var data: T? = null
)
