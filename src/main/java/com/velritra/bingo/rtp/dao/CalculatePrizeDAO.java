/*
 * CalculatePrizeImpl calls getParts for a round, runs the three currency lookups once per currency
 * group, and passes the card parts with their win amounts to updateBingoPurchasedCardParts.
 */
package com.velritra.bingo.rtp.dao;

import com.velritra.bingo.rtp.model.BingoPurchasedCardPart;
import com.velritra.bingo.rtp.model.Part;

import java.util.List;

public interface CalculatePrizeDAO {

    double getPriceValue(long roundID, long currencyID);

    double getDefaultRate(long currencyID);

    boolean isDefaultCurrency(long currencyID);

    void updateBingoPurchasedCardParts(List<BingoPurchasedCardPart> bingoPurchasedCardParts);

    List<Part> getParts(long bingoRoundID);
}
