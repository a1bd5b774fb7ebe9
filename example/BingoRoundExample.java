/*
 * Runs one round end to end around a single list, parts, that three steps share. BingoLogicImpl
 * turns the card numbers, patterns and call string into card parts with winning calls and picks
 * the winners, and the loop over patterns turns those winners into Part records. The inline DAO
 * hands that same list to CalculatePrizeImpl, which writes win amounts into its card parts for the
 * printing loop to read. The list, wrapped in a Game, is then checked by BingoRuleCheckerImpl
 * against a rule read from disk.
 */
import com.velritra.bingo.core.logic.BingoLogicImpl;
import com.velritra.bingo.core.logic.models.BingoPurchasedCard;
import com.velritra.bingo.core.logic.models.BingoPurchasedCardParts;
import com.velritra.bingo.core.logic.models.Pattern;
import com.velritra.bingo.rtp.CalculatePrizeImpl;
import com.velritra.bingo.rtp.dao.CalculatePrizeDAO;
import com.velritra.bingo.rtp.model.BingoPurchasedCardPart;
import com.velritra.bingo.rtp.model.Part;
import com.velritra.bingo.rule.BingoRuleCheckerImpl;
import com.velritra.bingo.rule.GameRuleReader;
import com.velritra.bingo.rule.model.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One bingo round as a caller runs it: winning calls and winners, the prize of each won card part,
 * and a check of the game against the rule in example/cert_configs/example.conf.
 */
public class BingoRoundExample {

    static final long ROUND_ID = 1;
    /**
     * Balls are two characters each, so this is eight calls, numbered from 1 in this order: 07,
     * 12, 23, 31, 05, 09, 33, 44.
     */
    static final String CALLS = "0712233105093344";

    public static void main(String[] args) throws Exception {
        BingoLogicImpl logic = new BingoLogicImpl();
        List<BingoPurchasedCard> cards = Arrays.asList(new BingoPurchasedCard(101, "07122331"),
                new BingoPurchasedCard(102, "12070509"), new BingoPurchasedCard(103, "23313344"));
        // part 1 needs the first two cells of a card, part 2 the whole card
        List<Pattern> patterns = Arrays.asList(new Pattern("1100", "LINE", ROUND_ID, 1),
                new Pattern("1111", "FULL", ROUND_ID, 2));
        // By the rule the logic tests pin down, pattern 1100 is met at call 2 by cards 101 and 102
        // and at call 4 by card 103. The full card is met at call 4 by card 101, at call 6 by card
        // 102 (for 09) and at call 8 by card 103 (for 44).
        List<BingoPurchasedCardParts> cardParts = logic.fillWinningNumbersInCards(cards, patterns, CALLS);
        // Within each part number the lowest call wins and ties all win, so this keeps cards 101
        // and 102 for part 1 and card 101 alone for part 2.
        List<BingoPurchasedCardParts> wonCards = logic.getWonCards(cardParts, patterns);

        // part 1 pays 20% of the cards sold, part 2 the percent of its winning call in the table
        List<Part> parts = new ArrayList<>();
        for (Pattern pattern : patterns) {
            List<BingoPurchasedCardPart> won = new ArrayList<>();
            // Stays 0 when no card won this pattern, and that 0 then goes into the Part.
            int call = 0;
            for (BingoPurchasedCardParts wonCard : wonCards) {
                if (wonCard.getPartNumber() == pattern.getPartNumber()) {
                    BingoPurchasedCardPart cardPart = new BingoPurchasedCardPart();
                    cardPart.setBingoPurchasedCardID(wonCard.getBingoPurchasedCardID());
                    // card 102 is bought in currency 2, the others in the default currency 1
                    cardPart.setCurrencyID(wonCard.getBingoPurchasedCardID() == 102 ? 2 : 1);
                    won.add(cardPart);
                    // All winners of one part share its lowest call, so overwriting this for each
                    // winner still ends at 2 for part 1 and 4 for part 2.
                    call = wonCard.getWinningCall();
                }
            }
            boolean line = pattern.getPartNumber() == 1;
            parts.add(new Part(ROUND_ID, line ? 20 : null, cards.size(), null, line ? null : "60;50;40;30;20;10;5;5",
                    cards.size(), 1, call, 1.0, "V", pattern.getPartNumber(), won));
        }

        CalculatePrizeImpl calculatePrize = new CalculatePrizeImpl();
        // the caller's DAO: currency 1 is the default, currency 2 prices a card at 2.5
        calculatePrize.setCalculatePrizeDAO(new CalculatePrizeDAO() {
            public double getPriceValue(long roundID, long currencyID) {
                return currencyID == 1 ? 1.0 : 2.5;
            }

            public double getDefaultRate(long currencyID) {
                return currencyID == 1 ? 1.0 : 2.5;
            }

            public boolean isDefaultCurrency(long currencyID) {
                return currencyID == 1;
            }

            public void updateBingoPurchasedCardParts(List<BingoPurchasedCardPart> bingoPurchasedCardParts) {
                System.out.println("stored " + bingoPurchasedCardParts.size() + " card part(s)");
            }

            public List<Part> getParts(long bingoRoundID) {
                // Returns the very list the loop filled, so the amounts the calculator sets land
                // on the objects that the printing loop reads next.
                return bingoRoundID == ROUND_ID ? parts : new ArrayList<>();
            }
        });
        calculatePrize.calculatePlayerPrizeAmounts(ROUND_ID);
        for (Part part : parts) {
            for (BingoPurchasedCardPart won : part.getBingoPurchasedCardParts()) {
                System.out.println("part " + part.getPartNumber() + ", call " + part.getCall() + ": card "
                        + won.getBingoPurchasedCardID() + " wins " + won.getWinAmount() + " (round currency), "
                        + won.getWinAmountPlayerCurrency() + " (currency " + won.getCurrencyID() + ")");
            }
        }

        // Sixteen characters at two per ball give 8 calls, one for each entry of part 2's table.
        Game game = new Game(parts, CALLS.length() / 2);
        BingoRuleCheckerImpl checker = new BingoRuleCheckerImpl(new GameRuleReader("example"));
        // The bounds are the lowest and highest per-call total across the parts: part 1 adds 20 on
        // every call and part 2 adds between 5 and 60, giving 25..80.
        System.out.println("rule 'example' passed: " + checker.checkGameForRule(game, "example")
                + ", RTP " + checker.getMinPossibleRTPForGame(game) + ".." + checker.getMaxPossibleRTPForGame(game)
                + ", diagnostic: '" + checker.getDiagnosticMessage(game, "example") + "'");
    }
}
