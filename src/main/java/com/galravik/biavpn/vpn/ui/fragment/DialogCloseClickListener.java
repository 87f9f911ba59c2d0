/*
 * Click listener that dismisses the dialog given at construction, whichever view was clicked; that
 * dialog must be non-null.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.app.Dialog;
import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {

    final Dialog dialog;

    DialogCloseClickListener(Dialog dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
