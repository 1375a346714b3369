package com.pelmezo.ktv;

/**
 * Hands ScoreGradeManager the host its results show over.
 */
public class ScoreHostProvider {
    private static final ScoreHostProvider INSTANCE = new ScoreHostProvider();
    public ScoreHost host = new ScoreHost();

    public static ScoreHostProvider getInstance() {
        return INSTANCE;
    }

    public ScoreHost getHost() {
        return host;
    }
}
