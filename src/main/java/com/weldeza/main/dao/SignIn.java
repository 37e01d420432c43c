/*
 * Holds one sign-in row for SignInDao, and through Gson maps the JSON fields click, createTime and
 * point onto frequency, createTime and levels, while id, localTime and status keep their field
 * names.
 */
package com.weldeza.main.dao;

import com.google.gson.annotations.SerializedName;

public class SignIn {
    
    public Long id;
    
    @SerializedName("click")
    public Integer frequency;
    
    @SerializedName("createTime")
    public Long createTime;
    
    public Long localTime;
    
    public Integer status;
    
    @SerializedName("point")
    public Integer levels;

    public SignIn() {
    }

    public SignIn(Long id, Integer frequency, Long createTime, Long localTime, Integer status, Integer levels) {
        this.id = id;
        this.frequency = frequency;
        this.createTime = createTime;
        this.localTime = localTime;
        this.status = status;
        this.levels = levels;
    }

    /**
     * Leaves id and createTime null, so SignInDao skips binding them and the insert writes the row
     * id back into id.
     */
    public SignIn(Integer frequency, Long localTime, Integer levels, Integer status) {
        this.frequency = frequency;
        this.localTime = localTime;
        this.levels = levels;
        this.status = status;

    }
}
