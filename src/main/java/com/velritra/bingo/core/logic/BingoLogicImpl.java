/*
 * Scores a bingo round from fixed-width strings: a card holds two characters per cell, the called
 * numbers hold two characters per call in call order, and a pattern holds one character per cell,
 * where '1' marks a needed cell; several patterns may be joined with one separator character
 * between them. fillWinningNumbersInCards runs getCardWinningCall for every pattern and card; that
 * method splits the pattern string and keeps the smallest getWinningCallPattern result.
 * getWonCards then marks, per part number, the records with the lowest call.
 * get_quick_winning_numbers stands apart and filters the called numbers by the ball ranges the
 * patterns use.
 */
package com.velritra.bingo.core.logic;

import com.velritra.bingo.core.logic.models.BingoPurchasedCard;
import com.velritra.bingo.core.logic.models.BingoPurchasedCardParts;
import com.velritra.bingo.core.logic.models.Pattern;

import java.util.ArrayList;
import java.util.List;

public class BingoLogicImpl implements BingoLogic {

    @Override
    public List<BingoPurchasedCardParts> fillWinningNumbersInCards(List<BingoPurchasedCard> cards,
                                                                   List<Pattern> patterns,
                                                                   String roundWinningNumbers) {

        // Records are added pattern by pattern, then card by card, so the result holds
        // patterns.size() times cards.size() entries in that order.
        List<BingoPurchasedCardParts> bingoPurchasedCardParts = new ArrayList<>();

        // calculate winning numbers for each card and patterns
        for (Pattern pattern : patterns) {
            for (BingoPurchasedCard card : cards) {
                int winningCall = getCardWinningCall(card.getCardNumbers(), roundWinningNumbers, pattern.getPatternNumbers());
                // The card keeps only the latest value, so after the loops it holds the call for
                // the last pattern; the values for other patterns exist only in the returned
                // records.
                card.setWinningCall(winningCall);

                BingoPurchasedCardParts bingoPurchasedCardPart = new BingoPurchasedCardParts(card.getPurchasedCardID(),
                        winningCall, pattern.getBingoRoundID(), pattern.getPartNumber());

                bingoPurchasedCardParts.add(bingoPurchasedCardPart);
            }
        }
        return bingoPurchasedCardParts;
    }

    @Override
    public int getWinningCallPattern(String p_card_numbers, String p_winning_numbers, String p_pattern_numbers) {
        // Marks that no needed ball has been seen yet; it is never returned, because the check
        // below turns it into an exception.
        int result = -99999;
        // The semicolons make the later lookup match whole two-digit balls only: needed '05' and
        // '12' joined without them as '0512' would wrongly contain '51'.
        String v_need_balls = ";";
        int v_win_positions = p_winning_numbers.length() / 2;
        int v_card_positions = p_card_numbers.length() / 2;

        /* prepare bolls to win - from card & pattern */
        for (int i_pos = 1; i_pos <= v_card_positions; i_pos++) {
            String v1 = substr(p_card_numbers, (i_pos - 1) * 2 + 1, 2);
            String v2 = substr(p_pattern_numbers, i_pos, 1);
            // A card cell of '00' is skipped even when the pattern marks it, so that cell needs no
            // ball; the pattern index is i_pos while the card cell starts at (i_pos-1)*2+1.
            if (!v1.equals("00") && v2.equals("1")) {
                v_need_balls = v_need_balls + substr(p_card_numbers, (i_pos - 1) * 2 + 1, 2) + ";";
            }
        }

        /* Wining Call calculation*/
        for (int i_win_pos = v_win_positions; i_win_pos >= 1; i_win_pos--) {
            // Scanning from the last call backwards, the first needed ball found is the latest
            // call among the needed balls. Example: needed ';05;12;' and called '120705' give
            // calls 1='12', 2='07', 3='05'; the scan stops at position 3, so the result is 3.
            String v1 = substr(p_winning_numbers, (i_win_pos - 1) * 2 + 1, 2);
            if (v_need_balls.indexOf(';' + v1 + ";") >= 0) {
                result = i_win_pos;
                break;
            }
        }

        // Reached when no called ball is a needed ball, which includes a pattern that marks no
        // nonzero cell.
        if (result == -99999) {
            // none of the needed balls was called
            throw new RuntimeException("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! GetWinningCallPattern return null");
        }
        return result;
    }

    @Override
    public int getCardWinningCall(String p_card_numbers, String p_winning_numbers, String p_pattern_numbers) {

        // Starts above any real call index so that the first sub-pattern's result replaces it; it
        // is returned unchanged only when the pattern string has fewer than two characters.
        int result = 99999999;
        int v_pattern_start;
        String v_pattern_numbers;
        int v_win; // winning call
        int v_card_positions = p_card_numbers.length() / 2;
        v_pattern_start = 0;
        while (v_pattern_start + 1 < p_pattern_numbers.length()) {
            v_pattern_numbers = substr(p_pattern_numbers, v_pattern_start + 1, v_card_positions);

            // Each sub-pattern is as long as the card has cells, and the extra 1 skips the
            // separator. Example: a 25-cell card and a 51-character pattern string give starts 0
            // and 26, and then 52 ends the loop.
            v_pattern_start = v_pattern_start + v_card_positions + 1;


            // A sub-pattern with no called needed ball throws, which aborts the whole card.
            v_win = getWinningCallPattern(p_card_numbers, p_winning_numbers, v_pattern_numbers);
            // Keeping the minimum means the card completes the pattern as soon as any one of its
            // sub-patterns is complete.
            if (v_win < result) {
                result = v_win;
            }
        }
        return result;
    }

