package com.galravik.biavpn.vpn.ui.viewmodel;

/**
 * Creates the assisted factory that AppComponent's provider hands out.
 */
public final class SharedViewModelAssistedFactoryFactory {

    private SharedViewModelAssistedFactoryFactory() {
    }

    public static SharedViewModelAssistedFactory newInstance() {
        return new SharedViewModelAssistedFactory();
    }
}
