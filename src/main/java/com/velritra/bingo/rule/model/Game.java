package com.velritra.bingo.rule.model;

import com.velritra.bingo.rtp.model.Part;

import java.util.List;

/**
 * A game's prize parts; bingoGameType is the number of calls, so how many per-call percentages
 * each part gets.
 */
public class Game {
    private List<Part> parts;
    private int bingoGameType;

    public Game(List<Part> parts, int bingoGameType) {
        this.parts = parts;
        this.bingoGameType = bingoGameType;
    }

    public List<Part> getParts() {
        return parts;
    }

    public int getBingoGameType() {
        return bingoGameType;
    }
}
