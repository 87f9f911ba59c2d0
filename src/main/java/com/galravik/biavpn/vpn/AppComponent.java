/*
 * Dagger Hilt component graph for the app, nested as application, retained, activity and fragment
 * levels, plus a view-model component. BaseApplication builds the root through AppComponentBuilder
 * with an ApplicationContextModule. Each lower level is made by a builder got from the level
 * above, and inner classes reach their parents' state through outer-instance references instead of
 * copied fields. The only view model registered by name is SharedViewModel, offered to both
 * activity and fragment factories. Every inject method here is empty, so injection sets no fields.
 */
package com.galravik.biavpn.vpn;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.HomeFragment;
import com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModelAssistedFactory;
import com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModelAssistedFactoryFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

public final class AppComponent extends BaseAppComponent {
    /**
     * Source of the Application object passed to every view-model factory built below; set once at
     * construction.
     */
    private final ApplicationContextModule appModule;

    /**
     * Private so instances come only from AppComponentBuilder.build, which has already checked the
     * module is present.
     */
    private AppComponent(ApplicationContextModule module) {
        this.appModule = module;
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Empty: MyApp has nothing to inject, but BaseApplication.onCreate still calls this.
     */
    @Override
    public void inject(MyApp app) {
    }

    /**
     * Returns a new builder per call, and each build() gives a new RetainedComponent with its own
     * lifecycle object.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder();
    }

    public static final class AppComponentBuilder {
        private ApplicationContextModule module;

        private AppComponentBuilder() {
        }

        /**
         * A null module fails here at once, not later in build().
         */
        public AppComponentBuilder setModule(ApplicationContextModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        /**
         * Throws if setModule was never called, so an AppComponent always holds a module.
         */
        public BaseAppComponent build() {
            Preconditions.checkBuilderRequirement(this.module, ApplicationContextModule.class);
            return new AppComponent(this.module);
        }
    }

    private final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private ActivityRetainedComponentBuilder() {
        }

        @Override
        public BaseRetainedComponent build() {
            return new RetainedComponent();
        }
    }

    /**
     * Scoped to a retained lifecycle. The lazily created object returned by
     * getActivityRetainedLifecycle() is shared by every activity component built from this instance.
     */
    private final class RetainedComponent extends BaseRetainedComponent {
        private volatile Object singleton;

        /**
         * The sentinel marks "not yet created"; any other value is the created lifecycle.
         */
        private RetainedComponent() {
            this.singleton = new MemoizedSentinel();
        }

        // Creates the retained lifecycle once, using double-checked locking on the sentinel.
        private Object getOrCreateSingleton() {
            Object obj = this.singleton;
            // Fast path: once created, callers read the volatile field without locking.
            if (obj instanceof MemoizedSentinel) {
                // Locks on the sentinel object itself, which every thread sees until creation
                // replaces it.
                synchronized (obj) {
                    // Re-read under the lock, since another thread may have created the object
                    // while this one waited.
                    obj = this.singleton;
                    if (obj instanceof MemoizedSentinel) {
                        Object created = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        // Throws if the field was changed to a different object during creation,
                        // as a re-entrant call would do.
                        DoubleCheck.reentrantCheck(this.singleton, created);
                        // The volatile write publishes the fully built object to threads on the
                        // fast path.
                        this.singleton = created;
                        obj = created;
                    }
                }
            }
            return obj;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) getOrCreateSingleton();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder();
        }

