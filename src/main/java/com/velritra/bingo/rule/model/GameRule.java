/*
 * Holds a certification rule's inclusive RTP range as whole-number percents, set by the
 * constructor or by Gson from the rule file.
 */
package com.velritra.bingo.rule.model;

public class GameRule {
    int minPercentRTP;
    int maxPercentRTP;

    public GameRule(int minPercentRTP, int maxPercentRTP) {
        this.minPercentRTP = minPercentRTP;
        this.maxPercentRTP = maxPercentRTP;
    }

    public int getMinPercentRTP() {
        return minPercentRTP;
    }

    public void setMinPercentRTP(int minPercentRTP) {
        this.minPercentRTP = minPercentRTP;
    }

    /**
     * The accessor names differ from the field; Gson reads the field maxPercentRTP, not these
     * methods.
     */
    public int getMaxnPercentRTP() {
        return maxPercentRTP;
    }

    public void setMaxnPercentRTP(int maxPercentRTP) {
        this.maxPercentRTP = maxPercentRTP;
    }
}
