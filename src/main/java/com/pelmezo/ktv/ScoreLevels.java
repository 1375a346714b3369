package com.pelmezo.ktv;

/**
 * The level a score earns: S from 90, A from 80, B from 70, C from 60, else D.
 */
public final class ScoreLevels {
    private ScoreLevels() {
    }

    public static String computeLevel(double score) {
        if (score >= 90) {
            return "S";
        } else if (score >= 80) {
            return "A";
        } else if (score >= 70) {
            return "B";
        } else if (score >= 60) {
            return "C";
        }
        return "D";
    }
}
