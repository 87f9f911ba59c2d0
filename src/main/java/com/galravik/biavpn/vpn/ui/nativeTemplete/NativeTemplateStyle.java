/*
 * Style values for a native template: an overall background plus four text tiers, each with its
 * own background, typeface, text color and text size, read through getters. The nested builder
 * creates one empty instance and hands it back.
 */
package com.galravik.biavpn.vpn.ui.nativeTemplete;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {

    /**
     * Every field starts at its Java default, so a getter on an unset field returns null for
     * drawables and typefaces and 0 for colors and sizes.
     */
    private ColorDrawable background;
    private ColorDrawable primaryBackground;
    private Typeface primaryTypeface;
    private int primaryTextColor;
    private float primaryTextSize;
    private ColorDrawable secondaryBackground;
    private Typeface secondaryTypeface;
    private int secondaryTextColor;
    private float secondaryTextSize;
    private ColorDrawable tertiaryBackground;
    private Typeface tertiaryTypeface;
    private int tertiaryTextColor;
    private float tertiaryTextSize;
    private ColorDrawable quaternaryBackground;
    private Typeface quaternaryTypeface;
    private int quaternaryTextColor;
    private float quaternaryTextSize;

    /**
     * Getters hand back the stored references directly, so a caller holding a drawable or typeface
     * shares that object with the style.
     */
    public ColorDrawable getPrimaryBackground() {
        return primaryBackground;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public ColorDrawable getBackground() {
        return background;
    }

    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public ColorDrawable getTertiaryBackground() {
        return tertiaryBackground;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public Typeface getTertiaryTypeface() {
        return tertiaryTypeface;
    }

    public int getTertiaryTextColor() {
        return tertiaryTextColor;
    }

    public ColorDrawable getQuaternaryBackground() {
        return quaternaryBackground;
    }

    public float getQuaternaryTextSize() {
        return quaternaryTextSize;
    }

    public Typeface getQuaternaryTypeface() {
        return quaternaryTypeface;
    }

    public int getQuaternaryTextColor() {
        return quaternaryTextColor;
    }

    /**
     * Each builder owns exactly one style, created when the builder is constructed.
     */
    public static class NativeTemplateStyleBuilder {
        /**
         * Assigned in the constructor, so getStyle never returns null.
         */
        private NativeTemplateStyle style;

        public NativeTemplateStyleBuilder() {
            this.style = new NativeTemplateStyle();
        }

        /**
         * Returns the same instance on every call, not a copy.
         */
        public NativeTemplateStyle getStyle() {
            return style;
        }
    }
}
