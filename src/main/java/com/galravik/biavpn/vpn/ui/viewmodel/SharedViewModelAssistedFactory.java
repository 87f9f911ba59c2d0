package com.galravik.biavpn.vpn.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds SharedViewModel with the handle that the view model factory passes in.
 */
public final class SharedViewModelAssistedFactory implements i.n.a.b<SharedViewModel> {

    @Override
    public SharedViewModel create(SavedStateHandle handle) {
        return new SharedViewModel(handle);
    }
}
