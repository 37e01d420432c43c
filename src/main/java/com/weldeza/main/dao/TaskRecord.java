/*
 * Holds a task record along with int constants for codes, types, frequencies and levels. Gson maps
 * the JSON fields click, point and totalPoints onto frequency, levels and myIntegral, while id,
 * type and operate keep their field names. Each constructor fills its own subset of fields and
 * leaves the rest null, and the getters and setters read and write the fields directly.
 */
package com.weldeza.main.dao;

import com.google.gson.annotations.SerializedName;

public class TaskRecord {

    
    private Long id;
    
    @SerializedName("click")
    private Integer frequency;
    
    private Integer type;
    
    private Long operate;
    
    @SerializedName("point")
    private Integer levels;

    @SerializedName("totalPoints")
    private Integer myIntegral;



    public static final int NO_ERROR_CODE = 4096;

    public static final int COMPLETE_CODE = 4097;

    public static final int WATER_ERROR_CODE = 4098;
    /**
     * SHARE_TYPE, VIDEO_TYPE and WATER_TYPE are the distinct values 0, 1 and 2.
     */
    public static final int SHARE_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    public static final int WATER_TYPE = 2;

    public static final int DEF_LEVELS = 10;
    public static final int SHARE_FREQUENCY = 5;
    public static final int VIDEO_FREQUENCY = 8;
    public static final int WATER_FREQUENCY = 8;
    public static final int VIDEO_LEVELS = 20;
    public static final int VIDEO_MAX_LEVELS = 55;

    public TaskRecord() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public TaskRecord(Long id) {
        this.id = id;
    }

    /**
     * Fills all six fields in their declaration order.
     */
    public TaskRecord(Long id, Integer frequency, Integer type, Long operate, Integer levels, Integer myIntegral) {
        this.id = id;
        this.frequency = frequency;
        this.type = type;
        this.operate = operate;
        this.levels = levels;
        this.myIntegral = myIntegral;
    }
    /**
     * Sets frequency, levels and myIntegral, leaving id, type and operate null.
     */
    public TaskRecord(Integer frequency, Integer levels, Integer myIntegral) {
        this.frequency = frequency;
        this.levels = levels;
        this.myIntegral = myIntegral;
    }
    /**
     * Like the six-argument constructor but without myIntegral, which stays null.
     */
    public TaskRecord(Long id, Integer frequency, Integer type, Long operate, Integer levels) {
        this.id = id;
        this.frequency = frequency;
        this.type = type;
        this.operate = operate;
        this.levels = levels;
    }

    /**
     * Leaves id and myIntegral null.
     */
    public TaskRecord(Integer frequency, Integer type, Long operate, Integer levels) {
        this.frequency = frequency;
        this.type = type;
        this.operate = operate;
        this.levels = levels;
    }
    public Integer getFrequency() {
        return this.frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getOperate() {
        return this.operate;
    }

    public void setOperate(Long operate) {
        this.operate = operate;
    }
    public Integer getLevels() {
        return this.levels;
    }

    public void setLevels(Integer levels) {
        this.levels = levels;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(Integer myIntegral) {
        this.myIntegral = myIntegral;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null, so no field needs a null check.
        return "TaskRecord{" +
                "id=" + id +
                ", frequency=" + frequency +
                ", type=" + type +
                ", operate=" + operate +
                ", levels=" + levels +
                ", myIntegral=" + myIntegral +
                '}';
    }
}
