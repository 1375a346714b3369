/*
 * Returns the device key text, read from the legacy module registry for model code 600103 and from
 * the standard registry otherwise.
 */
package com.pelmezo.ktv;

public class DeviceKeyProvider {

    public static synchronized String getDeviceKey() {
        if ("600103".equals(AppConfig.getModelCode())) {
            return new TextWrapper(LegacyModuleRegistry.getInstance()).getText();
        }
        return new TextWrapper(ModuleRegistry.getInstance()).getText();
    }
}
