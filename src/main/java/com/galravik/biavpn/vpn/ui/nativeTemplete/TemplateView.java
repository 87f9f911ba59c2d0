/*
 * Inflates a layout holding three text views and fills them from a native ad: the headline goes to
 * the primary view, the body to the body view and the call to action to the third. setStyles
 * applies a NativeTemplateStyle slot by slot, the primary slot to the headline, the secondary to
 * the body and the tertiary to the call to action. It skips every unset value, so the layout's own
 * styling stays in place.
 */
package com.galravik.biavpn.vpn.ui.nativeTemplete;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galravik.biavpn.vpn.R;
import com.google.android.gms.ads.formats.k_2;

/**
 * Shows a native ad's headline, body and call to action, styled by the slots of a
 * NativeTemplateStyle that are set.
 */
public class TemplateView extends FrameLayout {
    /**
     * Found once in the constructor and reused by setStyles and setNativeAd.
     */
    private final TextView primaryView;
    private final TextView bodyView;
    private final TextView callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this FrameLayout, and the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.native_template_view, this, true);
        primaryView = findViewById(R.id.primary);
        bodyView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // A null background leaves whatever background the view already has.
        if (styles.getBackground() != null) {
            setBackground(styles.getBackground());
        }
        applySlot(primaryView, styles.getPrimaryBackground(), styles.getPrimaryTypeface(),
                styles.getPrimaryTextColor(), styles.getPrimaryTextSize());
        applySlot(bodyView, styles.getSecondaryBackground(), styles.getSecondaryTypeface(),
                styles.getSecondaryTextColor(), styles.getSecondaryTextSize());
        applySlot(callToActionView, styles.getTertiaryBackground(), styles.getTertiaryTypeface(),
                styles.getTertiaryTextColor(), styles.getTertiaryTextSize());
    }

    // A null or zero value was never set, so the view keeps its own.
    private static void applySlot(TextView view, ColorDrawable background, Typeface typeface, int color, float size) {
        if (background != null) {
            view.setBackground(background);
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        if (color != 0) {
            view.setTextColor(color);
        }
        // setTextSize(float) takes scaled pixels, so a size of 14 means 14sp; zero and negative
        // sizes count as unset.
        if (size > 0) {
            view.setTextSize(size);
        }
    }

    /**
     * The three fields are copied as they are; a null getter result shows as empty text.
     */
    public void setNativeAd(k_2 nativeAd) {
        primaryView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
    }
}
