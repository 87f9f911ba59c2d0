/*
 * Process-wide boolean flag, false until set. Companion forwards to the static getter and setter,
 * so both call styles share the one static field.
 */
package com.galravik.biavpn.vpn.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SecondaryFlags {
    public static final SecondaryFlagsAccessor Companion = new SecondaryFlagsAccessor((DefaultConstructorMarker) null);
    private static boolean enabled;

    public static final class SecondaryFlagsAccessor {
        private SecondaryFlagsAccessor() {
        }

        /**
         * Marker argument unused; this lets the Companion field call the private constructor.
         */
        public SecondaryFlagsAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isEnabled() {
            return SecondaryFlags.isEnabled();
        }

        public final void setEnabled(boolean value) {
            SecondaryFlags.setEnabled(value);
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }
}
