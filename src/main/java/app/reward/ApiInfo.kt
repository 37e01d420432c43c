/*
 * Gson maps a JSON object onto this class by the keys in the SerializedName annotations.
 */
package app.reward

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a key absent from the JSON keeps its default here, such as 1
 * for each ad flag and 100 for proportion.
 */
data class ApiInfo(
    @SerializedName("api") var api: Int = 0,
    @SerializedName("ch_number") var chNumber: String = "",
    @SerializedName("app") var app: String = "",
    @SerializedName("base") var base: String = "",
    @SerializedName("update") var update: String = "",
    @SerializedName("show_ad") var showAd: Int = 1,
    @SerializedName("ad_video") var adVideo: Int = 1,
    @SerializedName("ad_banner") var adBanner: Int = 1,
    @SerializedName("ad_interstitial") var adInterstitial: Int = 1,
    @SerializedName("ad_native") var adNative: Int = 1,
    @SerializedName("url") var url: String = "",
    @SerializedName("clean_user") var cleanUser: Int = 0,
    @SerializedName("proportion") var proportion: Int = 100
)
