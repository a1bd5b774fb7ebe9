package com.velritra.bingo.rtp;

import com.velritra.bingo.rtp.dao.CalculatePrizeDAO;
import com.velritra.bingo.rtp.model.BingoPurchasedCardPart;
import com.velritra.bingo.rtp.model.Part;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own CalculatePrize: each part calls getPrizeAmount once for round currency, then
 * once per player currency.
 */
public class CalculatePrizeImpl implements CalculatePrize, CalculatePlayerPrize {

    private CalculatePrizeDAO calculatePrizeDAO;

    public void setCalculatePrizeDAO(CalculatePrizeDAO calculatePrizeDAO) {
        this.calculatePrizeDAO = calculatePrizeDAO;
    }

    /**
     * This method calculates all purchased card parts for the specific bingo round
     *
     * @param bingoRoundID - bingo round ID to calculate
     */
    @Override
    public void calculatePlayerPrizeAmounts(long bingoRoundID) {
        List<Part> parts = calculatePrizeDAO.getParts(bingoRoundID);
        for (Part part : parts) {
            // Parts without purchased card parts are skipped and not written back; the list must
            // not be null.
            if (!part.getBingoPurchasedCardParts().isEmpty()) {
                // calculate prize and get amount for one card part
                // round currency amount: price grid is used as price value and treated as default currency
                double prizeAmount = getPrizeAmount(part.getPlayerPercent(), part.getRequiredCards(), part.getFixedPrizeAmount(),
                        part.getPrizeTable(), part.getBoughtCards(), part.getPackSize(), part.getCall(), part.getPriceGrid(), part.getPriceGrid(), true, part.getBingoPrizeTypeID(), 1);
                // win amount from one card
                double cardPrize = roundTwo(prizeAmount / part.getBingoPurchasedCardParts().size());
                // Groups card parts by currency so price value, rate and default flag are fetched
                // once per currency.
                Map<Long, List<BingoPurchasedCardPart>> playerPurchasedCards = new HashMap<Long, List<BingoPurchasedCardPart>>();
                // update round currency values
                for (BingoPurchasedCardPart won : part.getBingoPurchasedCardParts()) {
                    // cardPrize is rounded down per card, e.g. 10.00 over 3 cards gives 3.33, so the
                    // winners together are not paid more than the prize.
                    won.setWinAmount(roundTwo(cardPrize));
                    if (!playerPurchasedCards.containsKey(won.getCurrencyID())) {
                        playerPurchasedCards.put(won.getCurrencyID(), new ArrayList<>());
                    }
                    playerPurchasedCards.get(won.getCurrencyID()).add(won);
                }
                // update player currency values
                for (Long currencyID : playerPurchasedCards.keySet()) {
                    // Each group holds at least one entry, and its currency equals the key.
                    BingoPurchasedCardPart first = playerPurchasedCards.get(currencyID).get(0);
                    double priceValue = calculatePrizeDAO.getPriceValue(part.getBingoRoundID(), first.getCurrencyID());
                    double defaultRate = calculatePrizeDAO.getDefaultRate(first.getCurrencyID());
                    boolean defaultCurrency = calculatePrizeDAO.isDefaultCurrency(first.getCurrencyID());
                    // Dividing by all cards, multiplying by group size and then dividing by group
                    // size again gives each card prize/total. For example, 12 over 4 cards, 3 of
                    // them in this currency, gives 9, then 3.00 each.
                    double prizeInPlayerCurrency =
                            getPrizeAmount(part.getPlayerPercent(), part.getRequiredCards(), part.getFixedPrizeAmount(),
                                    part.getPrizeTable(), part.getBoughtCards(), part.getPackSize(), part.getCall(),
                                    part.getPriceGrid(), priceValue, defaultCurrency, part.getBingoPrizeTypeID(), defaultRate)
                                    / part.getBingoPurchasedCardParts().size() * playerPurchasedCards.get(currencyID).size();
                    // win amount from one card
                    cardPrize = roundTwo(prizeInPlayerCurrency / playerPurchasedCards.get(currencyID).size());
                    for (BingoPurchasedCardPart won : playerPurchasedCards.get(currencyID)) {
                        won.setWinAmountPlayerCurrency(roundTwo(cardPrize));
                    }
                }
                // update BingoPurchasedCardParts in database
                calculatePrizeDAO.updateBingoPurchasedCardParts(part.getBingoPurchasedCardParts());
            }
        }
    }

