/*
 * Dialog that loads a feedback web page whose address comes from the user's info. The constructor
 * sets the title and description for type 3, general feedback, and type 2, a missing song; other
 * types keep the base dialog's text. The dialog listens to UserInfoManager only while shown, so
 * each user info change in that time either loads the feedback URL or shows an error.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.text.TextUtils;

import com.pelmezo.componentcommonreal.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

public class FeedbackDialog extends BaseDialog implements LoginListener {

    public FeedbackDialog(Context ctx, int feedbackType) {
        super(ctx);
        if (feedbackType ==3) {
            setDialogTitle(ResourceUtils.getString(AppContext.getContext(), R.string.feedback));
            setDescription(ResourceUtils.getString(AppContext.getContext(), R.string.feedback_describe));
        } else if (feedbackType ==2) {
            setDialogTitle(ResourceUtils.getString(AppContext.getContext(), R.string.feedback_title_lack_song));
            setDescription(ResourceUtils.getString(AppContext.getContext(), R.string.feedback_describe_lack_song));
        }

    }

    @Override
    public void onShown() {
        super.onShown();
        UserInfoManager.getInstance().registerListener(this);
    }

    //网络错误
    @Override
    public void notifyError(int errorcode, String message) {
        // -3 shows the no-network text; any other code, including the -1 passed from
        // notifyUserInfoChanged, shows the load-failed text. The message argument is not used.
        if (-3 == errorcode) {
            showError(ResourceUtils.getString(context, com.pelmezo.ui.R.string.general_ui_network_no_net));
        } else {
            showError(ResourceUtils.getString(context, com.pelmezo.ui.R.string.general_ui_network_load_fail));
        }
    }

    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity thunderUserInfo) {
        if (thunderUserInfo != null) {
            String feedBackUrl = thunderUserInfo.getFeedbackUrl();
            // A null or empty URL is handled as an error, just like null user info.
            if (!TextUtils.isEmpty(feedBackUrl)) {
                loadUrl(feedBackUrl);
            }else
                notifyError(-1, null);
        }else
            notifyError(-1, "");
    }

    @Override
    public void onDismiss() {
        // Unregistering stops later user info changes from reaching the closed dialog.
        UserInfoManager.getInstance().removeListener(this);
        super.onDismiss();
    }
}
