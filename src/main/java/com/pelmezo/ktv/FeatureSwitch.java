/*
 * A single shared on/off flag reached through getInstance; it starts enabled and can be changed at
 * runtime by any holder.
 */
package com.pelmezo.ktv;

public class FeatureSwitch {
    public static final FeatureSwitch instance = new FeatureSwitch();
    public boolean enabled = true;

    public static FeatureSwitch getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
