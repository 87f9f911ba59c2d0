/*
 * Inflates the rating dialog and wires its two buttons. The rate button asks the system to view
 * the app's store page, a market: URI built from the running package name. Both buttons then
 * dismiss the dialog.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.galravik.biavpn.vpn.R;

/**
 * Dialog asking for a rating; its rate button opens the app's store page.
 */
public final class RateUsFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_us, container, false);
        view.findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + requireContext().getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                // Dismisses whether or not the store page opened, so a single tap always ends the
                // dialog.
                dismiss();
            }
        });
        view.findViewById(R.id.rate_dismiss_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
