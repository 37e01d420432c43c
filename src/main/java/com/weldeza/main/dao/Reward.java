/*
 * Plain row object for the REWARD table. The four-argument constructor takes its values in the
 * table's column order: id, reward, status, levels.
 */
package com.weldeza.main.dao;

/**
 * Stored by RewardDao in REWARD. reward is the points a claim earns (10 to 30), levels the step
 * count that unlocks it (1000 to 5000), status 1 locked, 2 claimable, 3 claimed.
 */
public class Reward {

    /**
     * Boxed types let each column be absent. Unboxing a null reward, status or levels throws, so
     * readers must allow for null.
     */
    public Long id;
    public Integer reward;
    public Integer status;
    public Integer levels;

    /**
     * Shown next to the row only; not stored.
     */
    private transient String description;

    public Reward() {
    }

    public Reward(Long id, Integer reward, Integer status, Integer levels) {
        this.id = id;
        this.reward = reward;
        this.status = status;
        this.levels = levels;
    }

    /**
     * Leaves id null, so RewardDao stores the row id after insert.
     */
    public Reward(Integer reward, Integer status, Integer levels) {
        this.reward = reward;
        this.status = status;
        this.levels = levels;
    }

    /**
     * Only levels has a getter; the other columns are read and written through the public fields.
     */
    public Integer getLevels() {
        return levels;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Leaves out description, so two rewards that differ only in their shown text print the
        // same.
        return "Reward{" +
                "id=" + id +
                ", reward=" + reward +
                ", status=" + status +
                ", levels=" + levels +
                '}';
    }
}