        /**
         * build() fails if no activity was supplied through activity(...) or setActivity.
         */
        private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            private Activity activity;

            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
                // Delegates so both the interface method and setActivity apply the same null
                // check.
                setActivity(activity);
                return this;
            }

            public ActivityComponentBuilder setActivity(Activity activity) {
                Preconditions.checkNotNull(activity);
                this.activity = activity;
                return this;
            }

            @Override
            public BaseActivityComponent build() {
                // Throws if no activity was set; checkNotNull in setActivity already rejected
                // null.
                Preconditions.checkBuilderRequirement(this.activity, Activity.class);
                return new ActivityComponent(this.activity);
            }
        }

        /**
         * The SavedStateHandle is accepted but not kept, and the map is empty, so this component
         * supplies no view models of its own.
         */
        private final class ViewModelComponent extends BaseViewModelComponent {
            private ViewModelComponent(SavedStateHandle owner) {
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                return Collections.emptyMap();
            }
        }

        /**
         * getHiltInternalFactoryFactory creates a new one of these on each call, so owner is set
         * once per view model request.
         */
        private final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            private SavedStateHandle owner;

            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle owner) {
                setOwner(owner);
                return this;
            }

            @Override
            public BaseViewModelComponent build() {
                // Throws unless savedStateHandle or setOwner supplied a non-null handle.
                Preconditions.checkBuilderRequirement(this.owner, SavedStateHandle.class);
                return new ViewModelComponent(this.owner);
            }

            public ViewModelComponentBuilder setOwner(SavedStateHandle owner) {
                Preconditions.checkNotNull(owner);
                this.owner = owner;
                return this;
            }
        }

        private final class ActivityComponent extends BaseActivityComponent {
            /**
             * Created on first use by getSharedViewModelProvider and then reused by every factory
             * this activity component builds.
             */
            private volatile Provider<SharedViewModelAssistedFactory> sharedViewModelProvider;
            private final Activity activity;

            private ActivityComponent(Activity activity) {
                this.activity = activity;
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Passes this activity's one factory and an empty set in the last position, where
                // FragmentComponent passes its fragment factory.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.appModule), Collections.emptySet(), new ViewModelComponentBuilder(), viewModelFactories(), Collections.emptySet());
            }

            /**
             * Empty: ControllerActivity receives nothing by injection.
             */
            @Override
            public void inject(ControllerActivity controllerActivity) {
            }

            /**
             * New builder per call; each fragment gets its own FragmentComponent.
             */
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilder();
            }

            /**
             * Exposes the enclosing retained component so FragmentComponent can create a
             * ViewModelComponentBuilder through it.
             */
            final RetainedComponent retainedComponent() {
                return RetainedComponent.this;
            }

            /**
             * Wraps the single factory in a set because the InternalFactoryFactory arguments are
             * sets.
             */
            private Set<ViewModelProvider.Factory> viewModelFactories() {
                return Collections.singleton(viewModelFactory());
            }

            private ViewModelProvider.Factory viewModelFactory() {
                // Builds the factory from the activity, the application from the module and the
                // name-to-provider map below.
                return i.n.a.e.a(this.activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.appModule), viewModelFactoryMap());
            }

            private Map<String, Provider<i.n.a.b<? extends ViewModel>>> viewModelFactoryMap() {
                // Keyed by the view model's fully qualified class name as a string, so renaming or
                // moving SharedViewModel needs this key changed too; the raw cast bridges the
                // provider's generic type to the map's value type.
                return Collections.<String, Provider<i.n.a.b<? extends ViewModel>>>singletonMap("com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModel", (Provider) getSharedViewModelProvider());
            }

            private Provider<SharedViewModelAssistedFactory> getSharedViewModelProvider() {
                Provider<SharedViewModelAssistedFactory> provider = this.sharedViewModelProvider;
                // Without this check each call would create a fresh provider instead of reusing
                // the cached one.
                if (provider == null) {
                    // Id 0 is the only id that SharedViewModelFactory.get handles.
                    provider = new SharedViewModelFactory<>(0);
                    this.sharedViewModelProvider = provider;
                }
                return provider;
            }

            private final class FragmentComponent extends BaseFragmentComponent {
                private final Fragment fragment;

                private FragmentComponent(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public void inject(HomeFragment homeFragment) {
                }

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Reuses the activity's factory set and adds a fragment-level set, so a
                    // fragment has both an activity-scoped and a fragment-scoped factory
                    // available.
                    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.appModule), Collections.emptySet(), ActivityComponent.this.retainedComponent().new ViewModelComponentBuilder(), ActivityComponent.this.viewModelFactories(), fragmentViewModelFactories());
                }

                private Set<ViewModelProvider.Factory> fragmentViewModelFactories() {
                    return Collections.singleton(fragmentViewModelFactory());
                }

                private ViewModelProvider.Factory fragmentViewModelFactory() {
                    // Uses the activity component's map, so the fragment and its activity share
                    // one SharedViewModel provider.
                    return i.n.a.f.a(this.fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.appModule), ActivityComponent.this.viewModelFactoryMap());
                }
            }

            private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                private Fragment fragment;

                @Override
                public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment) {
                    setFragment(fragment);
                    return this;
                }

                @Override
                public BaseFragmentComponent build() {
                    // Throws unless fragment or setFragment supplied a non-null fragment.
                    Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
                    return new FragmentComponent(this.fragment);
                }

                public FragmentComponentBuilder setFragment(Fragment fragment) {
                    Preconditions.checkNotNull(fragment);
                    this.fragment = fragment;
                    return this;
                }
            }

            // Provider keyed by id; id 0 supplies the shared view model's assisted factory.
            private final class SharedViewModelFactory<T> implements Provider<T> {
                private final int providerId;

                SharedViewModelFactory(int id) {
                    this.providerId = id;
                }

                @Override
                public T get() {
                    int id = this.providerId;
                    // Only id 0 is valid; any other id raises an AssertionError carrying that id.
                    if (id == 0) {
                        // The cast is unchecked; it holds because id 0 is only created as the
                        // provider for SharedViewModelAssistedFactory.
                        return (T) SharedViewModelAssistedFactoryFactory.newInstance();
                    }
                    throw new AssertionError(id);
                }
            }
        }
    }
}
