/*
 * Checked exception signalling that a game part's prize type is not V.
 */
package com.velritra.bingo.rule;

public class PartIsNotVariableException extends Exception {
    public PartIsNotVariableException(String message) {
        super(message);
    }
}
