/*
 * First intro slide: it inflates fragment_first and wires its next button to the action that leads
 * to the second slide. Views are fetched through a cache keyed by id and cleared in onDestroyView,
 * because cached views belong to a view hierarchy that is gone after that point.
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

public final class FirstFragment extends Fragment {

  public FirstFragment() {
    super(R.layout.fragment_first);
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
    View viewCached = (View) viewCache.get(viewId);
    // A cached null also lands here, so an id that findViewById could not find is looked up again
    // on every call.
    if (viewCached == null) {
      View rootView = getView();
      // Before the view exists or after it is destroyed, this returns null and caches nothing.
      if (rootView == null) {
        return null;
      }

      view = rootView.findViewById(viewId);
      viewCache.put(viewId, view);
    } else {
      view = viewCached;
    }

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
        ((Button) findViewCached(ViewIds.firstNextButton)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View it) {
        NavController controller = NavHostFragment.findNavController(FirstFragment.this);
        int action = R.id.action_firstFragment_to_secondFragment;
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
