package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * One entry of the singing score ranking ("stb/carplay/sing/rank").
 */
@Keep
public class ScoreRecordEntity {
}
