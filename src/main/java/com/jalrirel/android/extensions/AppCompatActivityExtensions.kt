/*
 * Opens the system app-details settings screen for this app. The screen is chosen by a "package"
 * scheme URI built from the activity's own package name, so it always shows the calling app.
 */
package com.jalrirel.android.extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity

private fun AppCompatActivity.getPermissionsPageIntent(): Intent {
    return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", packageName, null)
    }
}

fun AppCompatActivity.showPermissionsSettingsPage() {
    startActivity(getPermissionsPageIntent())
}
