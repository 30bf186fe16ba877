/*
 * Shows a checklist screen of what the user needs before a sensor scan: four fixed icon-and-text
 * rows in a vertical RecyclerView, a continue button and a no-sensor link. onCreateView inflates
 * the layout through the binding, then onViewCreated wires up the list and the click handlers
 * using views found with requireView. Both actions forward to the ScanPrepViewModel taken from the
 * DI container. The no-sensor action and every resume also log a Mixpanel event.
 */
package com.jalrirel.android.scanprep.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.databinding.FragmentWhatYouNeedBinding
import org.kodein.di.instance
import com.squareup.moshi.JsonClass

class WhatYouNeedFragment : Fragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment does not hold
     * on to a destroyed view hierarchy.
     */
    private var binding: FragmentWhatYouNeedBinding? = null

    private val diAware = bindDiAware()

    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * Resolved from the DI container on first use; the continue and no-sensor actions only forward
     * to it.
     */
    private val viewModel: ScanPrepViewModel by diAware.instance()

    /**
     * These view getters call requireView on every access, so they throw IllegalStateException if
     * read before onCreateView has returned a view or after it is destroyed.
     */
    private val continueButton: Button
        get() = requireView().findViewById(R.id.sensor_prep_continue_button)
    /**
     * Builds a new list on every read; the order here is the on-screen row order: wifi, sensor,
     * vehicle, bluetooth.
     */
    private val items: List<SensorPrepItem>
        get() = listOf(
            SensorPrepItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_wifi),
                R.string.sensor_prep_wifi
            ),
            SensorPrepItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_sensor),
                R.string.sensor_prep_sensor
            ),
            SensorPrepItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_vehicle),
                R.string.sensor_prep_car
            ),
            SensorPrepItem(
                AndroidImage.fromImageId(R.drawable.sensor_prep_icon_bluetooth),
                R.string.sensor_prep_bluetooth
            )
        )
    private val noSensorLink: AppCompatTextView
        get() = requireView().findViewById(R.id.no_sensor_link)
    private val recycler: RecyclerView
        get() = requireView().findViewById(R.id.sensor_prep_recycler)

    /**
     * One checklist row: an image to draw and a string resource id for its label; the Moshi
     * annotation pairs it with the adapter in the companion file.
     */
    @JsonClass(generateAdapter = true)
    data class SensorPrepItem(val iconImage: AndroidImage, val itemTextRes: Int)

    /**
     * getItemCount is the list size, so an empty list shows no rows.
     */
    class SensorPrepAdapter(private val items: List<SensorPrepItem>) :
        RecyclerView.Adapter<SensorPrepAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = getInflater(parent)
            // Inflating with a null parent drops the root layout params from the XML, so
            // MATCH_PARENT width and WRAP_CONTENT height are set here to make each row span the
            // list.
            val listItem = inflater.inflate(R.layout.item_sensor_prep, null, false)
                .apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }

            return ViewHolder(listItem)
        }

        private fun getInflater(parent: View) = LayoutInflater.from(parent.context)

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            // Holders are reused, so both icon and text are overwritten on every bind and nothing
            // carries over from an earlier row.
            fun bind(item: SensorPrepItem) {
                item.iconImage.bindToImageView(iconView)
                textView.setText(item.itemTextRes)
            }

            // Looked up through findViewById on each access rather than cached.
            private val iconView: AppCompatImageView
                get() = itemView.findViewById(R.id.sensor_prep_icon)
            private val textView: AppCompatTextView
                get() = itemView.findViewById(R.id.sensor_prep_text)
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentWhatYouNeedBinding.inflate(inflater)

        return requireBinding().root
    }

    /**
     * Clearing it before super means requireBinding throws from here on instead of returning a
     * stale view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the event again.
        mixpanel.trackWhatYouNeedFragmentSeen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a layout manager the RecyclerView lays out no rows.
        recycler.layoutManager = LinearLayoutManager(view.context)
        recycler.adapter = SensorPrepAdapter(items)
        continueButton.setOnClickListener { continueClicked() }
        // onUserHasNoSensor is the callback handed to turnAllTextIntoALink for this text view.
        noSensorLink.turnAllTextIntoALink { onUserHasNoSensor() }
    }

    private fun onUserHasNoSensor() {
        // Logs the event first, then hands off to the view model; the continue path logs nothing
        // here.
        mixpanel.trackUserHasNoSensors()
        viewModel.userHasNoSensor()
    }

    private fun continueClicked() {
        viewModel.completedWhatYouNeedFragment()
    }

    /**
     * Throws IllegalStateException outside the view's lifetime instead of returning null.
     */
    private fun requireBinding(): FragmentWhatYouNeedBinding {
        // Only set between onCreateView and onDestroyView.
        return binding ?: throw IllegalStateException("No binding available")
    }
}
