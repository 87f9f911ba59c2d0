package com.galravik.biavpn.vpn;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b0;
import androidx.lifecycle.w;
import androidx.lifecycle.z;

import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.HomeFragment;
import com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModelAssistedFactory;
import com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModelAssistedFactoryFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Root component; holds the module it is built with and produces retained components from it.
 */
public final class AppComponent extends BaseAppComponent {
    private final k.a.b.c.e.a appModule;

    private AppComponent(k.a.b.c.e.a module) {
        this.appModule = module;
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * No fields are injected into MyApp, so this does nothing.
     */
    @Override
    public void inject(MyApp app) {
    }

    @Override
    public k.a.b.c.b.b b() {
        return new ActivityRetainedComponentBuilder();
    }

    public static final class AppComponentBuilder {
        private k.a.b.c.e.a module;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder setModule(k.a.b.c.e.a module) {
            k.b.c.b(module);
            this.module = module;
            return this;
        }

        /**
         * Fails here if setModule was never called, so a component always holds a module.
         */
        public BaseAppComponent build() {
            k.b.c.a(this.module, k.a.b.c.e.a.class);
            return new AppComponent(this.module);
        }
    }

    private final class ActivityRetainedComponentBuilder implements k.a.b.c.b.b {
        private ActivityRetainedComponentBuilder() {
        }

        @Override
        public BaseRetainedComponent build() {
            return new RetainedComponent();
        }
    }

    /**
     * Scoped to a retained lifecycle. The lazily created object returned by b() is shared by every
     * activity component built from this instance.
     */
    private final class RetainedComponent extends BaseRetainedComponent {
        private volatile Object singleton;

        private RetainedComponent() {
            // The sentinel marks "not yet created" and also serves as the lock object for the
            // first creation.
            this.singleton = new k.b.b();
        }

        // Creates the retained lifecycle once, using double-checked locking on the sentinel.
        private Object getOrCreateSingleton() {
            Object obj = this.singleton;
            // Fast path: once replaced, the sentinel check fails and no lock is taken.
            if (obj instanceof k.b.b) {
                synchronized (obj) {
                    // Re-read under the lock, because another thread may have finished creating it
                    // while this one waited.
                    obj = this.singleton;
                    if (obj instanceof k.b.b) {
                        Object created = k.a.b.c.d.c.a();
                        k.b.a.a(this.singleton, created);
                        // The volatile write publishes the fully created object, so unlocked
                        // readers never see it partly set.
                        this.singleton = created;
                        obj = created;
                    }
                }
            }
            return obj;
        }

        @Override
        public k.a.b.a b() {
            return (k.a.b.a) getOrCreateSingleton();
        }

        @Override
        public k.a.b.c.b.a a() {
            return new ActivityComponentBuilder();
        }

        /**
         * build() fails if no activity was supplied through a(...) or setActivity.
         */
        private final class ActivityComponentBuilder implements k.a.b.c.b.a {
            private Activity activity;

            @Override
            public k.a.b.c.b.a a(Activity activity) {
                setActivity(activity);
                return this;
            }

            public ActivityComponentBuilder setActivity(Activity activity) {
                k.b.c.b(activity);
                this.activity = activity;
                return this;
            }

            @Override
            public BaseActivityComponent build() {
                k.b.c.a(this.activity, Activity.class);
                return new ActivityComponent(this.activity);
            }
        }

        private final class ViewModelComponent extends BaseViewModelComponent {
            private ViewModelComponent(w owner) {
            }

            /**
             * No view models are registered at this level, so the map is always empty.
             */
            @Override
            public Map<String, m.a.a<z>> a() {
                return Collections.emptyMap();
            }
        }

        /**
         * build() requires an owner; a null owner is rejected when it is set.
         */
        private final class ViewModelComponentBuilder implements k.a.b.c.b.d {
            private w owner;

            @Override
            public k.a.b.c.b.d a(w owner) {
                setOwner(owner);
                return this;
            }

            @Override
            public BaseViewModelComponent build() {
                k.b.c.a(this.owner, w.class);
                return new ViewModelComponent(this.owner);
            }

            public ViewModelComponentBuilder setOwner(w owner) {
                k.b.c.b(owner);
                this.owner = owner;
                return this;
            }
        }

        /**
         * Scoped to one activity; the shared view model provider is cached per instance.
         */
        private final class ActivityComponent extends BaseActivityComponent {
            private volatile m.a.a<SharedViewModelAssistedFactory> sharedViewModelProvider;
            private final Activity activity;

            private ActivityComponent(Activity activity) {
                this.activity = activity;
            }

            @Override
            public k.a.b.c.c.a.c a() {
                // Activity factories: only the activity-level view model factory, with no fragment
                // factories.
                return k.a.b.c.c.b.a(k.a.b.c.e.b.a(AppComponent.this.appModule), Collections.emptySet(), new ViewModelComponentBuilder(), viewModelFactories(), Collections.emptySet());
            }

            @Override
            public void injectControllerActivity(ControllerActivity controllerActivity) {
            }

            @Override
            public k.a.b.c.b.c c() {
                return new FragmentComponentBuilder();
            }

            final RetainedComponent retainedComponent() {
                return RetainedComponent.this;
            }

            private Set<b0.b> viewModelFactories() {
                return Collections.singleton(viewModelFactory());
            }

            private b0.b viewModelFactory() {
                return i.n.a.e.a(this.activity, k.a.b.c.e.b.a(AppComponent.this.appModule), viewModelFactoryMap());
            }

            private Map<String, m.a.a<i.n.a.b<? extends z>>> viewModelFactoryMap() {
                // The key must equal SharedViewModel's fully qualified class name, because entries
                // are looked up by that name.
                return Collections.<String, m.a.a<i.n.a.b<? extends z>>>singletonMap("com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModel", (m.a.a) getSharedViewModelProvider());
            }

            private m.a.a<SharedViewModelAssistedFactory> getSharedViewModelProvider() {
                m.a.a<SharedViewModelAssistedFactory> provider = this.sharedViewModelProvider;
                // Created without locking, so concurrent first calls may each build a provider;
                // any instance behaves the same, since it holds only its id.
                if (provider == null) {
                    provider = new SharedViewModelFactory<>(0);
                    this.sharedViewModelProvider = provider;
                }
                return provider;
            }

            /**
             * Scoped to one fragment; reuses the enclosing activity's view model map so both
             * levels resolve the same factories.
             */
            private final class FragmentComponent extends BaseFragmentComponent {
                private final Fragment fragment;

                private FragmentComponent(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public void injectHomeFragment(HomeFragment homeFragment) {
                }

                @Override
                public k.a.b.c.c.a.c a() {
                    // Passes both the activity-level and fragment-level factory sets, so fragments
                    // can obtain view models at either scope.
                    return k.a.b.c.c.b.a(k.a.b.c.e.b.a(AppComponent.this.appModule), Collections.emptySet(), ActivityComponent.this.retainedComponent().new ViewModelComponentBuilder(), ActivityComponent.this.viewModelFactories(), fragmentViewModelFactories());
                }

                private Set<b0.b> fragmentViewModelFactories() {
                    return Collections.singleton(fragmentViewModelFactory());
                }

                private b0.b fragmentViewModelFactory() {
                    return i.n.a.f.a(this.fragment, k.a.b.c.e.b.a(AppComponent.this.appModule), ActivityComponent.this.viewModelFactoryMap());
                }
            }

            private final class FragmentComponentBuilder implements k.a.b.c.b.c {
                private Fragment fragment;

                @Override
                public k.a.b.c.b.c a(Fragment fragment) {
                    setFragment(fragment);
                    return this;
                }

                @Override
                public BaseFragmentComponent build() {
                    // Fails if no fragment was supplied before build().
                    k.b.c.a(this.fragment, Fragment.class);
                    return new FragmentComponent(this.fragment);
                }

                public FragmentComponentBuilder setFragment(Fragment fragment) {
                    k.b.c.b(fragment);
                    this.fragment = fragment;
                    return this;
                }
            }

            // Provider keyed by id; id 0 supplies the shared view model's assisted factory.
            private final class SharedViewModelFactory<T> implements m.a.a<T> {
                private final int providerId;

                SharedViewModelFactory(int id) {
                    this.providerId = id;
                }

                /**
                 * Any id other than 0 is a wiring error and throws AssertionError.
                 */
                @Override
                public T get() {
                    int id = this.providerId;
                    if (id == 0) {
                        return (T) SharedViewModelAssistedFactoryFactory.newInstance();
                    }
                    throw new AssertionError(id);
                }
            }
        }
    }
}
