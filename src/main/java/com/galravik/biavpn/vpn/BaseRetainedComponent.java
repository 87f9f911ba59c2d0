package com.galravik.biavpn.vpn;

/**
 * Retained-scope component contract that outlives single activity instances.
 */
public abstract class BaseRetainedComponent implements k.a.b.b.b, k.a.b.c.d.a.a_2, k.a.b.c.d.b.d, k.a.c.a {
}
