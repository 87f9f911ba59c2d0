/*
 * Last intro slide: its done button calls a.f with key and value both "firsttime", the same string
 * that SplashFragment compares the stored value against, and then navigates to home. Views come
 * from the same id-keyed cache as the other slides, cleared in onDestroyView.
 */
package com.galravik.biavpn.vpn.ui.fragment.slides;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.galravik.biavpn.vpn.R;
import com.galravik.biavpn.vpn.ViewIds;

import j.c.a.a.a;

import java.util.HashMap;

public final class ThirdFragment extends Fragment {

  public ThirdFragment() {
    super(R.layout.fragment_third);
  }

  private HashMap viewCache;

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  // Looks up a view by id once and keeps it for later calls.
  public View findViewCached(int viewId) {
    View view;

    if (viewCache == null) {
      viewCache = new HashMap();
    }

    // A missing entry and a cached null both fall through to a fresh findViewById.
    View viewVal = (View) viewCache.get(viewId);
    if (viewVal == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }

      view = rootView.findViewById(viewId);
      viewCache.put(viewId, view);
    } else {
      view = viewVal;
    }

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The cast and setOnClickListener throw NullPointerException if thirdDoneButton is not in the
    // layout.
    super.onViewCreated(view, savedInstanceState);
        ((Button) findViewCached(ViewIds.thirdDoneButton)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View it) {
        // Marks the intro as seen so the splash screen skips it next time.
        a.f("firsttime", "firsttime");
        // Navigation follows the a.f call, so that call completes before the home screen is
        // requested.
        NavController controller = NavHostFragment.findNavController(ThirdFragment.this);
        int action = R.id.action_thirdFragment_to_homeFragment;
        controller.navigate(action);
      }
    });
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

}
