package com.pelmezo.ktv;

/**
 * The device key of the older car units: the SIM's ICCID.
 */
public class LegacyModuleRegistry implements TextSource {

    public static final LegacyModuleRegistry INSTANCE = new LegacyModuleRegistry();

    public static LegacyModuleRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        try {
            return IccidIdentifier.getInstance().getIdentifier();
        } catch (Throwable e) {
            KtvLog.error("LegacyModuleRegistry", String.valueOf(e));
            return "";
        }
    }
}
