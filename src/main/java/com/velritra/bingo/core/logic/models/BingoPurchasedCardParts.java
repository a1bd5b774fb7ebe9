/*
 * Holds one scoring result for a card under one pattern part: the card, the call at which it
 * completed the part, the round and part it belongs to, and whether it won. BingoLogicImpl creates
 * these records in fillWinningNumbersInCards and sets won in getWonCards.
 */
package com.velritra.bingo.core.logic.models;

public class BingoPurchasedCardParts {
    private long bingoPurchasedCardID;
    /**
     * A lower value means the card completed the part earlier; the lowest value for each part
     * number wins.
     */
    private int winningCall;
    private long bingoRoundID;
    /**
     * When winners are chosen, records are grouped by this value alone.
     */
    private int partNumber;
    /**
     * False until getWonCards marks it; records that tie at the lowest call are all set to true.
     */
    private boolean won = false;

    public BingoPurchasedCardParts(long bingoPurchasedCardID, int winningCall, long bingoRoundID, int partNumber) {
        this.bingoPurchasedCardID = bingoPurchasedCardID;
        this.winningCall = winningCall;
        this.bingoRoundID = bingoRoundID;
        this.partNumber = partNumber;
    }

    public long getBingoPurchasedCardID() {
        return bingoPurchasedCardID;
    }

    public void setBingoPurchasedCardID(long bingoPurchasedCardID) {
        this.bingoPurchasedCardID = bingoPurchasedCardID;
    }

    public int getWinningCall() {
        return winningCall;
    }

    public void setWinningCall(int winningCall) {
        this.winningCall = winningCall;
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

    public boolean isWon() {
        return won;
    }

    public void setWon(boolean won) {
        this.won = won;
    }

    @Override
    public String toString() {
        return "BingoPurchasedCardParts{" +
                "bingoPurchasedCardID=" + bingoPurchasedCardID +
                ", winningCall=" + winningCall +
                ", bingoRoundID=" + bingoRoundID +
                ", partNumber=" + partNumber +
                ", won=" + isWon() +
                '}';
    }
}
