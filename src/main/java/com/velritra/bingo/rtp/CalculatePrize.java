package com.velritra.bingo.rtp;

/**
 * In CalculatePrizeImpl the result is floored to two decimals and converted only for non-default
 * currencies.
 */
public interface CalculatePrize {

    /**
     * Calculates win amount in player currency or default currency
     * @return - Calculated win amount
     */
    double getPrizeAmount(Integer playerPercent, Integer requiredCards, Double fixedPrizeAmount, String prizeTable, int boughtCards, double packSize, int call, double priceGrid, double priceValue, boolean defaultCurrency, String bingoPrizeTypeID, double defaultRate);
}
