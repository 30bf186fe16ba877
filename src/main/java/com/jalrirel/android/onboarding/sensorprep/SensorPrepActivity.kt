/*
 * Shows setup tips before sensor onboarding: a list of icon-and-text items, a continue button and
 * two links. Continue only closes the screen. Each link logs its own engagement event, reports its
 * matching flag to SensorOnBoardingFlags and then closes the screen. A page view is logged on
 * every resume. The nested adapter and view holder render the fixed items list, and every view
 * getter depends on onCreate having already set the content view.
 */
package com.jalrirel.android.onboarding.sensorprep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.deeplink.SensorOnBoardingFlags
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import com.squareup.moshi.JsonClass

import org.kodein.di.instance

class SensorPrepActivity : BaseActivity(), TracksEvents {

    override val endpoint: TrackingEndpoint by dependencyProvider.instance()

    private val sensorOnBoardingFlags: SensorOnBoardingFlags by dependencyProvider.instance()

    /**
     * This getter and the three below it call findViewById on each access, so none of them can be
     * used before setContentView.
     */
    private val recycler: RecyclerView
        get() = findViewById(R.id.sensor_prep_recycler)

    private val hasntArrivedLink: HyperlinkTextView
        get() = findViewById(R.id.hasnt_arrived_link)

    private val haventBoughtLink: HyperlinkTextView
        get() = findViewById(R.id.havent_bought_yet_link)

    private val continueButton: Button
        get() = findViewById(R.id.sensor_prep_continue_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_prep)
        recycler.layoutManager = LinearLayoutManager(this)
        // Because items is a getter, this creates a new list, and the adapter keeps the one
        // created here.
        recycler.adapter = SensorPrepAdapter(items)

        continueButton.setOnClickListener { continueClicked() }
        // The listener's three parameters are ignored, so a click on any link in either text runs
        // the handler.
        hasntArrivedLink.setOnLinkClickListener { _, _, _ -> onHasntArrived() }
        haventBoughtLink.setOnLinkClickListener { _, _, _ -> onHaventBought() }
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning to this screen counts as another view of the setup
        // tips page.
        trackEngagementEvent("viewed page") {
            put("page name", "setup tips")
        }
    }

    private fun continueClicked() {
        finish()
    }

    /**
     * Each link handler logs its event and reports its flag before calling finish, so both still
     * happen even though the screen closes straight afterwards.
     */
    private fun onHasntArrived() {
        trackEngagementEvent("setup does not have sensor", emptyArguments())
        sensorOnBoardingFlags.reportHaventReceived()
        finish()
    }

    private fun onHaventBought() {
        trackEngagementEvent("setup sensor not arrived", emptyArguments())
        sensorOnBoardingFlags.reportHaventBought()
        finish()
    }

    /**
     * Binds a fixed list by position. The list never changes after construction, so no change
     * notifications are ever sent.
     */
    class SensorPrepAdapter(private val items: List<RecyclerItem>)
        : RecyclerView.Adapter<SensorPrepAdapter.ViewHolder>() {

        /**
         * JsonClass has Moshi generate a JSON adapter for this item. itemTextRes must be a string
         * resource id, because the view holder passes it straight to setText.
         */
        @JsonClass(generateAdapter = true)
        data class RecyclerItem(
                val iconImage: AndroidImage,
                @StringRes val itemTextRes: Int
        )

        override fun getItemCount(): Int = this.items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflating with a null parent discards the layout root's own layout params. The
            // params set next, MATCH_PARENT width and WRAP_CONTENT height, replace them so each
            // row spans the full width of the list.
            val view = parent.inflater()
                .inflate(R.layout.item_sensor_prep, null, false)
                .apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Both views are looked up in itemView each time they are accessed rather than stored
             * when the holder is created.
             */
            private val iconView
                get() = itemView.findViewById<AppCompatImageView>(R.id.sensor_prep_icon)

            private val textView
                get() = itemView.findViewById<AppCompatTextView>(R.id.sensor_prep_text)

            fun bind(item: RecyclerItem) {
                item.iconImage.bindToImageView(iconView)
                textView.setText(item.itemTextRes)
            }
        }

        private fun ViewGroup.inflater() = LayoutInflater.from(this.context)
    }

    /**
     * Each read builds a new list of four tips in display order: wifi, sensor, vehicle, bluetooth.
     * Each tip pairs a drawable with its string resource.
     */
    private val items: List<SensorPrepAdapter.RecyclerItem>
        get() = listOf(
            SensorPrepAdapter.RecyclerItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_wifi),
                R.string.sensor_prep_wifi
            ),
            SensorPrepAdapter.RecyclerItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_sensor),
                R.string.sensor_prep_sensor
            ),
            SensorPrepAdapter.RecyclerItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_vehicle),
                R.string.sensor_prep_car
            ),
            SensorPrepAdapter.RecyclerItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_bluetooth),
                R.string.sensor_prep_bluetooth
            )
        )

    companion object {
        // The intent carries no extras, and this screen reads nothing from the intent it is
        // started with.
        fun getLaunchIntent(context: Context): Intent =
            Intent(context, SensorPrepActivity::class.java)
    }
}
