/*
 * Hosts the logbook screen. It sets the layout, gives the toolbar a back button and adds a
 * LogbookFragment only on first creation. The companion builds the launch intent, which carries
 * the vehicle VIN.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.two.R

class LogbookActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_logbook)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        giveToolbarBackButton(toolbar)

        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds, so adding another here would stack a second LogbookFragment.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(findViewById<FrameLayout>(R.id.fragment_container).id, LogbookFragment(),
                "com.jalrirel.android.main.logbook.FRAGMENT")
        transaction.commit()
    }

    companion object {
        fun getLaunchIntent(context: Context, vin: String): Intent {
            return Intent(context, LogbookActivity::class.java).withVin(vin)
        }

        /**
         * Stores the VIN under the "LOGBOOK_VIN_KEY" extra; code that reads it must use the same
         * key string.
         */
        fun Intent.withVin(vin: String): Intent {
            return putExtra("LOGBOOK_VIN_KEY", vin)
        }
    }
}
