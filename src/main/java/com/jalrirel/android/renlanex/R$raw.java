/*
 * Holds the id of one raw resource, which is opened through Resources.openRawResource.
 */
package com.jalrirel.android.renlanex;

public abstract class R$raw
{
    public static final int condition_scanning_json = 2131689480;
}
