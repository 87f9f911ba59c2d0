/*
 * Base fragment that swaps the attached context for a component-aware wrapper and uses it to
 * inject the fragment the first time it attaches. Its component manager is built lazily under a
 * lock, and generatedComponent reads through it. injectIfNeeded casts that component to
 * HomeFragmentInjector and this fragment to HomeFragment, so a subclass of any other type fails
 * with ClassCastException on attach.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Null until the first onAttach, and getContext returns it, so the fragment reports no context
     * before it attaches.
     */
    private ContextWrapper componentContext;

  /**
   * Volatile so that the double-checked null test in getComponentManager sees a fully built
   * manager made on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectIfNeeded so that a second attach does not inject again.
   */
  private boolean injected = false;

  HiltFragment() {
  }

  HiltFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      // Built only once, so a later attach keeps the first wrapper and, with the injected guard,
      // skips injection.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectIfNeeded();
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
            injector.inject((HomeFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A re-attach passes only when the existing wrapper resolves to the same activity; a first
    // attach, with no wrapper yet, always passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}
