/*
 * Shows a trip screen with live speed, a three-point compass heading, altitude and elapsed trip
 * time. Outside code pushes each new Location through updateUIWithLocationData and switches
 * colours with turnOnDayMode or turnOnNightMode. The nested LocationFormatter turns a Location
 * into display values, reading the unit from MileageUnitStore on every call. Every view is looked
 * up through requireView on each access, so the public methods work only while the view exists.
 * The timer's base is reset when the view is created, and the timer runs between onStart and
 * onStop.
 */
package com.jalrirel.android.livegauges.ui.tripmode

import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.settings.data.stores.MileageUnitStore
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R
import com.squareup.moshi.JsonClass
import org.kodein.di.instance
import kotlin.math.roundToInt

class TripModeFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_trip_mode

    /**
     * Each getter returns null when the Location lacks that field, so the caller can keep the text
     * it already shows.
     */
    class LocationFormatter(private val mileageUnitStore: MileageUnitStore) {

        /**
         * Holds three neighbouring compass points, with middle being the current heading. The
         * annotation asks Moshi to generate a JSON adapter.
         */
        @JsonClass(generateAdapter = true)
        data class DirectionSet(
                val left: Direction,
                val middle: Direction,
                val right: Direction
        ) {
            /**
             * A heading falls in this sector when it is greater than leftBound and at most
             * rightBound, in degrees. text is the short label shown on screen.
             */
            @JsonClass(generateAdapter = true)
            data class Direction(
                    val leftBound: Float,
                    val rightBound: Float,
                    val text: String,
                    val name: String
            )
        }

        /**
         * The speed and altitude factors are applied to Location values in metres per second and
         * metres. For example, 1 m/s × 2.23694 gives mph and 1 m/s × 3.6 gives km/h.
         */
        companion object {
            const val MILES_PER_SEC_TO_MILES_PER_HOUR = 2.23694f
            const val METERS_PER_SEC_TO_KILOMETERS_PER_HOUR = 3.6
            const val METERS_TO_FEET = 3.28084
        }

        /**
         * Eight 45-degree sectors run clockwise from North. The order matters because neighbours
         * are taken by index with wraparound. North's leftBound of 337.5 is greater than its
         * rightBound of 22.5, which is why it gets a separate check.
         */
        private val directions = listOf(
            DirectionSet.Direction(337.5f, 22.5f, "N", "North"),
            DirectionSet.Direction(22.5f, 67.5f, "NE", "Northeast"),
            DirectionSet.Direction(67.5f, 112.5f, "E", "East"),
            DirectionSet.Direction(112.5f, 157.5f, "SE", "Southeast"),
            DirectionSet.Direction(157.5f, 202.5f, "S", "South"),
            DirectionSet.Direction(202.5f, 247.5f, "SW", "Southwest"),
            DirectionSet.Direction(247.5f, 292.5f, "W", "West"),
            DirectionSet.Direction(292.5f, 337.5f, "NW", "Northwest")
        )

        /**
         * The unit is read on each access, so a unit change applies to the next formatted value.
         */
        private val mileageUnit: MileageFormatter.Unit
            get() = mileageUnitStore.getCurrentValueOrDefault()

        /**
         * Returns null when the fix has no bearing, which leaves the direction labels unchanged.
         */
        fun getDirectionSet(location: Location): DirectionSet? {
            if (!location.hasBearing()) return null
            return getDirectionSetFromBearing(location.bearing)
        }

        /**
         * Returns null when the fix has no speed. For example, 10 m/s gives 36 in kilometers, and
         * in miles 10 × 2.23694 = 22.37 rounds to 22.
         */
        fun getSpeed(location: Location): Int? {
            if (!location.hasSpeed()) return null

            return when (mileageUnit) {
                MileageFormatter.Unit.MILES ->
                    (location.speed * MILES_PER_SEC_TO_MILES_PER_HOUR).roundToInt()
                MileageFormatter.Unit.KILOMETERS ->
                    (location.speed * METERS_PER_SEC_TO_KILOMETERS_PER_HOUR).roundToInt()
            }
        }

        /**
         * Returns null when the fix has no altitude. In miles mode it shows feet: 100 m × 3.28084
         * = 328.084, which rounds to 328. In kilometres mode it shows whole metres.
         */
        fun getAltitude(location: Location): Int? {
            if (!location.hasAltitude()) return null

            return when (mileageUnit) {
                MileageFormatter.Unit.MILES ->
                    (location.altitude * METERS_TO_FEET).roundToInt()
                MileageFormatter.Unit.KILOMETERS ->
                    location.altitude.roundToInt()
            }
        }

        /**
         * Bearings outside 0 to 360 give null. Worked cases: 0 and 360 give North (0 ≤ 22.5 and
         * 360 > 337.5), 30 gives NE, and 67.5 still gives NE because right bounds are inclusive.
         * In the loop, North never matches because its leftBound exceeds its rightBound.
         */
        private fun getDirectionSetFromBearing(bearing: Float): DirectionSet? {
            if (bearing < 0 || bearing > 360) return null
            // North wraps around 0/360, so it is checked on its own
            if (bearing <= directions[0].rightBound || bearing > directions[0].leftBound) {
                return getDirectionSetFromMainDirection(directions[0])
            }
            for (direction in directions) {
                if (bearing > direction.leftBound && bearing <= direction.rightBound) {
                    return getDirectionSetFromMainDirection(direction)
                }
            }
            // Reached only when no sector matches, such as for a NaN bearing, where every
            // comparison is false.
            return null
        }

        /**
         * Wraps at both ends of the list. For North at index 0, left is NW at index 7 and right is
         * NE at index 1. For NW at index 7, right wraps to N. indexOf uses data-class equality,
         * and entries from the list are always found.
         */
        private fun getDirectionSetFromMainDirection(mainDirection: DirectionSet.Direction): DirectionSet? {
            val mainDirectionIndex = directions.indexOf(mainDirection)
            if (mainDirectionIndex == -1) return null
            val leftDirectionIndex = if (mainDirectionIndex == 0) directions.size - 1 else mainDirectionIndex - 1
            val rightDirectionIndex = if (mainDirectionIndex == directions.size - 1) 0 else mainDirectionIndex + 1
            return DirectionSet(
                    left = directions[leftDirectionIndex],
                    middle = directions[mainDirectionIndex],
                    right = directions[rightDirectionIndex]
            )
        }
    }

    /**
     * The store comes lazily from the Kodein dependency provider, and both the titles and the
     * formatter read it.
     */
    private val mileageUnitStore: MileageUnitStore by dependencyProvider.instance()

    /**
     * The timer restarts from zero each time the view is created. The unit titles are set once
     * here, per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTimer()
        speedUnitsText.text = resources.getString(speedTitleRes)
        altitudeTextAndUnits.text = resources.getString(altitudeTitleRes)
    }

    /**
     * Chronometer stop only halts the on-screen ticking. The base stays put, so the shown time
     * keeps counting real elapsed time across a stop and a start.
     */
    override fun onStart() {
        super.onStart()
        getChronometer().start()
    }

    override fun onStop() {
        super.onStop()
        getChronometer().stop()
    }

    /**
     * Sets the day scheme: a white background, dark text and the black triangle shown.
     * turnOnNightMode mirrors it.
     */
    fun turnOnDayMode() {
        baseLayout.background = requireContext().getDrawable(R.color.white)
        applyTextColor(R.color.black_fighter_pilot, altitudeText)
        applyTextColor(R.color.black_fighter_pilot, altitudeTextAndUnits)
        getChronometer().setTextColor(ContextCompat.getColor(requireContext(), R.color.black_fighter_pilot))
        applyTextColor(R.color.black_fighter_pilot, speedText)
        applyTextColor(R.color.black_fighter_pilot, directionTextLeft)
        applyTextColor(R.color.black_fighter_pilot, directionTextMiddle)
        applyTextColor(R.color.black_fighter_pilot, directionTextRight)
        applyTextColor(R.color.black_fighter_pilot, titleText)
        applyTextColor(R.color.black_fighter_pilot, altitudeText)
        applyTextColor(R.color.black_fighter_pilot, tripTimeText)
        applyTextColor(R.color.black_fighter_pilot, speedUnitsText)
        blackTriangle.visibility = View.VISIBLE
        whiteTriangle.visibility = View.GONE
    }

    /**
     * Sets the night scheme: a dark background, white text and the white triangle shown.
     */
    fun turnOnNightMode() {
        baseLayout.background = requireContext().getDrawable(R.color.black_fighter_pilot)
        applyTextColor(R.color.white, altitudeText)
        applyTextColor(R.color.white, altitudeTextAndUnits)
        getChronometer().setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        applyTextColor(R.color.white, speedText)
        applyTextColor(R.color.white, directionTextLeft)
        applyTextColor(R.color.white, directionTextMiddle)
        applyTextColor(R.color.white, directionTextRight)
        applyTextColor(R.color.white, titleText)
        applyTextColor(R.color.white, altitudeText)
        applyTextColor(R.color.white, tripTimeText)
        applyTextColor(R.color.white, speedUnitsText)
        blackTriangle.visibility = View.GONE
        whiteTriangle.visibility = View.VISIBLE
    }

    /**
     * Resolves the colour resource through ContextCompat before applying it, so the fragment must
     * be attached.
     */
    private fun applyTextColor(colorRes: Int, textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    /**
     * The no-GPS notice hides only when the fix has both speed and bearing, and altitude plays no
     * part. Any value the formatter returns as null leaves the previous text on screen.
     */
    fun updateUIWithLocationData(location: Location) {
        if (location.hasSpeed() && location.hasBearing()) noGpsText.visibility = View.GONE
        else noGpsText.visibility = View.VISIBLE

        getLocationFormater().getSpeed(location)?.let {
            speedText.text = it.toString()
        }
        getLocationFormater().getDirectionSet(location)?.let {
            directionTextLeft.text = it.left.text
            directionTextMiddle.text = it.middle.text
            directionTextRight.text = it.right.text
        }
        getLocationFormater().getAltitude(location)?.let {
            altitudeText.text = it.toString()
        }
    }

    /**
     * The tick listener replaces the default text with HH:MM:SS. For example, 3,725,000 ms gives 1
     * hour, then 125,000 / 60,000 = 2 minutes, then 5,000 / 1,000 = 5 seconds, shown as
     * "01:02:05".
     */
    private fun startTimer() {
        getChronometer().base = SystemClock.elapsedRealtime()
        getChronometer().setOnChronometerTickListener { chronometer ->
            val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base;
            val hours = (elapsedMillis / 3600000).toInt()
            val minutes = (elapsedMillis - hours * 3600000).toInt() / 60000
            val seconds = (elapsedMillis - hours * 3600000 - minutes * 60000).toInt() / 1000
            val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            chronometer.text = time
        }
        // Starts the timer here because onViewCreated runs before onStart. The later start call in
        // onStart then finds it already running.
        getChronometer().start();
    }

    /**
     * Picks the altitude title for the current unit: feet in miles mode, metres in kilometres
     * mode.
     */
    private val altitudeTitleRes: Int
        get() = when (mileageUnitStore.getCurrentValueOrDefault()) {
            MileageFormatter.Unit.MILES -> R.string.trip_mode_altitude_title_feet
            MileageFormatter.Unit.KILOMETERS -> R.string.trip_mode_altitude_title_meters
        }

    private val speedTitleRes: Int
        get() = when (mileageUnitStore.getCurrentValueOrDefault()) {
            MileageFormatter.Unit.MILES -> R.string.trip_mode_mph_text
            MileageFormatter.Unit.KILOMETERS -> R.string.trip_mode_kph_text
        }

    /**
     * Builds a new formatter on every call. It holds only the store, so the current unit is always
     * read.
     */
    private fun getLocationFormater(): LocationFormatter = LocationFormatter(mileageUnitStore)

    /**
     * This getter and those below look the view up on each access and throw when no view exists.
     */
    private val altitudeText: TextView
        get() = requireView().findViewById(R.id.trip_mode_altitude_text)

    private val altitudeTextAndUnits: TextView
        get() = requireView().findViewById(R.id.trip_mode_altitude_title_and_units)

    private fun getChronometer(): Chronometer = requireView().findViewById(R.id.trip_mode_chronometer)

    private val directionTextLeft: TextView
        get() = requireView().findViewById(R.id.trip_mode_direction_text_left)

    private val directionTextMiddle: TextView
        get() = requireView().findViewById(R.id.trip_mode_direction_text_middle)

    private val directionTextRight: TextView
        get() = requireView().findViewById(R.id.trip_mode_direction_text_right)

    private val blackTriangle: AppCompatImageView
        get() = requireView().findViewById(R.id.black_triangle)

    private val whiteTriangle: AppCompatImageView
        get() = requireView().findViewById(R.id.white_triangle)

    private val speedText: TextView
        get() = requireView().findViewById(R.id.trip_mode_speed_text)

    private val speedUnitsText: TextView
        get() = requireView().findViewById(R.id.trip_mode_speed_units_text)

    private val noGpsText: TextView
        get() = requireView().findViewById(R.id.trip_mode_no_gps_text)

    private val tripTimeText: TextView
        get() = requireView().findViewById(R.id.trip_mode_trip_time)

    private val titleText: TextView
        get() = requireView().findViewById(R.id.trip_mode_title_text)

    private val baseLayout: LinearLayout
        get() = requireView().findViewById(R.id.base_layout)

    companion object {
        // Takes no arguments; all state comes from the store and from later calls.
        fun newInstance() = TripModeFragment()
    }
}
