/*
 * Contract for checking a bingo game's RTP against a named rule, giving its RTP bounds, and
 * explaining why a check failed.
 */
package com.velritra.bingo.rule;

import com.velritra.bingo.rule.model.Game;

public interface BingoRuleChecker {
    boolean checkGameForRule(Game game, String ruleName) throws Exception;
    int getMinPossibleRTPForGame(Game game) throws PartIsNotVariableException;
    int getMaxPossibleRTPForGame(Game game) throws PartIsNotVariableException;
    String getDiagnosticMessage(Game game, String rulename) throws  Exception;

    }
