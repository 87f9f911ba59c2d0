package com.galravik.biavpn.vpn;

import android.app.Application;

public abstract class BaseApplication extends Application implements k.a.c.b {
    /**
     * The holder builds the AppComponent from the supplier on demand; the module is bound to this
     * Application.
     */
    private final k.a.b.c.d.d componentHolder = new k.a.b.c.d.d(new k.a.b.c.d.e() {
        @Override
        public Object get() {
            AppComponent.AppComponentBuilder builder = AppComponent.builder();
            builder.setModule(new k.a.b.c.e.a(BaseApplication.this));
            return builder.build();
        }
    });

    public final k.a.b.c.d.d getComponentHolder() {
        return this.componentHolder;
    }

    @Override
    public final Object e() {
        return getComponentHolder().e();
    }

    /**
     * Component creation and injection run before super.onCreate, so injected state is ready
     * before any subclass code that follows the super call.
     */
    @Override
    public void onCreate() {
        AppInjector injector = (AppInjector) e();
        k.a.c.d.a(this);
        // The cast makes this class usable only when it is MyApp.
        injector.inject((MyApp) this);
        super.onCreate();
    }
}