    @Override
    public List<BingoPurchasedCardParts> getWonCards(List<BingoPurchasedCardParts> cards, List<Pattern> patterns) {

        // calculateWinners sets won on the given records in place, so the caller's list is changed
        // as well as filtered.
        calculateWinners(patterns, cards);
        return extractWonCards(cards);
    }

    private List<BingoPurchasedCardParts> extractWonCards(List<BingoPurchasedCardParts> bingoPurchasedCardParts) {
        List<BingoPurchasedCardParts> wonCards = new ArrayList<>();

        for (BingoPurchasedCardParts bingoPurchasedCardPart : bingoPurchasedCardParts) {
            if (bingoPurchasedCardPart.isWon()) {
                wonCards.add(bingoPurchasedCardPart);
            }
        }
        return wonCards;
    }

    @Override
    public String get_quick_winning_numbers(List<Pattern> patterns, String p_winning_numbers) {
        int[] v_used_columns = {0, 0, 0, 0, 0};
        int ii;
        int v_pos;

        // Fixed at 25 cells here, while getCardWinningCall takes the width from the card.
        int v_pattern_size = 25;
        String v_pattern_numbers;
        for (Pattern pattern : patterns) {
            for (v_pos = 0; v_pos + 1 < pattern.getPatternNumbers().length(); v_pos += v_pattern_size + 1) {

                v_pattern_numbers = substr(pattern.getPatternNumbers(), v_pos + 1, v_pattern_size);
                for (ii = 0; ii < v_pattern_size; ii++) {
                    // Cell 12 is the centre of a 25-cell grid and is never counted, so a pattern
                    // that uses only that cell marks no range.
                    if (substr(v_pattern_numbers, ii + 1, 1).equals("1") && ii != 12) {
                        // Each run of five cells maps to one range, 0..4.
                        int index = ii / 5;
                        // Example: cell 7 gives index 1, and cells 0 to 4 give index 0.
                        v_used_columns[index] = 1;
                    }
                }
            }
        }

        // Ranges flagged 1 keep their balls; ranges still 0 are stripped from the called numbers.
        return removeUnUsedValues(p_winning_numbers, v_used_columns);
    }

    String removeUnUsedValues(String v_winning_numbers, int[] usedColumns) {
        int length = v_winning_numbers.length() / 2;
        // split the winning numbers into two-digit balls
        List<String> arrayOfBalls = new ArrayList<>(75);
        for (int nn_call = 1; nn_call <= length; nn_call++) {
            String ball = substr(v_winning_numbers, (nn_call - 1) * 2 + 1, 2);
            arrayOfBalls.add(ball);
        }

        Integer ii;
        for (int i = 0; i < usedColumns.length; i++)
            if (usedColumns[i] == 0)
                for (ii = i * 15 + 1; ii <= i * 15 + 15; ii++) {
                    String ball;
                    if (ii < 10) {
                        // Zero-padding makes single digits match the two-character ball format, so
                        // 7 becomes '07'.
                        ball = "0" + ii;
                    } else {
                        ball = ii.toString();
                    }
                    // remove(Object) drops only the first equal entry and does nothing when that
                    // ball was not called.
                    arrayOfBalls.remove(ball);
                }

        // The remaining balls keep their call order and are joined back with no separator.
        return String.join("", arrayOfBalls);
    }

    private String substr(final String myString, int start, final int length) {
        //we use 1 as starting value but java use 0 as default
        start = start - 1;
        return myString.substring(start, Math.min(start + length, myString.length()));
    }

    private void calculateWinners(List<Pattern> patterns, List<BingoPurchasedCardParts> bingoPurchasedCardParts) {
        // loop by patterns find winners by min winning call
        for (Pattern pattern : patterns) {
            // Records are matched to the pattern by part number only, not by round ID.
            int minWinningCallByPart = getMinWinningCallByPart(bingoPurchasedCardParts, pattern);
            markWonCards(bingoPurchasedCardParts, minWinningCallByPart, pattern);
        }
    }

    private void markWonCards(List<BingoPurchasedCardParts> bingoPurchasedCardParts, int minWinningCallByPart, Pattern pattern) {
        for (BingoPurchasedCardParts bingoPurchasedCardPart : bingoPurchasedCardParts) {
            if (pattern.getPartNumber() == bingoPurchasedCardPart.getPartNumber()) {
                // Every record that ties the minimum is marked, so several cards can win one part.
                if (minWinningCallByPart == bingoPurchasedCardPart.getWinningCall()) {
                    bingoPurchasedCardPart.setWon(true);
                }
            }
        }
    }

    private int getMinWinningCallByPart(List<BingoPurchasedCardParts> bingoPurchasedCardParts, Pattern pattern) {
        // Stays 9999 when no record has this part number.
        int minWinningCallByPart = 9999;
        for (BingoPurchasedCardParts bingoPurchasedCardPart : bingoPurchasedCardParts) {
            if (pattern.getPartNumber() == bingoPurchasedCardPart.getPartNumber()) {
                if (minWinningCallByPart > bingoPurchasedCardPart.getWinningCall()) {
                    minWinningCallByPart = bingoPurchasedCardPart.getWinningCall();
                }
            }
        }
        return minWinningCallByPart;
    }

}
