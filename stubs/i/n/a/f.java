// Stand-in for androidx.hilt's fragment view model factory: the fragment's arguments are the default args.
package i.n.a;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class f {
    private f() {
    }

    public static ViewModelProvider.Factory a(Fragment fragment, Application application,
            Map<String, Provider<b<? extends ViewModel>>> factories) {
        return new MappedViewModelFactory(fragment, fragment.getArguments(), factories);
    }
}
