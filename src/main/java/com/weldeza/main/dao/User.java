package com.weldeza.main.dao;

import com.google.gson.annotations.SerializedName;

/**
 * Every field starts non-null, so a User built with the no-argument constructor binds all twelve
 * columns in UserDao.
 */
public class User {

    @SerializedName("id")
    public String userId = "";
    @SerializedName("token")
    public String token = "";
    @SerializedName("name")
    public String userName = "";
    @SerializedName("picture")
    public String userPhoto = "";
    @SerializedName("email")
    public String userEmail = "";
    @SerializedName("uid")
    public String userUID = "";

    public Integer loginType = 0;

    public Long stepCount = 0L;
    @SerializedName("totalPoints")
    public Long integral = 0L;
    @SerializedName("value")
    public Long rating = 0L;
    public Long growthValue = 0L;
    @SerializedName("signSum")
    public Integer signTotal = 0;

    // An empty id falls back to "1"; a null id stays null.
    public String getUserId() {
        return userId != null && userId.isEmpty() ? String.valueOf(1) : userId;
    }

    public User() {
    }

    /**
     * Argument order matches the columns UserDao.readEntity reads, offset+0 to offset+11. Each
     * argument may be null and is stored as given, replacing the non-null defaults.
     */
    public User(String userId, String token, String userName, String userPhoto, String userEmail, String userUID, Integer loginType,
                Long stepCount, Long integral, Long rating, Long growthValue, Integer signTotal) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.userEmail = userEmail;
        this.userUID = userUID;
        this.loginType = loginType;
        this.stepCount = stepCount;
        this.integral = integral;
        this.rating = rating;
        this.growthValue = growthValue;
        this.signTotal = signTotal;
    }
}
