package com.pelmezo.ktv;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.EveryLevelEntity;
import com.pelmezo.data.api.entity.MileStoneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The milestone figures of the user centre: where the points stand between two levels (account
 * levels "Lv n", member levels "VIP n"), the badges, and the last milestone loaded. The growth
 * list of a level kind holds, at index n - 1, the points at which level n begins.
 */
public class MilestoneManager {
    public static final MilestoneManager INSTANCE = new MilestoneManager();

    public MileStoneEntity cachedEntity;

    public static MilestoneManager getInstance() {
        return INSTANCE;
    }

    public MileStoneEntity getCachedEntity() {
        return cachedEntity;
    }

    public void setCachedEntity(MileStoneEntity entity) {
        cachedEntity = entity;
    }

    /**
     * The account level on a scale of 10 a level: level 1 starts at 0, the top level sits at
     * (maxLevel - 1) * 10, and points between two thresholds fall in between.
     */
    public float getAccountProgress(MileStoneEntity entity) {
        MileStoneEntity.AccountBean account = entity.getAccount();
        int level = account.getAccountLevel();
        if (level >= account.getMaxLevel()) {
            return (account.getMaxLevel() - 1) * 10f;
        }
        EveryLevelEntity.LevelProgress progress = getLevelProgress(true, entity);
        float span = progress.maxValue - progress.minValue;
        float part = span <= 0 ? 0 : (progress.value - progress.minValue) / span;
        return (Math.max(level, 1) - 1) * 10f + Math.max(0f, Math.min(1f, part)) * 10f;
    }

    /** The points of the current level: from its threshold to the next level's. */
    public EveryLevelEntity.LevelProgress getLevelProgress(boolean account, MileStoneEntity entity) {
        int level = level(account, entity);
        List<Integer> growth = growth(account, entity);
        EveryLevelEntity.LevelProgress progress = new EveryLevelEntity.LevelProgress();
        progress.minValue = threshold(growth, level);
        progress.maxValue = level >= maxLevel(account, entity) ? progress.minValue : threshold(growth, level + 1);
        progress.value = Math.min(points(account, entity), Math.max(progress.maxValue, progress.minValue));
        if (progress.maxValue < progress.minValue) {
            progress.maxValue = progress.minValue;
        }
        return progress;
    }

    /** The current level with the levels beside it and the points still missing to the next. */
    public EveryLevelEntity getLevelInfo(boolean account, MileStoneEntity entity) {
        int level = level(account, entity);
        int max = maxLevel(account, entity);
        EveryLevelEntity.LevelProgress progress = getLevelProgress(account, entity);
        EveryLevelEntity info = new EveryLevelEntity();
        info.preLevel = level(account, level, false);
        info.currentLevel = level(account, level, level >= max);
        info.nextLevel = level >= max ? level(account, level, true) : level(account, level + 1, false);
        info.leftValue = progress.minValue;
        info.rightValue = progress.maxValue;
        info.currentLevelValue = points(account, entity);
        info.desc = level >= max
                ? AppContext.getContext().getString(R.string.mine_milestone_level_full)
                : AppContext.getContext().getString(R.string.mine_milestone_account_level_distance,
                        (int) (progress.maxValue - progress.value), info.nextLevel.name);
        return info;
    }

    /** The badges for the preview row: those obtained first, each group in its given order. */
    public List<MileStoneEntity.BadgesBean.BadgesBeanItem> buildBadgeItems(List<MileStoneEntity.BadgesBean.BadgesBeanItem> badges) {
        List<MileStoneEntity.BadgesBean.BadgesBeanItem> items = new ArrayList<>();
        if (badges == null) {
            return items;
        }
        for (MileStoneEntity.BadgesBean.BadgesBeanItem badge : badges) {
            if (badge.getIsGet() == 1) {
                items.add(badge);
            }
        }
        for (MileStoneEntity.BadgesBean.BadgesBeanItem badge : badges) {
            if (badge.getIsGet() != 1) {
                items.add(badge);
            }
        }
        return items;
    }

    /** Whether a badge has been obtained that was never worn. */
    public boolean hasNewBadge(List<MileStoneEntity.BadgesBean.BadgesBeanItem> badges) {
        if (badges != null) {
            for (MileStoneEntity.BadgesBean.BadgesBeanItem badge : badges) {
                if (badge.getIsGet() == 1 && badge.getIsWorn() == 0 && !badge.isWearing()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Marks the badge of this id as the one worn, and every other as not worn. */
    public void updateWearingBadge(int badgeId, List<MileStoneEntity.BadgesBean.BadgesBeanItem> badges) {
        if (badges == null) {
            return;
        }
        for (MileStoneEntity.BadgesBean.BadgesBeanItem badge : badges) {
            badge.setWearing(badge.getId() == badgeId);
        }
    }

    /** The badge of this id, or null. */
    public MileStoneEntity.BadgesBean.BadgesBeanItem getBadge(int badgeId, List<MileStoneEntity.BadgesBean.BadgesBeanItem> badges) {
        if (badges != null) {
            for (MileStoneEntity.BadgesBean.BadgesBeanItem badge : badges) {
                if (badge.getId() == badgeId) {
                    return badge;
                }
            }
        }
        return null;
    }

    public static EveryLevelEntity.Level level(boolean account, int value, boolean full) {
        EveryLevelEntity.Level level = new EveryLevelEntity.Level();
        level.name = (account ? "Lv" : "VIP") + value;
        level.value = value;
        level.isFullLevel = full;
        return level;
    }

    public static int level(boolean account, MileStoneEntity entity) {
        return account ? entity.getAccount().getAccountLevel() : entity.getVip().getVipLevel();
    }

    public static int maxLevel(boolean account, MileStoneEntity entity) {
        return account ? entity.getAccount().getMaxLevel() : entity.getVip().getMaxLevel();
    }

    public static int points(boolean account, MileStoneEntity entity) {
        return account ? entity.getAccount().getAccountPoints() : entity.getVip().getVipPoints();
    }

    public static List<Integer> growth(boolean account, MileStoneEntity entity) {
        return account ? entity.getAccount().getGrowUp() : entity.getVip().getGrowUpList();
    }

    /** The points at which the level begins; 0 for level 1 or below, or past the list. */
    public static float threshold(List<Integer> growth, int level) {
        if (growth == null || level < 1 || growth.isEmpty()) {
            return 0;
        }
        return growth.get(Math.min(level, growth.size()) - 1);
    }
}
