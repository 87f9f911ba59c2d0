/*
 * Process-wide boolean flag, false until set. The Companion accessor forwards to the static
 * methods, so Kotlin-style Companion calls and direct static calls read and write the same field.
 */
package com.galravik.biavpn.vpn.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrimaryFlags {
    public static final PrimaryFlagsAccessor Companion = new PrimaryFlagsAccessor((DefaultConstructorMarker) null);
    /**
     * Static, so the value lasts for the process lifetime and is not persisted.
     */
    private static boolean enabled;

    public static final class PrimaryFlagsAccessor {
        private PrimaryFlagsAccessor() {
        }

        /**
         * The marker is unused; it only gives the static Companion initializer an accessible
         * constructor.
         */
        public PrimaryFlagsAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isEnabled() {
            return PrimaryFlags.isEnabled();
        }

        public final void setEnabled(boolean value) {
            PrimaryFlags.setEnabled(value);
        }

        public final void ignoreEnabled(boolean value) {
            PrimaryFlags.ignoreEnabled(value);
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    // Does nothing.
    public static final void ignoreEnabled(boolean value) {
    }
}
