/*
 * Holds two compile-time int constants named after string entries.
 */
package com.jalrirel.android.componentlibrary;

public abstract class R$string
{
    public static final int ai_mechanic_variant_a = 2131755095;
    public static final int submit = 2131756821;
}
