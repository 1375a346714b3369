package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.carplay.score.R;
import com.pelmezo.data.api.entity.ScoreRecordEntity;

/**
 * A passed level of the challenge: the score, then on to the next level or sing this one again.
 */
public class PassScoreResultDialog extends CommonDialog {

    public PassScoreResultDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.score_score_title));
    }

    public void setScoreRecord(ScoreRecordEntity record) {
        setContent(ScoreResultDialog.ScoreFormat.describe(getContext(), record));
    }

    public void setActions(Runnable nextAction, Runnable replayAction) {
        setPositiveButton(getContext().getString(R.string.score_pass_next), (dialog, which) -> ExecutorHelper.getExecutor().execute(nextAction));
        setNegativeButton(getContext().getString(R.string.score_pass_remake), (dialog, which) -> ExecutorHelper.getExecutor().execute(replayAction));
    }
}
