// Stand-in for androidx.hilt's ViewModelAssistedFactory: builds a view model from its SavedStateHandle.
package i.n.a;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface b<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
