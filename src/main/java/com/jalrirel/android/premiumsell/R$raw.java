/*
 * Identifier of the premium sell module's single raw resource, for opening with Android raw
 * resource calls such as Resources.openRawResource.
 */
package com.jalrirel.android.premiumsell;

public abstract class R$raw {
    public static final int turkey = 2131689489;
}
