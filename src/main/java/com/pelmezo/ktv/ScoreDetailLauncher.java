package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.carplay.score.R;
import com.pelmezo.data.api.entity.ScoreRecordEntity;

/**
 * Opens the detail of one score record: the song, its singer, the score, level and when it was
 * sung.
 */
public class ScoreDetailLauncher {
    public final Context context;
    public ScoreRecordEntity entity;

    public ScoreDetailLauncher(Context context) {
        this.context = context;
    }

    public void setEntity(ScoreRecordEntity entity) {
        this.entity = entity;
    }

    public void start() {
        if (entity == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(entity.getSingerName());
        dialog.setContent(ScoreResultDialog.ScoreFormat.describe(context, entity) + "\n"
                + DateUtil.format(entity.getCreateTime(), "yyyy-MM-dd HH:mm"));
        dialog.setPositiveButton(context.getString(R.string.score_got_it), null);
        dialog.show();
    }
}
