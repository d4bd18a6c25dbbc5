/*
 * Holds a nested enum with a single constant, a.
 */
package com.dalnezo;

public class a_2 {

    /**
     * Options of the game-service start, handed to SdkConfig.Builder.c.
     */
    public enum a_3 {
        a
    }
}
