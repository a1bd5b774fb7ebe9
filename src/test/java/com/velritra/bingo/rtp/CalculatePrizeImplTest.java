/*
 * Checks CalculatePrizeImpl at two levels: getPrizeAmount as a pure function of its arguments for
 * each prize type, and calculatePlayerPrizeAmounts end to end. The second uses an inline DAO that
 * supplies parts and prices and records every list written back.
 */
package com.velritra.bingo.rtp;

import com.velritra.bingo.rtp.dao.CalculatePrizeDAO;
import com.velritra.bingo.rtp.model.BingoPurchasedCardPart;
import com.velritra.bingo.rtp.model.Part;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class CalculatePrizeImplTest {

    private final CalculatePrizeImpl calculatePrize = new CalculatePrizeImpl();

    @Test
    public void prizeAmountPerPrizeTypeAndRate() {
        // F: table entry of the 1-based call times rate priceValue/priceGrid = 10/2
        assertEquals(100.0, calculatePrize.getPrizeAmount(null, null, null, "10;20;30", 0, 6, 2, 2, 10, false, "F", 4), 0);
        // V with table: max(30, 12) / 6 * 0.5 * 40 / 100
        assertEquals(1.0, calculatePrize.getPrizeAmount(null, 12, null, "10;40", 30, 6, 2, 1, 0.5, true, "V", 1), 0);
        // V with player percent: max(10, 30) / 6 * 0.5 * 40 / 100
        assertEquals(1.0, calculatePrize.getPrizeAmount(40, 30, null, null, 10, 6, 1, 1, 0.5, true, "V", 1), 0);
        // fixed amount times rate, floored to two decimals
        assertEquals(15.0, calculatePrize.getPrizeAmount(null, null, 3.0, null, 0, 6, 1, 2, 10, false, "X", 1), 0);
        // With the flag true, the same fixed amount is not scaled by 10/2: 1.239 comes out as
        // 1.23, cut down rather than rounded to 1.24.
        assertEquals(1.23, calculatePrize.getPrizeAmount(null, null, 1.239, null, 0, 6, 1, 2, 10, true, "X", 1), 0);
        // with priceGrid 0 the rate is 1/defaultRate
        assertEquals(2.5, calculatePrize.getPrizeAmount(null, null, null, "10", 0, 6, 1, 0, 10, false, "F", 4), 0);
    }

    @Test
    public void roundPayoutSharesThePrizePerCardAndPerCurrency() {
        BingoPurchasedCardPart first = cardPart(1);
        BingoPurchasedCardPart second = cardPart(1);
        BingoPurchasedCardPart foreign = cardPart(2);
        // One part pays a fixed 10 to three winners, two in default currency 1 and one in currency
        // 2.
        Part paid = new Part(7, null, null, 10.0, null, 0, 6, 1, 2, "X", 1, Arrays.asList(first, second, foreign));
        // The DAO also returns this part, which has no winners.
        Part unwon = new Part(7, null, null, 10.0, null, 0, 6, 1, 2, "X", 2, new ArrayList<>());
        List<List<BingoPurchasedCardPart>> written = new ArrayList<>();
        calculatePrize.setCalculatePrizeDAO(new CalculatePrizeDAO() {
            public double getPriceValue(long roundID, long currencyID) {
                // Prices 2 and 6 make currency 2 worth three times the default per card.
                return currencyID == 1 ? 2 : 6;
            }

            public double getDefaultRate(long currencyID) {
                return 1;
            }

            public boolean isDefaultCurrency(long currencyID) {
                return currencyID == 1;
            }

            public void updateBingoPurchasedCardParts(List<BingoPurchasedCardPart> bingoPurchasedCardParts) {
                written.add(bingoPurchasedCardParts);
            }

            public List<Part> getParts(long bingoRoundID) {
                return bingoRoundID == 7 ? Arrays.asList(paid, unwon) : Collections.emptyList();
            }
        });

        calculatePrize.calculatePlayerPrizeAmounts(7);

        // 10 over 3 cards rounds down to 3.33 each, in both currencies; currency 2 pays 10 * 6/2 / 3
        for (BingoPurchasedCardPart cardPart : paid.getBingoPurchasedCardParts()) {
            assertEquals(3.33, cardPart.getWinAmount(), 0);
        }
        assertEquals(3.33, first.getWinAmountPlayerCurrency(), 0);
        assertEquals(3.33, second.getWinAmountPlayerCurrency(), 0);
        assertEquals(10.0, foreign.getWinAmountPlayerCurrency(), 0);
        // There is exactly one write, of the paid part's own list object, so the unwon part causes
        // no update and the amounts are set on the existing objects.
        assertEquals(1, written.size());
        assertSame(paid.getBingoPurchasedCardParts(), written.get(0));
    }

    /**
     * Only the currency is set; the card ID and both amounts stay at their defaults until the
     * calculator fills the amounts in.
     */
    private static BingoPurchasedCardPart cardPart(long currencyID) {
        BingoPurchasedCardPart cardPart = new BingoPurchasedCardPart();
        cardPart.setCurrencyID(currencyID);
        return cardPart;
    }
}
