/*
 * Builds the two bundled document configs: the licenses page from an app asset and the terms page
 * from a raw resource, both loaded as file URLs.
 */
package com.jalrirel.android.documentviewer.internal

import com.jalrirel.android.documentviewer.R

object StaticDocuments {
    fun getOpenSourceConfig() = DocumentConfig(
        titleRes = R.string.open_source_licenses,
        contentUrlString = "file:///android_asset/open_source_licenses.html"
    )

    fun getTosConfig() = DocumentConfig(
        titleRes = R.string.terms_and_conditions,
        contentUrlString = "file:///android_res/raw/tos.html"
    )
}
