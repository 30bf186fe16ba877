package com.jalrirel.android.documentviewer

import android.content.Context

/** Shows the app's documents: terms of service, privacy policy and open-source licences. */
interface DocumentViewer {
    fun showOpenSourceLicenses(context: Context)

    fun showPrivacyPolicy(context: Context)

    fun showTos(context: Context)
}
