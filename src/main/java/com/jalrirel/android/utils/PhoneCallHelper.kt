package com.jalrirel.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.jalrirel.android.core.R

import androidx.appcompat.app.AlertController.AlertParams

import androidx.appcompat.app.AlertDialog$Builder

class PhoneCallHelper() {

    private fun toPhoneCallIntent(phoneNumber: String): Intent {
        // ACTION_DIAL opens the dialer with the number filled in. It places no call, so no call
        // permission is needed.
        return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    }

    private fun canResolveActivity(intent: Intent, context: Context): Boolean {
        return intent.resolveActivity(context.packageManager) != null
    }

    private fun showUnsupportedDialog(context: Context, phoneNumber: String) {
        val message = context.getString(R.string.phone_call_not_supported_message, phoneNumber)

        // Alert with title, message and an OK button without a listener
        val builder = AlertDialog$Builder(context)
        val params = builder.Y as AlertParams
        params.d = params.a.getText(R.string.phone_call_not_supported_title)
        params.f = message
        params.g = params.a.getText(R.string.ok)
        params.h = null
        builder.h().show()
    }

    fun startPhoneCall(context: Context, phoneNumber: String) {
        val intent = toPhoneCallIntent(phoneNumber)

        // Without a handler, startActivity would throw ActivityNotFoundException, so a dialog is
        // shown instead.
        if (canResolveActivity(intent, context)) {
            context.startActivity(intent)
        } else {
            showUnsupportedDialog(context, phoneNumber)
        }
    }
}
