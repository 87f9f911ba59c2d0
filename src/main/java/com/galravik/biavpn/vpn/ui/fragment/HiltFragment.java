package com.galravik.biavpn.vpn.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b0;

import k.a.b.c.d.f;
import k.a.c.c;
import k.a.c.d;

/**
 * Lazily builds one component manager and injects once, on first attach.
 */
public abstract class HiltFragment extends Fragment implements k.a.c.b {

    private ContextWrapper componentContext;

  private volatile f componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltFragment() {
  }

  HiltFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = f.b(super.u(), this);
      injectIfNeeded();
    }
  }

  @Override
  public LayoutInflater A0(Bundle savedInstanceState) {
    return LayoutInflater.from(
            f.c(super.A0(savedInstanceState), this));
  }

  /**
   * Double-checked locking. The field is volatile, so a manager built under the lock is seen fully
   * by other threads.
   */
  public final f getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f createComponentManager() {
    return new f(this);
  }

  /**
   * The flag is set before injecting, so a repeat attach never injects twice. Only HomeFragment
   * may extend this, or the cast fails.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      HomeFragmentListener listener = (HomeFragmentListener) e();
      d.a(this);
            listener.inject((HomeFragment) this);
    }
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Reattaching is allowed only to the activity the wrapped context came from.
    c.c(wrappedContext == null || f.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  @Override
  public Context u() {
    return componentContext;
  }

  @Override
  public b0.b v() {
    return k.a.b.c.c.a.b(this);
  }
}
