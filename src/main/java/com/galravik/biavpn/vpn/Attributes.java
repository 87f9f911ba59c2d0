package com.galravik.biavpn.vpn;

/**
 * Holds a single attribute id for styled attribute lookups.
 */
public final class Attributes {
    // Attribute resource ids.
    public static final int[] ids = {2130968977};
}
