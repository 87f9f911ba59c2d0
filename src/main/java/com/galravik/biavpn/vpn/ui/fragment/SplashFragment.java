/*
 * Splash screen that, one second after its view appears, creates a BillingManager, registers
 * itself as listener and calls endConnection. The reply in onMessage then records subscription
 * state in PrimaryFlags and chooses the next screen. An exact, case-sensitive "done" turns
 * ignoreEnabled on and sets enabled when any of four plan ids reports subscribed; any other
 * message turns ignoreEnabled off and enabled false. Navigation then goes to home or to the first
 * intro slide, depending on the "firsttime" key.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.galravik.biavpn.vpn.R;
import com.galravik.biavpn.vpn.data.PrimaryFlags;
import com.galravik.biavpn.vpn.billing.BillingManager;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SplashFragment extends Fragment implements BillingManager.MessageListener {
  /**
   * Null until the delayed runnable runs, so an onMessage arriving before then fails the null
   * check on the first plan lookup.
   */
  private BillingManager presenter;

  public SplashFragment() {
    super(R.layout.fragment_splash);
  }

  // Opens the intro slides on first launch, otherwise goes straight to home.
  private final void navigateAfterSplash() {
    NavController controller;
    int action;
    // When b reports the key, the value from d, which is empty if absent, must equal "firsttime"
    // to reach home; any other value returns without navigating and leaves the splash on screen.
    // When b does not report the key, the first slide opens.
    if (j.c.a.a.a.b("firsttime")) {
      if (!Intrinsics.areEqual(j.c.a.a.a.d("firsttime", ""), "firsttime")) {
        return;
      }
            controller = NavHostFragment.findNavController(this);
            action = R.id.action_splashFragment_to_homeFragment;
    } else {
            controller = NavHostFragment.findNavController(this);
            action = R.id.action_splashFragment_to_firstFragment;
    }
        controller.navigate(action);
  }

  private HashMap viewCache;

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // myLooper is not null here because view callbacks run on the main thread, and the handler
    // posts the billing setup back onto that thread.
    Looper looper = Looper.myLooper();
    Intrinsics.checkNotNull(looper);
    // Billing setup starts one second after the splash is shown.
    new Handler(looper).postDelayed(new Runnable() {
      @Override
      public final void run() {
        presenter = new BillingManager(getActivity());
        BillingManager presenter1 = presenter;
        Intrinsics.checkNotNull(presenter1);
        presenter1.setListener(SplashFragment.this);
        BillingManager presenter2 = presenter;
        Intrinsics.checkNotNull(presenter2);
        presenter2.endConnection();
      }
    }, 1000L);
  }

  @Override
  public void onMessage(String message) {
    boolean value = false;
    if (StringsKt.equals(message, "done", false)) {
      PrimaryFlags.Companion.ignoreEnabled(true);
      BillingManager manager = this.presenter;
      // Plans are checked in order and the chain stops at the first subscribed one: with one month
      // false and three months true, value becomes true and the six-month and yearly ids are never
      // queried.
      Boolean oneMonth = manager != null ? manager.isSubscribed("biavpn.vpn.one.month") : null;
      Intrinsics.checkNotNull(oneMonth);
      if (oneMonth) {
        value = true;
      } else {
        Boolean threeMonths = manager != null ? manager.isSubscribed("biavpn.vpn.three.month") : null;
        Intrinsics.checkNotNull(threeMonths);
        if (threeMonths) {
          value = true;
        } else {
          Boolean sixMonths = manager != null ? manager.isSubscribed("biavpn.vpn.six.month") : null;
          Intrinsics.checkNotNull(sixMonths);
          if (sixMonths) {
            value = true;
          } else {
            Boolean oneYear = manager != null ? manager.isSubscribed("biavpn.vpn.one.year") : null;
            Intrinsics.checkNotNull(oneYear);
            if (oneYear) {
              value = true;
            }
          }
        }
      }
    } else {
      StringsKt.equals(message, "error", false);
      PrimaryFlags.Companion.ignoreEnabled(false);
    }
    PrimaryFlags.Companion.setEnabled(value);
    navigateAfterSplash();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

}
