package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInRuleEntity;

/**
 * Gets the sign-in rule that {@link SignInRulePresenter} loaded, or the error message.
 */
public interface OnSignInRuleChangeListener {
    void onSignInRuleLoaded(SignInRuleEntity signInRule);

    void onMessage(int msgId, String msg);
}
