/*
 * Shows a trip dashboard: a running hh:mm:ss timer, speed, compass heading and altitude, in units
 * chosen by the injected MileageUnitStore. The host passes each Location to
 * updateUIWithLocationData. That method hands it to the nested LocationFormatter, which converts
 * metres per second to mph or km/h, metres to feet in miles mode, and a bearing to three
 * neighbouring compass points. Views are looked up again on every access through requireView, so
 * the view-touching methods, turnOnDayMode and turnOnNightMode included, work only while the
 * fragment's view exists. The chronometer is started in onViewCreated and in onStart, and stopped
 * in onStop.
 */
package com.jalrirel.android.tripmode

import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore
import com.squareup.moshi.JsonClass

import kotlin.math.roundToInt

import org.kodein.di.instance

class TripModeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trip_mode, container, false)
    }

    private val diAware = bindDiAware()
    /**
     * Resolved through diAware, and the unit is read afresh on every access of the title getters
     * below and of LocationFormatter's mileageUnit.
     */
    private val mileageUnitStore by diAware.instance<MileageUnitStore>()

    /**
     * Picks the altitude heading: feet in miles mode, metres in kilometres mode. The when has no
     * else branch, so a new unit value must be handled here and in the other unit switches before
     * the code compiles.
     */
    private val altitudeTitleRes
        get() = when(mileageUnitStore.mileageUnit) {
                MileageFormatter.Unit.MILES -> R.string.trip_mode_altitude_title_feet
                MileageFormatter.Unit.KILOMETERS -> R.string.trip_mode_altitude_title_meters
        }

    private val speedTitleRes
        get() = when(mileageUnitStore.mileageUnit) {
                MileageFormatter.Unit.MILES -> R.string.trip_mode_mph_text
                MileageFormatter.Unit.KILOMETERS -> R.string.trip_mode_kph_text
        }

    companion object {
        /**
         * Takes no arguments; everything the fragment shows comes from DI, the layout and later
         * location updates.
         */
        fun newInstance(): TripModeFragment = TripModeFragment()
    }

    /**
     * Light scheme: black text on a white background, with the black triangle shown and the white
     * one hidden. turnOnNightMode is the exact inverse, so a view added to one method needs adding
     * to the other to keep the two schemes consistent.
     */
    fun turnOnDayMode() {
        // The colour resource is loaded as a drawable so it can serve directly as the layout
        // background.
        baseLayout.background = ContextCompat.getDrawable(requireContext(), R.color.true_white)
        altitudeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        altitudeTextAndUnits.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        chronometer.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        speedText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        directionTextLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        directionTextMiddle.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        directionTextRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        altitudeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        tripModeTripTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        speedUnitsText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_black))
        blackTriangle.visibility = View.VISIBLE
        whiteTriangle.visibility = View.GONE
    }

    fun turnOnNightMode() {
        baseLayout.background = ContextCompat.getDrawable(requireContext(), R.color.true_black)
        altitudeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        altitudeTextAndUnits.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        chronometer.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        speedText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        directionTextLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        directionTextMiddle.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        directionTextRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        altitudeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        tripModeTripTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        speedUnitsText.setTextColor(ContextCompat.getColor(requireContext(), R.color.true_white))
        blackTriangle.visibility = View.GONE
        whiteTriangle.visibility = View.VISIBLE

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the timer and the labels below reach their
        // views through requireView, which needs the view that has just been created.
        startTimer();

        // The unit labels are set only when the view is created, so a unit change is not shown in
        // them until the view is created again.
        speedUnitsText.text = resources.getString(speedTitleRes)
        altitudeTextAndUnits.text = resources.getString(altitudeTitleRes)
    }

    override fun onStart() {
        super.onStart()
        // The base is not reset here, so after a stop and restart the display still counts from
        // the moment startTimer set it.
        chronometer.start()
    }

    /**
     * Ticks stop here. onStart starts them again.
     */
    override fun onStop() {
        super.onStop()
        chronometer.stop()
    }

    /**
     * Sets the base to now and formats each tick itself, so hours always appear as a two-digit
     * field.
     */
    private fun startTimer() {
        chronometer.base = SystemClock.elapsedRealtime()
        // Shows the elapsed time as hh:mm:ss
        chronometer.setOnChronometerTickListener { chronometer ->
            val time: Long = SystemClock.elapsedRealtime() - chronometer.base
            // Splits the elapsed milliseconds into parts: 3,725,000 ms gives h = 1, m = 125,000 /
            // 60,000 = 2, s = 5,000 / 1,000 = 5, shown as 01:02:05.
            val h = (time / 3600000).toInt()
            val m = (time - h * 3600000).toInt() / 60000
            val s = (time - h * 3600000 - m * 60000).toInt() / 1000
            chronometer.text = String.format("%02d:%02d:%02d", h, m, s)
        }

        chronometer.start()
    }

    /**
     * Called with each new fix. The no-GPS notice appears when the fix lacks either a bearing or a
     * speed, yet each field is still updated on its own. When the formatter returns null for a
     * field, that view keeps its previous value.
     */
    fun updateUIWithLocationData(location: Location) {

        if (!location.hasBearing() || !location.hasSpeed()) {
            noGpsText.visibility = View.VISIBLE;
        } else {
            noGpsText.visibility = View.GONE;
        }

        // A new formatter for each fix; it holds nothing but the unit store, so no state carries
        // over between fixes.
        val locationFormater = LocationFormatter(mileageUnitStore);

        val speed = locationFormater.getSpeed(location)
        if(speed != null) {
            speedText.text = speed.toString()
        }

        val directionSet = locationFormater.getDirectionSet(location)
        if(directionSet != null) {
            // Left and right are the compass points either side of the heading: a bearing of 100
            // shows NE, E, SE.
            directionTextLeft.text = directionSet.left.text
            directionTextMiddle.text = directionSet.middle.text
            directionTextRight.text = directionSet.right.text
        }

        val altitude = locationFormater.getAltitude(location)
        if(altitude != null) {
            altitudeText.text = altitude.toString()
        }
    }


    /**
     * Turns raw Location readings into display values for the current unit. Each public getter
     * returns null when the fix lacks the field it needs, which lets the caller keep the old value
     * on screen.
     */
    class LocationFormatter(private val mileageUnitStore: MileageUnitStore ) {
        /**
         * Three adjacent compass points with the heading in the middle, marked for Moshi JSON
         * serialisation.
         */
        @JsonClass(generateAdapter = true)
        data class DirectionSet(val left : Direction, val middle: Direction, val right: Direction){
            @JsonClass(generateAdapter = true)
            data class Direction(val leftBound: Float, val rightBound: Float, val text: String, val name: String)
        }

        /**
         * Eight 45-degree sectors in clockwise order starting at North. Neighbours are found by
         * index, wrapping from the last entry to the first, so the order matters. North's sector
         * crosses 0, which makes its leftBound larger than its rightBound.
         */
        private val directions = listOf(
            DirectionSet.Direction(337.5f, 22.5f, "N", "North"),
            DirectionSet.Direction(22.50f, 67.5f, "NE", "Northeast"),
            DirectionSet.Direction(67.5f, 112.5f, "E", "East"),
            DirectionSet.Direction(112.5f, 157.5f, "SE", "Southeast"),
            DirectionSet.Direction(157.5f, 202.5f, "S", "South"),
            DirectionSet.Direction(202.5f, 247.5f, "SW", "Southwest"),
            DirectionSet.Direction(247.5f, 292.5f, "W", "West"),
            DirectionSet.Direction(292.5f, 337.5f, "NW", "Northwest")
        )

        private fun getDirectionSetFromBearing(bearing: Float): DirectionSet? {
            // Bearings outside 0 to 360 give null. Both 0 and 360 land in the North case. A
            // bearing on a sector edge belongs to the lower sector, so 22.5 is North and 22.51 is
            // Northeast.
            if(bearing < 0 || bearing > 360) {
                return null
            }else if(bearing <= 22.5 || bearing > 337.5) {
                // North wraps around 0/360, so it is matched separately
                return getDirectionSetFromMainDirection(directions[0])
            }else {
                // North never matches in this loop because its leftBound exceeds its rightBound.
                // The other seven sectors cover (22.5, 337.5] without gaps, so the final null is
                // reached only by a NaN bearing, which fails every comparison.
                directions.forEach {direction ->
                    if(bearing > direction.leftBound && bearing <= direction.rightBound) {
                        return getDirectionSetFromMainDirection(direction)
                    }
                }
            }
            return null
        }

        private fun getDirectionSetFromMainDirection(direction: DirectionSet.Direction): DirectionSet? {
            // indexOf uses data-class equality. Both callers pass an entry taken from directions,
            // so the -1 branch is not reached from within this class.
            val middleIndex = directions.indexOf(direction)

            if (middleIndex == -1) {
                return null
            }

            // Wraps at both ends of the list: North (index 0) gets Northwest on its left and
            // Northeast on its right, while Northwest gets North on its right.
            val leftIndex = if (middleIndex == 0) {
                directions.size - 1
            } else {
                middleIndex - 1
            }

            val rightIndex = if (middleIndex == directions.size - 1) {
                0
            } else {
                middleIndex + 1
            }

            return DirectionSet(directions[leftIndex], directions[middleIndex], directions[rightIndex] )
        }

        private val mileageUnit
            get() = mileageUnitStore.mileageUnit

        fun getAltitude(location: Location): Int? {
            if (!location.hasAltitude()) {
                return null;
            }

            return when(mileageUnit) {
                // Multiplies by 3.28084 feet per metre, so an altitude of 100 m shows 328.
                MileageFormatter.Unit.MILES -> (location.altitude * 3.28084).roundToInt()
                MileageFormatter.Unit.KILOMETERS -> location.altitude.roundToInt()
            }
        }

        /**
         * Location.bearing carries a usable value only when hasBearing is true, hence the guard.
         */
        fun getDirectionSet(location: Location): DirectionSet? {
            if (!location.hasBearing()) {
                return null
            }

            return getDirectionSetFromBearing(location.bearing)
        }

        fun getSpeed(location: Location): Int? {
            if (!location.hasSpeed()) {
                return null;
            }

            return when(mileageUnit) {
                // Location speed is in metres per second. For example, 10 m/s shows 22 in miles
                // mode (22.37 rounds down) and 36 in kilometres mode.
                MileageFormatter.Unit.MILES -> (location.speed * 2.23694f).roundToInt()
                MileageFormatter.Unit.KILOMETERS -> (location.speed * 3.6).roundToInt()
            }
        }

        companion object {
        }
    }

    private val locationFormater: LocationFormatter
        get() = LocationFormatter(mileageUnitStore)

    /**
     * Each view getter searches the view tree again on every access. requireView throws while the
     * fragment has no view, and requireViewById throws if the id is missing from the inflated
     * layout.
     */
    private val baseLayout get() =
        requireView().requireViewById<LinearLayout>(R.id.base_layout)

    private val chronometer get() =
        requireView().requireViewById<Chronometer>(R.id.trip_mode_chronometer)

    private val noGpsText get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_no_gps_text)

    private val speedText get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_speed_text)

    private val speedUnitsText get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_speed_units_text)

    private val directionTextLeft get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_direction_text_left)

    private val directionTextMiddle get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_direction_text_middle)

    private val directionTextRight get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_direction_text_right)

    private val altitudeText get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_altitude_text)

    private val altitudeTextAndUnits get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_altitude_title_and_units)

    private val titleText get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_title_text)

    private val blackTriangle get() =
        requireView().requireViewById<AppCompatImageView>(R.id.black_triangle)

    private val whiteTriangle get() =
        requireView().requireViewById<AppCompatImageView>(R.id.white_triangle)

    private val tripModeTripTime get() =
        requireView().requireViewById<TextView>(R.id.trip_mode_trip_time)
}
