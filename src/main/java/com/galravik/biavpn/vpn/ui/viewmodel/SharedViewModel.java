package com.galravik.biavpn.vpn.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * View model shared by ControllerActivity and HomeFragment; built by Hilt's factories with the
 * owner's saved state.
 */
public final class SharedViewModel extends ViewModel {
    private final SavedStateHandle savedStateHandle;

    public SharedViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }
}
