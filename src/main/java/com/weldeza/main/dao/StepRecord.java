/*
 * Holds one step record as four nullable Long fields that StepRecordDao maps to the columns ID,
 * TYPE, TO_DAY_STEP and TIME; toString prints every field, showing null as null.
 */
package com.weldeza.main.dao;

public class StepRecord {

    public Long id;
    public Long type;
    public Long toDayStep;
    public Long time;

    @Override
    public String toString() {
        return "StepRecord{" +
                "id=" + id +
                ", type=" + type +
                ", toDayStep=" + toDayStep +
                ", time=" + time +
                '}';
    }

    public StepRecord() {
    }

    /**
     * Takes the fields in column order, the same order StepRecordDao.readEntity passes them.
     */
    public StepRecord(Long id, Long type, Long toDayStep, Long time) {
        this.id = id;
        this.type = type;
        this.toDayStep = toDayStep;
        this.time = time;
    }

    /**
     * Leaves id null. StepRecordDao then skips binding it and updateKeyAfterInsert stores the row
     * id after insert.
     */
    public StepRecord(Long type, Long toDayStep, Long time) {
        this.type = type;
        this.toDayStep = toDayStep;
        this.time = time;
    }
}
