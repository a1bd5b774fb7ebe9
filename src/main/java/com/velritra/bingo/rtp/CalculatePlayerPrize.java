package com.velritra.bingo.rtp;

/**
 * Implemented by CalculatePrizeImpl, which writes per-card win amounts through the DAO.
 */
public interface CalculatePlayerPrize {

    /**
     * Calculates all purchased card parts for the specific bingo round
     * This method should be called when bingo round is ended
     * @param bingoRoundID - bingo round ID to calculate
     */
    void calculatePlayerPrizeAmounts(long bingoRoundID);
}
