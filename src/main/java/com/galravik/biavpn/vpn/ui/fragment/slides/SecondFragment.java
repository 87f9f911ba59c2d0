/*
 * Second intro slide: next goes forward to the third slide by action, and back leaves through
 * navigateUp. Its view cache works as in the first slide and is emptied in onDestroyView, so a
 * recreated view is not served stale references.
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

import java.util.HashMap;

public final class SecondFragment extends Fragment {

  public SecondFragment() {
    super(R.layout.fragment_second);
  }

  private HashMap viewCache;

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  // Looks up a view by id once and keeps it for later calls.
  public View findViewCached(int viewId) {
    View result;
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    View viewCached = (View) viewCache.get(viewId);
    if (viewCached == null) {
      // result first holds the root view and is then replaced by the found child, so one variable
      // carries the return value.
      result = getView();
      if (result == null) {
        return null;
      }

      View found = result.findViewById(viewId);
      viewCache.put(viewId, found);
      result = found;
    } else {
      result = viewCached;
    }

    return result;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // If either button id is missing from the layout, findViewCached returns null and the chained
    // setOnClickListener call throws NullPointerException.
    super.onViewCreated(view, savedInstanceState);
        ((Button) findViewCached(ViewIds.secondNextButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        NavController controller = NavHostFragment.findNavController(SecondFragment.this);
        int action = R.id.action_secondFragment_to_thirdFragment;
        controller.navigate(action);
      }
    });


    ((Button) findViewCached(ViewIds.secondBackButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Goes up from this destination instead of navigating by an action, so no new back stack
        // entry is added.
        NavHostFragment.findNavController(SecondFragment.this).navigateUp();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

}
