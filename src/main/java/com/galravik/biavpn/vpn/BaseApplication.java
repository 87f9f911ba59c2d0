/*
 * Application base that owns the app's root component. The manager receives a supplier that builds
 * an AppComponent from an ApplicationContextModule wrapping this application, and
 * generatedComponent() hands out what the manager returns. onCreate uses that component to inject
 * the application before the framework's own onCreate runs.
 */
package com.galravik.biavpn.vpn;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            AppComponent.AppComponentBuilder builder = AppComponent.builder();
            builder.setModule(new ApplicationContextModule(BaseApplication.this));
            return builder.build();
        }
    });

    public final ApplicationComponentManager getComponentHolder() {
        return this.componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Casts the root component to AppComponent's injector interface, which BaseAppComponent
        // implements.
        AppInjector injector = (AppInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // The cast fails with ClassCastException unless the running application is a MyApp.
        // Injection runs before super.onCreate, so subclass code after its own super.onCreate call
        // sees an injected instance.
        injector.inject((MyApp) this);
        super.onCreate();
    }
}
