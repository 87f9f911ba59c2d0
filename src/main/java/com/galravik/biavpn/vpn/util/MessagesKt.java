/*
 * Static helpers that show a brief message, either as a short Toast for a context or as a short
 * Snackbar anchored on the given view.
 */
package com.galravik.biavpn.vpn.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public final class MessagesKt {
    public static final void showToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static final void showSnackbar(Context context, View view, String str) {
        Snackbar.make(view, str, Snackbar.LENGTH_SHORT).show();
    }
}
