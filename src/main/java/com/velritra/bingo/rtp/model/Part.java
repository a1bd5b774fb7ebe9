/*
 * Describes one prize part of a bingo round and the purchased card parts that share its prize.
 * CalculatePrizeImpl passes its pricing fields to getPrizeAmount, splits the result over the card
 * parts, and hands that same list to the DAO.
 */
package com.velritra.bingo.rtp.model;

import java.util.List;

public class Part {

    private long bingoRoundID;
    /**
     * Unboxed only in the "V" branch without a prize table, so it must be non-null there or a
     * NullPointerException is thrown.
     */
    private Integer playerPercent;
    /**
     * Unboxed in both "V" branches; the larger of this and boughtCards counts, e.g. bought 40,
     * required 60 gives 60.
     */
    private Integer requiredCards;
    private Double fixedPrizeAmount;
    /**
     * Semicolon-separated amounts indexed by call, first entry for call 1; e.g. "5;3;1" with call
     * 2 gives 3.
     */
    private String prizeTable;
    private int boughtCards;
    /**
     * Widened to double on the way into getPrizeAmount, so the division is in floating point: 60
     * cards over a pack of 30 gives 2.0.
     */
    private int packSize;
    private int call;
    /**
     * When the currency is not default, the rate is priceValue / priceGrid, e.g. 2.0 / 0.5 gives
     * 4.0; when this is zero, 1 / defaultRate is used instead.
     */
    private double priceGrid;
    /**
     * Compared with "F" and "V"; any other value, null included, falls to the fixed prize amount
     * times the rate.
     */
    private String bingoPrizeTypeID;
    private int partNumber;
    /**
     * Parts with an empty list are skipped; its size is the divisor when the prize is split among
     * cards.
     */
    private List<BingoPurchasedCardPart> bingoPurchasedCardParts;

    public Part() {
    }

    /**
     * Keeps the given list reference, so win amounts set on its elements are seen by whoever holds
     * that list.
     */
    public Part(long bingoRoundID, Integer playerPercent, Integer requiredCards, Double fixedPrizeAmount,
                String prizeTable, int boughtCards, int packSize, int call, double priceGrid, String bingoPrizeTypeID,
                int partNumber, List<BingoPurchasedCardPart> bingoPurchasedCardParts) {
        this.bingoRoundID = bingoRoundID;
        this.playerPercent = playerPercent;
        this.requiredCards = requiredCards;
        this.fixedPrizeAmount = fixedPrizeAmount;
        this.prizeTable = prizeTable;
        this.boughtCards = boughtCards;
        this.packSize = packSize;
        this.call = call;
        this.priceGrid = priceGrid;
        this.bingoPrizeTypeID = bingoPrizeTypeID;
        this.partNumber = partNumber;
        this.bingoPurchasedCardParts = bingoPurchasedCardParts;
    }

    public long getBingoRoundID() {
        return bingoRoundID;
    }

    public void setBingoRoundID(long bingoRoundID) {
        this.bingoRoundID = bingoRoundID;
    }

    public Integer getPlayerPercent() {
        return playerPercent;
    }

    public void setPlayerPercent(Integer playerPercent) {
        this.playerPercent = playerPercent;
    }

    public Integer getRequiredCards() {
        return requiredCards;
    }

    public void setRequiredCards(Integer requiredCards) {
        this.requiredCards = requiredCards;
    }

    public Double getFixedPrizeAmount() {
        return fixedPrizeAmount;
    }

    public void setFixedPrizeAmount(Double fixedPrizeAmount) {
        this.fixedPrizeAmount = fixedPrizeAmount;
    }

    public String getPrizeTable() {
        return prizeTable;
    }

    public void setPrizeTable(String prizeTable) {
        this.prizeTable = prizeTable;
    }

    public int getBoughtCards() {
        return boughtCards;
    }

    public void setBoughtCards(int boughtCards) {
        this.boughtCards = boughtCards;
    }

    public int getPackSize() {
        return packSize;
    }

    public void setPackSize(int packSize) {
        this.packSize = packSize;
    }

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public double getPriceGrid() {
        return priceGrid;
    }

    public void setPriceGrid(double priceGrid) {
        this.priceGrid = priceGrid;
    }

    public String getBingoPrizeTypeID() {
        return bingoPrizeTypeID;
    }

    public void setBingoPrizeTypeID(String bingoPrizeTypeID) {
        this.bingoPrizeTypeID = bingoPrizeTypeID;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public List<BingoPurchasedCardPart> getBingoPurchasedCardParts() {
        return bingoPurchasedCardParts;
    }

    public void setBingoPurchasedCardParts(List<BingoPurchasedCardPart> bingoPurchasedCardParts) {
        this.bingoPurchasedCardParts = bingoPurchasedCardParts;
    }

    @Override
    public String toString() {
        return "Part{" +
                "bingoRoundID=" + bingoRoundID +
                ", playerPercent=" + playerPercent +
                ", requiredCards=" + requiredCards +
                ", fixedPrizeAmount=" + fixedPrizeAmount +
                ", prizeTable='" + prizeTable + '\'' +
                ", boughtCards=" + boughtCards +
                ", packSize=" + packSize +
                ", call=" + call +
                ", priceGrid=" + priceGrid +
                ", bingoPrizeTypeID='" + bingoPrizeTypeID + '\'' +
                ", partNumber=" + partNumber +
                ", bingoPurchasedCardParts=" + bingoPurchasedCardParts +
                '}';
    }
}
