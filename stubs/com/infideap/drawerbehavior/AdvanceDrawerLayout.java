// Stand-in for drawerbehavior's AdvanceDrawerLayout: a DrawerLayout that keeps the drawing settings per gravity; nothing draws them.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

public class AdvanceDrawerLayout extends DrawerLayout {
    private final Map<Integer, Float> scales = new HashMap<>();
    private final Map<Integer, Float> elevations = new HashMap<>();
    private final Map<Integer, Float> radii = new HashMap<>();

    public AdvanceDrawerLayout(Context context) {
        super(context);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // view scale
    public void f0(int gravity, float scale) {
        // Unlike drawerbehavior, where these settings scale, raise and round the content view as
        // the drawer slides, here they are only kept.
        scales.put(gravity, scale);
    }

    // drawer elevation
    public void d0(int gravity, float elevation) {
        elevations.put(gravity, elevation);
    }

    // corner radius
    public void e0(int gravity, float radius) {
        radii.put(gravity, radius);
    }
}
