/*
 * Holds the list of combination strings read from the server's JSON; it stays null when the reply
 * has no "combinations" key.
 */
package com.symelia.kujundusandroidloto;

import java.util.List;

/**
 * Gson model of the predictions server's answer: {"combinations": ["...", ...]}.
 */
public class CombinationsResponse {
    private List<String> combinations;

    public List<String> getCombinations() {
        return combinations;
    }
}
