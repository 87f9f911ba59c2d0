// Stand-in for androidx.hilt's view model factory: builds the mapped view models from their factories.
package i.n.a;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

final class MappedViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Map<String, Provider<b<? extends ViewModel>>> factories;

    MappedViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs,
            Map<String, Provider<b<? extends ViewModel>>> factories) {
        super(owner, defaultArgs);
        this.factories = factories;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Provider<b<? extends ViewModel>> provider = factories.get(modelClass.getName());
        // A class missing from the map fails here, whereas androidx.hilt hands it to a plain
        // SavedStateViewModelFactory.
        if (provider == null) {
            throw new IllegalArgumentException("No factory for " + modelClass.getName());
        }
        return modelClass.cast(provider.get().create(handle));
    }
}
