/*
 * Aggregates text from the shared TextSource.sources list: construction appends the telephony and
 * network sources, and getName joins every entry present at call time.
 */
package com.pelmezo.ktv;

public class ModuleRegistry implements TextSource {

    public static class SingletonHolder {
        public static final ModuleRegistry instance = new ModuleRegistry();
    }

    public static ModuleRegistry getInstance() {
        return SingletonHolder.instance;
    }

    public ModuleRegistry() {
        TextSource.sources.add(TelephonyUtils.getInstance());
        TextSource.sources.add(NetworkUtils.getInstance());
    }

    @Override
    public String getName() {
        return TextJoiner.join(TextSource.sources);
    }
}
