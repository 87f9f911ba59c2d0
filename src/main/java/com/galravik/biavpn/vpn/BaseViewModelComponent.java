package com.galravik.biavpn.vpn;

/**
 * View-model-scope component contract, built per owner.
 */
public abstract class BaseViewModelComponent implements k.a.b.b.d, k.a.b.c.c.c.b, k.a.c.a {
}
