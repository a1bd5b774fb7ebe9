/*
 * Checks a bingo game against a rule that GameRuleReader loads by name. The checks run in order:
 * the rule's own min and max first, then every part must have prize type V, then the game's summed
 * per-part minimum and maximum percents must fall inside the rule's range. Each part's percents
 * form a list with one entry per call, up to the game's bingo game type count. A positive player
 * percent is repeated for every call; otherwise the entries are read from the part's
 * semicolon-separated prize table. The reason for a failure is kept in the mutable lastError
 * field, so the message reflects the latest check run on that instance.
 */
package com.velritra.bingo.rule;

import com.velritra.bingo.rtp.model.Part;
import com.velritra.bingo.rule.model.Game;
import com.velritra.bingo.rule.model.GameRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BingoRuleCheckerImpl implements BingoRuleChecker {
    /**
     * Holds the reason for the latest failed check; it is empty after a passing check because
     * checkGameForRule clears it first.
     */
    private String lastError = "";
    private GameRuleReader gameRuleReader;
    public BingoRuleCheckerImpl(GameRuleReader gameRuleReader) {
        this.gameRuleReader = gameRuleReader;
    }

    @Override
    public boolean checkGameForRule(Game game, String certRuleName) throws Exception {
        GameRule rule = gameRuleReader.getRuleByName(certRuleName);
        lastError = "";
        // A rule whose minimum exceeds its maximum is rejected before the game is looked at; for
        // example, min 90 and max 85 fails whatever the parts hold.
        if(rule.getMinPercentRTP()>rule.getMaxnPercentRTP()) {
            lastError = "error in rule: min > max ("+rule.getMinPercentRTP()+" > "+rule.getMaxnPercentRTP()+")";
            return false;
        }
        // This runs before checkForRule so that lastError names the first non-V part by its
        // 1-based position; the percent builder would only throw with the part's string form.
        boolean partsAreVariable = checkPartsAreVariable(game);
        if(!partsAreVariable) return false; // in lastError already contains an error
        return checkForRule(game, rule);
    }

    @Override
    public String getDiagnosticMessage(Game game, String certRuleName) throws Exception {
        // The boolean is discarded, and the text left in lastError is the result, empty if the
        // game passes; exceptions from loading the rule propagate.
        checkGameForRule(game, certRuleName);
        return lastError;
    }

    @Override
    public int getMaxPossibleRTPForGame(Game game) throws PartIsNotVariableException {
        // Each part's Double is added into an int, so the running sum is truncated after every
        // addition; part maxima 40.6 and 30.6 give 70, not 71.
        int maxValueForAllParts = 0;
        for (int i = 0; i < game.getParts().size(); i++) {
            // getMaxRTPByPart rebuilds the lists for all parts on every iteration, so any non-V
            // part throws here.
            Double max = getMaxRTPByPart(game, i);
            maxValueForAllParts += max;
        }
        return maxValueForAllParts;
    }

    @Override
    public int getMinPossibleRTPForGame(Game game) throws PartIsNotVariableException {
        int minValueForAllParts = 0;
        for (int i = 0; i < game.getParts().size(); i++) {
            Double min = getMinRTPByPart(game, i);
            minValueForAllParts += min;
        }
        return minValueForAllParts;
    }

    private Double getMaxRTPByPart(Game game, int partIndex) throws PartIsNotVariableException {
        List<List<Double>> callSpecificPercentsForParts = getCallSpecificPercentsForParts(game);
        List<Double> partData = callSpecificPercentsForParts.get(partIndex);
        // Collections.max throws NoSuchElementException on an empty list, which is what a game
        // type of zero or less produces.
        return Collections.max(partData);
    }

    private Double getMinRTPByPart(Game game, int partIndex) throws PartIsNotVariableException {
        List<List<Double>> callSpecificPercentsForParts = getCallSpecificPercentsForParts(game);
        List<Double> partData = callSpecificPercentsForParts.get(partIndex);
        return Collections.min(partData);
    }

    // here we need to check that part is variable
    boolean checkPartsAreVariable(Game game) {
        // This is a 1-based position for the message, e.g. "part #2" when the second part has
        // another type; "v" in any case counts as variable.
        int i = 1;
        for (Part part : game.getParts()) {
            if(part.getBingoPrizeTypeID().equalsIgnoreCase("V")) {
                i++;
                continue;
            }
            lastError = "error in parts: part #"+i+" is not Variable (V). Current part type is: "+part.getBingoPrizeTypeID();
            return false;
        }
        return true;
    }

    /**
     * Returns one list per part, in part order, each holding the percent for call indexes 0 to
     * getBingoGameType()-1.
     */
    List<List<Double>> getCallSpecificPercentsForParts(Game game) throws PartIsNotVariableException {
        List<List<Double>> res = new ArrayList<>();
        for (Part part : game.getParts()) {
            if(part.getBingoPrizeTypeID().equalsIgnoreCase("V")) {
                List<Double> callSpecificPercentsForPart = new ArrayList<>();
                // A positive player percent overrides the prize table and is repeated for every
                // call as a whole number; 12 with game type 3 gives [12.0, 12.0, 12.0].
                if(part.getPlayerPercent() != null && part.getPlayerPercent().intValue()>0) {
                    for (int i = 0; i < game.getBingoGameType(); i++) {
                        callSpecificPercentsForPart.add(Double.valueOf(part.getPlayerPercent().intValue()));
                    }
                } else {
                    for (int i = 0; i < game.getBingoGameType(); i++) {
                        // A table with fewer entries than calls throws
                        // ArrayIndexOutOfBoundsException, and a null table throws
                        // NullPointerException.
                        Double prizeOnThisCall = getPrizeFromTable(part.getPrizeTable(),i);
                        callSpecificPercentsForPart.add(prizeOnThisCall);
                    }
                }
                res.add(callSpecificPercentsForPart);
            } else {
                // Also thrown on its own when checkPartsAreVariable was not run first.
                throw new PartIsNotVariableException("Part '"+part+"' is not variable");
            }
        }
        return res;
    }
    private boolean checkForRule(Game game, GameRule rule) {
        try {
            return checkForRuleCrossAllCalls(game, rule);
        } catch (PartIsNotVariableException e) {
            lastError = e.getMessage();
        }
        return false;
    }


    /*
        PART = 0
            call1 = 50
            call2 = 40
            call3 = 10
 */
    private boolean checkForRuleCrossAllCalls(Game game, GameRule rule) throws PartIsNotVariableException {
        // Both bounds are inclusive: a game with a minimum of 85 and a maximum of 95 passes a rule
        // of 85 to 95.
        int minValueForAllParts = getMinPossibleRTPForGame(game);
        int maxValueForAllParts = getMaxPossibleRTPForGame(game);
        if(minValueForAllParts < rule.getMinPercentRTP()) {
            lastError = "Min value for the game is less then rule's min value: "
                    +minValueForAllParts+" < "+rule.getMinPercentRTP();
            return false;
        }
        if(maxValueForAllParts > rule.getMaxnPercentRTP()) {
            lastError = "Max value for the game is greater then rule's max value: "
                    +maxValueForAllParts+" > " +rule.getMaxnPercentRTP();
            return false;
        }
        return true;
    }
    private double getPrizeFromTable(String prizeTable, int call) {
        // Entries are indexed from 0 by call, so "50;40;10" yields 40 for call 1.
        String[] prizeArray = prizeTable.split(";");
        return Double.parseDouble(prizeArray[call]);
    }

}
