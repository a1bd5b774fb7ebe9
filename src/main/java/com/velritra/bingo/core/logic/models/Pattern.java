/*
 * Describes one pattern of a round: its cell mask string, the round ID, and the part number that
 * groups card results when winners are picked.
 */
package com.velritra.bingo.core.logic.models;

public class Pattern {
    /**
     * One character per cell, with '1' for a needed cell; several masks may be joined, with one
     * separator character between consecutive masks.
     */
    private String patternNumbers;

    private long bingoRoundID;

    /**
     * Copied into each result record and compared by value to group records for each part.
     */
    private int partNumber;

    public Pattern(String patternNumbers, String patternTypeID, long bingoRoundID, int partNumber) {

        this.patternNumbers = patternNumbers;
        this.bingoRoundID = bingoRoundID;
        this.partNumber = partNumber;
    }

    public String getPatternNumbers() {
        return patternNumbers;
    }

    public void setPatternNumbers(String patternNumbers) {
        this.patternNumbers = patternNumbers;
    }

    public long getBingoRoundID() {
        return bingoRoundID;
    }

    public void setBingoRoundID(long bingoRoundID) {
        this.bingoRoundID = bingoRoundID;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    @Override
    public String toString() {
        return "Pattern{" +
                "patternNumbers='" + patternNumbers + '\'' +
                ", bingoRoundID='" + bingoRoundID + '\'' +
                ", partNumber='" + partNumber + '\'' +
                '}';
    }
}
