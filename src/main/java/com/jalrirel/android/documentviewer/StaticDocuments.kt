/*
 * Holds the document settings for the open source licenses, privacy policy and terms screens, each
 * pairing a title string resource with a local file URL.
 */
package com.jalrirel.android.documentviewer

import com.jalrirel.two.R

object StaticDocuments {

    /**
     * Each getter builds a new DocumentConfig on every access instead of keeping one.
     */
    val openSourceConfig
        get() =
            DocumentConfig(
                R.string.open_source_licenses,
                "file:///android_asset/open_source_licenses.html"
            )

    val ppConfig
        get() =
            DocumentConfig(
                R.string.privacy_policy,
                "file:///android_res/raw/privacy_policy.html"
            )

    val tosConfig
        get() =
            DocumentConfig(
                R.string.terms_and_conditions,
                "file:///android_res/raw/tos.html"
            )
}
