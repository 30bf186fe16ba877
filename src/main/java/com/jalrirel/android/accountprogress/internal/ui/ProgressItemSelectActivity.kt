/*
 * Hosts an AccountProgressView filled with ProgressBinding entries read from the launching Intent,
 * and returns a chosen ProgressItem to the caller as an activity result. ActivityInput decodes the
 * bindings with the injected Moshi under a private extra key, and ActivityOutput builds the result
 * Intent under another key. onCreate has to call setContentView before the progress view is looked
 * up and bound.
 */
package com.jalrirel.android.accountprogress.internal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.accountprogress.ProgressBinding
import com.jalrirel.android.accountprogress.ProgressItem
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.serialization.deserializeListFromIntent
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import org.kodein.di.instance

class ProgressItemSelectActivity : AppCompatActivity() {
    private val diAware = bindDiAware()
    private val moshi: Moshi by diAware.instance()
    /**
     * A new wrapper is created on each access, and moshi is resolved lazily through the DI
     * delegate.
     */
    private val input: ActivityInput get() = ActivityInput(moshi)
    private val output: ActivityOutput get() = ActivityOutput()

    companion object {
        private const val ACCOUNT_PROGRESS_CONFIG_BINDINGS_KEY = "ACCOUNT_PROGRESS_CONFIG_BINDINGS_KEY"
        private const val PROGRESS_ITEM_OUTPUT_KEY: String = "PROGRESS_ITEM_OUTPUT_KEY"
    }

    private val progressView: AccountProgressView get() = findViewById(R.id.account_progress_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_item_select)
        // This throws IllegalArgumentException when the Intent carries no bindings, so launching
        // the screen without them makes onCreate fail.
        progressView.bind(input.getBindingsFromIntent(intent))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Sets RESULT_OK with the item attached and closes the activity, and putExtra accepts
     * ProgressItem only because it is Parcelable or Serializable.
     */
    fun setResultProgressItem(progressItem: ProgressItem) {
        setResult(Activity.RESULT_OK, output.getResultIntent(progressItem))
        finish()
    }

    internal class ActivityInput(private val moshi: Moshi) {
        fun getBindingsFromIntent(intent: Intent): List<ProgressBinding> {
            return moshi.deserializeListFromIntent(intent, ACCOUNT_PROGRESS_CONFIG_BINDINGS_KEY, ProgressBinding::class.java)
                ?: throw IllegalArgumentException("Intent given contains no bindings!!")
        }

        companion object
    }

    internal class ActivityOutput {
        companion object

        fun getResultIntent(progressItem: ProgressItem): Intent {
            return Intent()
                .putExtra(PROGRESS_ITEM_OUTPUT_KEY, progressItem)
        }
    }
}
