/*
 * Gson type for the membership card reply of card/card, all fields strings.
 */
package com.cyvimex.quanjinglongjiang.bean;

import java.io.Serializable;

/**
 * The signed-in user's membership card. Level "1" is a card not yet opened.
 */
public class CardInfo implements Serializable {
    private String level;
    private String level1_des;
    private String level2_des;
    private String rules;
    private String end_time;
    private String end_timestamp;

    public String getLevel() {
        return level;
    }

    /**
     * The only setter; the other fields change only through Gson parsing.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel1_des() {
        return level1_des;
    }

    public String getLevel2_des() {
        return level2_des;
    }

    public String getRules() {
        return rules;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_timestamp() {
        return end_timestamp;
    }
}
