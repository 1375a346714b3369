package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * @description 每一个等级实体类
 */
@Keep
public class EveryLevelEntity {
    public String desc;
    public Level preLevel;//前一个等级
    public Level currentLevel;//当前等级
    public Level nextLevel;//下一个等级
    public float leftValue;//左侧的值
    public float rightValue;//右侧的值
    public float currentLevelValue;//当前等级的值

    @Keep
    public static class Level {
        /**
         * Defaults to false, so only an explicit true marks the top level.
         */
        public boolean isFullLevel = false;//是否是满级
        public String name;//level/vip等级的名称
        public float value;//level的值，如果是vip则value表示vip等级
    }

    /**
     * Separate min, max and current triple; EveryLevelEntity holds no field of this type.
     */
    @Keep
    public static class LevelProgress {
        public float minValue;//最小值
        public float maxValue;//最大值
        public float value;//当前值
    }
}
