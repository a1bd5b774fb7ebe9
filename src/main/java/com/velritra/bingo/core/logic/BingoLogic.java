/*
 * Contract for scoring a bingo round from encoded strings: the call at which a card completes a
 * pattern, one result record per card and pattern, the lowest-call winners for each part, and the
 * called numbers trimmed to the ball ranges the patterns touch.
 */
package com.velritra.bingo.core.logic;

import com.velritra.bingo.core.logic.models.BingoPurchasedCard;
import com.velritra.bingo.core.logic.models.BingoPurchasedCardParts;
import com.velritra.bingo.core.logic.models.Pattern;

import java.util.List;

public interface BingoLogic {
    int getWinningCallPattern(String p_card_numbers, String p_winning_numbers, String p_pattern_numbers);

    int getCardWinningCall(String p_card_numbers, String p_winning_numbers, String p_pattern_numbers);

    String get_quick_winning_numbers(List<Pattern> patterns, String winningNumbers);

    List<BingoPurchasedCardParts> fillWinningNumbersInCards(List<BingoPurchasedCard> cards, List<Pattern> patterns, String roundWinningNumbers);

    List<BingoPurchasedCardParts> getWonCards(List<BingoPurchasedCardParts> cards, List<Pattern> patterns);
}
