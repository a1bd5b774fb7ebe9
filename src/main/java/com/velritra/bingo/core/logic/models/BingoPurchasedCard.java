/*
 * Holds one bought card: its ID, its numbers at two characters per cell, and the winning call that
 * BingoLogicImpl.fillWinningNumbersInCards writes back while scoring.
 */
package com.velritra.bingo.core.logic.models;

public class BingoPurchasedCard {

    private long purchasedCardID;

    /**
     * A cell of '00' needs no ball when the card is scored.
     */
    private String cardNumbers;

    /**
     * Stays 0 until set; because the fill loops over patterns, it ends up holding the last
     * pattern's call.
     */
    private int winningCall;

    public BingoPurchasedCard(long purchasedCardID, String cardNumbers) {
        this.purchasedCardID = purchasedCardID;
        this.cardNumbers = cardNumbers;
    }

    public long getPurchasedCardID() {
        return purchasedCardID;
    }

    public void setPurchasedCardID(long purchasedCardID) {
        this.purchasedCardID = purchasedCardID;
    }

    public String getCardNumbers() {
        return cardNumbers;
    }

    public void setCardNumbers(String cardNumbers) {
        this.cardNumbers = cardNumbers;
    }

    public int getWinningCall() {
        return winningCall;
    }

    public void setWinningCall(int winningCall) {
        this.winningCall = winningCall;
    }

    @Override
    public String toString() {
        return "BingoPurchasedCard{" +
                "purchasedCardID=" + purchasedCardID +
                ", cardNumbers=" + cardNumbers +
                ", winningCall=" + winningCall +
                '}';
    }
}
