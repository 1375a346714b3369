package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.carplay.score.R;
import com.pelmezo.data.api.entity.ScoreRecordEntity;

/**
 * The score of the song just sung, with its level; its button closes it and runs the close action
 * (the next song).
 */
public class ScoreResultDialog extends CommonDialog {
    public Runnable closeAction;

    public ScoreResultDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.score_score_title));
        setPositiveButton(context.getString(R.string.score_next_song), (dialog, which) -> runClose());
        setOnCancelListener(dialog -> runClose());
    }

    public final void runClose() {
        if (closeAction != null) {
            ExecutorHelper.getExecutor().execute(closeAction);
            closeAction = null;
        }
    }

    public void setOnCloseAction(Runnable action) {
        this.closeAction = action;
    }

    public void setScoreRecord(ScoreRecordEntity record) {
        setContent(ScoreFormat.describe(getContext(), record));
    }

    /**
     * "《song》 Score 87.4 Score level name: A", as both result dialogs show it.
     */
    public static final class ScoreFormat {
        private ScoreFormat() {
        }

        public static String describe(Context context, ScoreRecordEntity record) {
            return "《" + record.getSongName() + "》\n"
                    + context.getString(R.string.score_total_score, String.format(java.util.Locale.US, "%.1f", record.getScore()))
                    + "\n" + context.getString(R.string.score_level_name, record.getLevel());
        }
    }
}
