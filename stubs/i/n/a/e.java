// Stand-in for androidx.hilt's activity view model factory: the activity's intent extras are the default args.
package i.n.a;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class e {
    private e() {
    }

    /**
     * The application is ignored; androidx.hilt builds its fallback factory for unmapped view
     * models from it.
     */
    public static ViewModelProvider.Factory a(Activity activity, Application application,
            Map<String, Provider<b<? extends ViewModel>>> factories) {
        Intent intent = activity.getIntent();
        Bundle defaultArgs = intent != null ? intent.getExtras() : null;
        return new MappedViewModelFactory((SavedStateRegistryOwner) activity, defaultArgs, factories);
    }
}
