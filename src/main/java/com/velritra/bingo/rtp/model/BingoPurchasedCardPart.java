/*
 * Carries one purchased card part that shares a Part's prize: identifiers for member, currency,
 * card and card part, plus the two win amounts that CalculatePrizeImpl fills in before the DAO
 * stores the list. Equality and hashing cover every field.
 */
package com.velritra.bingo.rtp.model;

public class BingoPurchasedCardPart {

    private long memberID;
    /**
     * CalculatePrizeImpl groups card parts by this value, so the DAO price, rate and
     * default-currency lookups run once per currency rather than once per card.
     */
    private long currencyID;
    private long bingoPurchasedCardPartID;
    private long bingoPurchasedCardID;
    /**
     * Every card part of one Part gets the same rounded-down share, so the shares can add up to
     * less than the prize, by at most a cent per card.
     */
    private double winAmount;                   // Win amount in game currency
    /**
     * Computed per currency group from the prize converted with that currency's price value or
     * rate, then split evenly over the group and rounded down to two decimals.
     */
    private double winAmountPlayerCurrency;     // Win amount in player currency

    public long getMemberID() {
        return memberID;
    }

    public void setMemberID(long memberID) {
        this.memberID = memberID;
    }

    public long getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(long currencyID) {
        this.currencyID = currencyID;
    }

    public long getBingoPurchasedCardPartID() {
        return bingoPurchasedCardPartID;
    }

    public void setBingoPurchasedCardPartID(long bingoPurchasedCardPartID) {
        this.bingoPurchasedCardPartID = bingoPurchasedCardPartID;
    }

    public long getBingoPurchasedCardID() {
        return bingoPurchasedCardID;
    }

    public void setBingoPurchasedCardID(long bingoPurchasedCardID) {
        this.bingoPurchasedCardID = bingoPurchasedCardID;
    }

    public double getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(double winAmount) {
        this.winAmount = winAmount;
    }

    public double getWinAmountPlayerCurrency() {
        return winAmountPlayerCurrency;
    }

    public void setWinAmountPlayerCurrency(double winAmountPlayerCurrency) {
        this.winAmountPlayerCurrency = winAmountPlayerCurrency;
    }

    @Override
    public String toString() {
        return "BingoPurchasedCardPart{" +
                "memberID=" + memberID +
                ", currencyID=" + currencyID +
                ", bingoPurchasedCardPartID=" + bingoPurchasedCardPartID +
                ", bingoPurchasedCardID=" + bingoPurchasedCardID +
                ", winAmount=" + winAmount +
                ", winAmountPlayerCurrency=" + winAmountPlayerCurrency +
                '}';
    }

    /**
     * Compares all six fields, the doubles through Double.compare, so NaN equals NaN while 0.0 and
     * -0.0 differ; an instance's equality and hash change once its win amounts are set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BingoPurchasedCardPart that = (BingoPurchasedCardPart) o;

        if (memberID != that.memberID) return false;
        if (currencyID != that.currencyID) return false;
        if (bingoPurchasedCardPartID != that.bingoPurchasedCardPartID) return false;
        if (bingoPurchasedCardID != that.bingoPurchasedCardID) return false;
        if (Double.compare(that.winAmount, winAmount) != 0) return false;
        return Double.compare(that.winAmountPlayerCurrency, winAmountPlayerCurrency) == 0;

    }

    /**
     * Folds each long, and each double's bit pattern, into an int by xoring its high and low
     * halves, keeping the hash consistent with equals.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (int) (memberID ^ (memberID >>> 32));
        result = 31 * result + (int) (currencyID ^ (currencyID >>> 32));
        result = 31 * result + (int) (bingoPurchasedCardPartID ^ (bingoPurchasedCardPartID >>> 32));
        result = 31 * result + (int) (bingoPurchasedCardID ^ (bingoPurchasedCardID >>> 32));
        temp = Double.doubleToLongBits(winAmount);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(winAmountPlayerCurrency);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