    /**
     * @param boughtCards       - count of bought cards
     * @param requiredCards     - count of cards required to pay player prize amount
     * @param prizeTable        - table to get call prize
     * @param fixedPrizeAmount  - fixed value to return as win amount
     * @param playerPercent     - percent value to return as win amount
     * @param packSize          - count of cards in bingo round pack
     * @param bingoPrizeTypeID  - bingo prize type ID
     * @param priceGrid         - price of pack
     * @param priceValue        - game currency price value
     * @param defaultCurrency   - flag that shows that currency is default
     * @param defaultRate       - default currency rate
     * @param call              - call number
     */
    @Override
    public double getPrizeAmount(Integer playerPercent, Integer requiredCards, Double fixedPrizeAmount, String prizeTable,
                                 int boughtCards, double packSize, int call, double priceGrid, double priceValue, boolean defaultCurrency, String bingoPrizeTypeID, double defaultRate) {
        // Rate stays 1 for the default currency; otherwise it is priceValue/priceGrid, e.g. 10/2 =
        // 5, or 1/defaultRate when priceGrid is 0.
        double rate = 1;
        if (!defaultCurrency) {
            if (priceGrid != 0) {
                rate = priceValue / priceGrid;
            } else {
                rate = 1 / defaultRate;
            }
        }
        double result;

        // Calculate depends on different win amount logic
        // if we have win table we should get amount from it
        if (prizeTable != null && "F".equals(bingoPrizeTypeID)) {
            // Only table and fixed amounts are scaled by rate; value branches already use
            // priceValue.
            result = getPrizeFromTable(prizeTable, call) * rate;
            // if we have win table, and winAmountType is V
        } else if (prizeTable != null && "V".equals(bingoPrizeTypeID)) {
            // packSize is a double, so division is not truncated: 30 bought, 12 required, pack 6,
            // price 0.5, entry 40 gives 30/6*0.5*40/100 = 1.0. requiredCards must be non-null
            // here.
            result = Math.max(boughtCards, requiredCards) / packSize * priceValue * getPrizeFromTable(prizeTable, call) / 100;
            // if we don't have win table and winAmountType is V (value)
        } else if ("V".equals(bingoPrizeTypeID)) {
            // playerPercent and requiredCards are unboxed here and must be non-null.
            result = Math.max(boughtCards, requiredCards) / packSize * priceValue * playerPercent / 100;
        } else {
            // default logic - fixed prize amount
            result = fixedPrizeAmount * rate;
        }
        return roundTwo(result);
    }

    /**
     * Return call prize from prize table
     * @return - Calculated win amount
     */
    private double getPrizeFromTable(String prizeTable, int call) {
        String[] prizeArray = prizeTable.split(";");
        // call is 1-based and must lie between 1 and the number of ';'-separated entries, each of
        // which must parse as a number.
        return Double.parseDouble(prizeArray[call - 1]);
    }

    /**
     * Round double value down to two digits after comma
     * @return - rounded double value
     */
    private static double roundTwo(double value) {
        // new BigDecimal(double) keeps the binary error, e.g. 0.29 is slightly below 0.29.
        // Rounding to five places first stops FLOOR from turning it into 0.28.
        return new BigDecimal(value).setScale(5, RoundingMode.HALF_UP).setScale(2, RoundingMode.FLOOR).doubleValue();
    }

}
