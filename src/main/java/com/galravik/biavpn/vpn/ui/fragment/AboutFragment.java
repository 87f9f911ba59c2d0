/*
 * Dialog fragment that inflates the about layout, makes the dialog window transparent and wires a
 * button that dismisses the dialog.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import com.galravik.biavpn.vpn.R;
import com.galravik.biavpn.vpn.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends DialogFragment {
    /**
     * Only cleared in this class, never filled, so clearing it has no effect on lookups.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_about, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…_about, container, false)");
        this.mView = inflate;
        // getDialog can be null, for example when the fragment is not shown as a dialog, so the
        // window step is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Fully transparent, so only the layout's own drawing shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = this.mView;
        // mView was just assigned from a non-null inflate result, so this branch cannot be taken
        // here.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        ((ImageButton) view.findViewById(ViewIds.do_about_dismiss)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing through the fragment keeps the fragment manager's state in step with
                // the dialog.
                AboutFragment.this.dismiss();
            }
        });
        View rootView = this.mView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views after the view hierarchy is destroyed.
        clearViewCache();
    }
}
