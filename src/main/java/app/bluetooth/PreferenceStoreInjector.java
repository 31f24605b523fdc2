package app.bluetooth;

import config.RemoteConfigManager;

/**
 * Sets what the component injects into a PreferenceStore.
 */
public final class PreferenceStoreInjector {
    private PreferenceStoreInjector() {
    }

    /**
     * The SIP and PBX domains Remote Config names replace the built-in ones; a key Remote Config
     * leaves empty keeps the domain the store has.
     */
    public static void injectLogCollector(PreferenceStore store, RemoteConfigManager remoteConfig) {
        String sipUri = remoteConfig.getSipUri();
        if (!sipUri.isEmpty()) {
            store.setSipDomain(sipUri);
        }
        String pbxUri = remoteConfig.getPbxUri();
        if (!pbxUri.isEmpty()) {
            store.setPbxDomain(pbxUri);
        }
    }
}
