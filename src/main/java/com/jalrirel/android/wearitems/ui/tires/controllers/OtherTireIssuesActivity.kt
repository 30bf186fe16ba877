/*
 * Shows a fixed list of tire wear conditions, each a string resource paired with a drawable, in a
 * ListView under a toolbar whose up arrow goes back. onCreate sets the layout, attaches
 * OtherTireIssuesAdapter with the row layout, then installs the toolbar as the support action bar.
 * Every onResume reports a page view to the injected WearItemsEngagement, so each return to the
 * screen counts again. launch opens the screen from a given Context.
 */
package com.jalrirel.android.wearitems.ui.tires.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.ui.tires.adapters.OtherTireIssuesAdapter
import com.jalrirel.two.R
import org.kodein.di.instance

class OtherTireIssuesActivity : AppCompatActivity() {

    private val diAware = bindDiAware()
    /**
     * Kodein resolves this lazily on first access, which happens in onResume.
     */
    private val engagement: WearItemsEngagement by diAware.instance()
    /**
     * The order here is the display order, and the list never changes, so the adapter never needs
     * a refresh.
     */
    private val items = listOf(
        OtherTireIssuesItem(
            name = R.string.other_tire_issues_thin_edge,
            icon = R.drawable.tire_thin_edge
        ),
        OtherTireIssuesItem(
            name = R.string.other_tire_issues_extreme_wear,
            icon = R.drawable.tire_extreme_wear
        ),
        OtherTireIssuesItem(
            name = R.string.other_tire_issues_heavy_wear_center,
            icon = R.drawable.tire_heavy_wear_center
        ),
        OtherTireIssuesItem(
            name = R.string.other_tire_issues_heavy_wear_sides,
            icon = R.drawable.tire_heavy_wear_sides
        ),
        OtherTireIssuesItem(
            name = R.string.other_tire_issues_patchy_wear,
            icon = R.drawable.tire_patchy_wear
        ),
        OtherTireIssuesItem(
            name = R.string.other_tire_issues_diagonal_wear,
            icon = R.drawable.tire_diagonal_wear
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_tire_issues)
        findViewById<ListView>(R.id.list_view).apply {
            adapter = OtherTireIssuesAdapter(
                this@OtherTireIssuesActivity,
                R.layout.item_other_tire_issues,
                items
            )
        }

        // The toolbar getter runs findViewById on every access, so it is read once here and
        // reused.
        val toolbar = toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        engagement.viewedOtherTireIssuesPage()
    }

    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)


    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    OtherTireIssuesActivity::class.java
                )
            )
        }
    }

    /**
     * Holds resource IDs, not text or images, and the adapter resolves them when it binds a row.
     */
    data class OtherTireIssuesItem(
        @StringRes val name: Int,
        @DrawableRes val icon: Int
    )
}
