/*
 * Shows the FAQ screen from its own layout, sets the app bar title to the FAQ title, and wires the
 * back arrow to pop this destination off the navigation stack.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.galravik.biavpn.vpn.R;

/**
 * Questions and answers on what the app does, under the app bar.
 */
public final class FaqFragment extends Fragment {

    /**
     * Passing the layout id lets Fragment inflate the view itself, so no onCreateView is needed.
     */
    public FaqFragment() {
        super(R.layout.fragment_faq);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.appbar_title)).setText(R.string.faq_frag_title);
        ((ImageView) view.findViewById(R.id.appbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigateUp returns to the destination below this one, which is home when the
                // screen was opened from the drawer.
                NavHostFragment.findNavController(FaqFragment.this).navigateUp();
            }
        });
    }
}
