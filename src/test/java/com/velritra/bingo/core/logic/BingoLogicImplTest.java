/*
 * Pins BingoLogicImpl's behaviour on small literal data: the winning call of one pattern, the
 * smallest call over sub-patterns separated by ";", filtering calls by pattern ranges, building
 * card parts and choosing winners. Cards and calls are strings of two-digit balls, and patterns
 * hold a 1 or 0 for each cell.
 */
package com.velritra.bingo.core.logic;

import com.velritra.bingo.core.logic.models.BingoPurchasedCard;
import com.velritra.bingo.core.logic.models.BingoPurchasedCardParts;
import com.velritra.bingo.core.logic.models.Pattern;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class BingoLogicImplTest {

    private final BingoLogicImpl logic = new BingoLogicImpl();

    @Test
    public void winningCallIsTheLatestCalledBallThePatternNeeds() {
        // The calls are 12, 03, 07, and the pattern needs 07 and 12, so the later of the two, 07,
        // fixes the result at call 3.
        assertEquals(3, logic.getWinningCallPattern("0712", "120307", "11"));
        // whole balls only: the called 71 is not read out of the needed 07 and 17
        assertEquals(2, logic.getWinningCallPattern("0717", "071771", "11"));
        // a "00" cell is never needed, even when 00 is called
        assertEquals(1, logic.getWinningCallPattern("0012", "1200", "11"));
        // Needed ball 07 is never called, so the method throws instead of returning a call.
        assertThrows(RuntimeException.class, () -> logic.getWinningCallPattern("0712", "0102", "11"));
    }

    @Test
    public void cardWinningCallIsTheSmallestOverSubPatterns() {
        // the first sub-pattern needs 07 (call 3), the second 12 (call 1)
        assertEquals(1, logic.getCardWinningCall("0712", "120307", "10;01"));
        // A one-cell sub-pattern against this two-cell card yields 99999999 rather than an
        // exception.
        assertEquals(99999999, logic.getCardWinningCall("0712", "120307", "1"));
    }

    @Test
    public void quickWinningNumbersDropBallsOfUnusedRanges() {
        // cell 0 marks range 01..15; cell 12, the middle, marks none
        String pattern = "1" + "0".repeat(11) + "1" + "0".repeat(12);
        List<Pattern> patterns = Arrays.asList(new Pattern(pattern, "P", 1, 1));
        // Of the calls 01, 16, 31, 46, 61, 15, only 01 and 15 fall in the marked range, and they
        // keep their call order.
        assertEquals("0115", logic.get_quick_winning_numbers(patterns, "011631466115"));
    }

    @Test
    public void fillsOnePartPerPatternAndCardPatternMajor() {
        List<BingoPurchasedCard> cards = Arrays.asList(new BingoPurchasedCard(10, "0712"), new BingoPurchasedCard(20, "1203"));
        List<Pattern> patterns = Arrays.asList(new Pattern("10", "P", 5, 1), new Pattern("01", "P", 5, 2));

        // Card 10 holds 07, 12 and card 20 holds 12, 03. Pattern 10 needs the first cell and 01
        // the second, so against calls 12, 03, 07 they give 3, 1, 1 and 2.
        List<BingoPurchasedCardParts> parts = logic.fillWinningNumbersInCards(cards, patterns, "120307");

        // The result is pattern-major, all cards for part 1 and then all for part 2, and each
        // carries the pattern's round ID 5.
        assertEquals(4, parts.size());
        long[] cardIDs = {10, 20, 10, 20};
        int[] partNumbers = {1, 1, 2, 2};
        int[] calls = {3, 1, 1, 2};
        for (int i = 0; i < 4; i++) {
            assertEquals(cardIDs[i], parts.get(i).getBingoPurchasedCardID());
            assertEquals(partNumbers[i], parts.get(i).getPartNumber());
            assertEquals(calls[i], parts.get(i).getWinningCall());
            assertEquals(5, parts.get(i).getBingoRoundID());
        }
    }

    @Test
    public void lowestCallPerPartNumberWinsAndTiesAllWin() {
        BingoPurchasedCardParts late = new BingoPurchasedCardParts(1, 5, 1, 1);
        BingoPurchasedCardParts tieA = new BingoPurchasedCardParts(2, 3, 1, 1);
        BingoPurchasedCardParts tieB = new BingoPurchasedCardParts(3, 3, 1, 1);
        BingoPurchasedCardParts otherPart = new BingoPurchasedCardParts(4, 4, 1, 2);
        List<Pattern> patterns = Arrays.asList(new Pattern("1", "P", 1, 1), new Pattern("1", "P", 1, 2));

        // Calls are compared only within a part number, so otherPart wins part 2 at call 4
        // although it is later than the ties. Winners keep input order and get isWon set.
        List<BingoPurchasedCardParts> won = logic.getWonCards(Arrays.asList(late, tieA, tieB, otherPart), patterns);

        assertEquals(Arrays.asList(tieA, tieB, otherPart), won);
        assertFalse(late.isWon());
        assertTrue(otherPart.isWon());
    }
}
