/*
 * Lets the user gauge tire tread depth by touching a coin image. The touch's y position sets the
 * height of a slider drawn over the coin. The slider's share of the coin's on-screen height is
 * scaled by the coin's real diameter in millimetres, then shown as a colour-coded depth. The
 * caller builds the intent with getLaunchIntent, passing a tire position int and a
 * Moshi-serialized Currency that picks the coin image and diameter. Saving puts the depth in a
 * result intent that parseResultIntent reads back. One flag holds the torch state behind both
 * flashlight icons, and onPause switches the torch off.
 */
package com.jalrirel.android.wearitems.ui.tires.controllers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.TireTread
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ActivityPennyTestBinding
import com.squareup.moshi.Moshi

import java.util.Currency
import java.util.Locale

import org.kodein.di.instance

class PennyTestActivity : AppCompatActivity(), View.OnClickListener {
    private val diAware = this.bindDiAware()
    /**
     * Defaults to -1 when the extra is absent, and then initializeTire matches no branch and
     * leaves the label as inflated.
     */
    private val tire by lazy { intent.getIntExtra(TIRE_KEY,  -1) }
    private val moshi: Moshi by diAware.instance()
    /**
     * Lazy, so the Currency is first deserialized when setPennyImage runs in onCreate.
     */
    private val currency by lazy { moshi.deserializeFromIntent(intent, CURRENCY_KEY, Currency::class.java) }

    private lateinit var binding: ActivityPennyTestBinding

    /**
     * Formatted with Locale.US so the decimal separator is always '.', which lets the toFloat
     * calls here and in setPennyTestResult parse it back.
     */
    private var pennyDepth = ""
    var isFlashlightOn = false
        private set
    /**
     * Only after a touch sets this does updateViewsFromPosition make the depth text and save
     * button visible.
     */
    private var hasMoved = false
    /**
     * Coin diameter in millimetres, set by setPennyImage; it must be set before the first depth is
     * computed, or every depth comes out 0.
     */
    private var diameter: Float = 0f
    private val engagement: WearItemsEngagement by diAware.instance()

    /**
     * Maps the int passed by getLaunchIntent: 0 front-left, 1 front-right, 2 rear-left, 3
     * rear-right.
     */
    private fun initializeTire() {
        when (tire) {
            0 ->
                binding.pennyTestTireText.text = getString(R.string.tires_front_left_tire)

            1 ->
                binding.pennyTestTireText.text = getString(R.string.tires_front_right_tire)

            2 ->
                binding.pennyTestTireText.text = getString(R.string.tires_rear_left_tire)

            3 ->
                binding.pennyTestTireText.text = getString(R.string.tires_rear_right_tire)
        }
    }

    /**
     * The two flashlight icons act as one toggle: tapping the 'on' icon turns the torch off,
     * tapping the 'off' icon turns it on, and then their visibility is swapped.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.pennyTestSaveButton -> setPennyTestResult()
            binding.pennyTestFlashlightIcon -> {
                setCameraTorch(false)
                updateFlashlightViews()
            }
            binding.pennyTestFlashlightIconOff -> {
                setCameraTorch(true)
                updateFlashlightViews()
            }
        }
    }

    /**
     * Makes the coin a square whose side is the container's smaller dimension; a 300x500 container
     * gives a 300x300 coin.
     */
    private fun resizePenny() {
        when {
            binding.pennyTestPennyLayout.height < binding.pennyTestPennyLayout.width -> {
                binding.pennyTestPenny.layoutParams.height = binding.pennyTestPennyLayout.height
                binding.pennyTestPenny.layoutParams.width = binding.pennyTestPennyLayout.height
            }
            else -> {
                binding.pennyTestPenny.layoutParams.height = binding.pennyTestPennyLayout.width
                binding.pennyTestPenny.layoutParams.width = binding.pennyTestPennyLayout.width
            }
        }
    }

    /**
     * The slider grows up from the coin's bottom edge, and its height is clamped to the coin's
     * height. With a 400 px coin, y=100 gives 300, y=-20 gives 420 clamped to 400, and y=450 gives
     * -50 clamped to 0.
     */
    private fun resizeSlider(y: Number) {
        binding.pennyTestSlider.layoutParams.let { layoutParams ->
            layoutParams.height = binding.pennyTestPenny.height - y.toInt()
            when {
                layoutParams.height < 0 -> layoutParams.height = 0
                layoutParams.height > binding.pennyTestPenny.height -> layoutParams.height = binding.pennyTestPenny.height
            }
            // Assigning the params back is what makes the view lay out again at the new height.
            binding.pennyTestSlider.layoutParams = layoutParams
        }
    }

    /**
    * param: Set flashlight on (true) or off (false)
     */
    private fun setCameraTorch(isOn: Boolean) {
        // Skipping a request for the current state avoids needless camera calls.
        if (isOn == isFlashlightOn) {
            return
        }

        isFlashlightOn = isOn
        try {
            val camManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraIdList = mutableListOf<String>()

            // Get the camera id's that have flash and enable / disable the flash light
            camManager.cameraIdList.forEach {
                val cameraCharacteristics = camManager.getCameraCharacteristics(it)
                val flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                // The characteristic can be null; comparing with true counts null as no flash.
                if (flashAvailable == true) {
                    cameraIdList.add(it)
                }
            }

            cameraIdList.forEach {
                camManager.setTorchMode(it, isFlashlightOn)
            }
        } catch (e: Exception) {
            // Any failure, such as no usable camera, is reported only through this toast.
            Toast.makeText(applicationContext, R.string.penny_test_flashlight_fail_toast, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setPennyImage() {
        // `when` compares by equality, and any currency not listed here, USD among them, falls
        // back to the US penny at 19.05 mm.
        when (currency) {
            Currency.getInstance("EUR") -> {
                binding.pennyTestPenny.setImageResource(R.drawable.euro_cent)
                diameter = 16.25f
            }
            Currency.getInstance("GBP") -> {
                binding.pennyTestPenny.setImageResource(R.drawable.pence)
                diameter = 20.3f
            }
            Currency.getInstance("CAD") -> {
                binding.pennyTestPenny.setImageResource(R.drawable.canadian_penny_2)
                diameter = 25.4f
            }
            Currency.getInstance("AUD") -> {
                binding.pennyTestPenny.setImageResource(R.drawable.penny_aus)
                diameter = 19.41f
            }
            else -> {
                binding.pennyTestPenny.setImageResource(R.drawable.us_penny)
                diameter = 19.05f
            }
        }
    }

    private fun setPennyTestResult() {
        val resultIntent = Intent()

        // The boxed Float class is passed so Moshi gets an object type rather than the primitive
        // float.
        moshi.serializeToIntent(resultIntent, TIRE_DEPTH_RESPONSE_KEY, pennyDepth.toFloat(), Float::class.javaObjectType)
        setResult(Activity.RESULT_OK, resultIntent)

        finish()
    }

    private fun updateFlashlightViews() {
        if (isFlashlightOn) {
            binding.pennyTestFlashlightIcon.visibility = View.VISIBLE
            binding.pennyTestFlashlightIconOff.visibility = View.GONE
        } else {
            binding.pennyTestFlashlightIcon.visibility = View.GONE
            binding.pennyTestFlashlightIconOff.visibility = View.VISIBLE
        }
    }

    private fun updateSliderColor(color: Int) {
        binding.pennyTestSlider.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    private fun updateViewsFromPosition(y: Number) {
        resizeSlider(y)

        // Reads the layout params just set by resizeSlider, because the view's measured height is
        // not updated until the next layout. With a 100 px slider on a 400 px coin, the ratio is
        // 0.25, and a US penny gives 0.25 * 19.05 = 4.7625, shown as "4.76".
        var ratio = binding.pennyTestSlider.layoutParams.height.toFloat() / binding.pennyTestPenny
            .height.toFloat()
        when {
            ratio > 1 -> ratio = 1f
            ratio < 0 -> ratio = 0f
        }

        pennyDepth = String.format(Locale.US, "%.2f", ratio * diameter)
        binding.pennyTestDepthText.text = resources.getString(R.string.penny_test_millimeters, pennyDepth)

        if (hasMoved) {
            binding.pennyTestDepthText.visibility = View.VISIBLE
            binding.pennyTestSaveButton.visibility = View.VISIBLE
        }

        when {
            // Above 3 mm is green, below 2 mm is red, and 2 to 3 mm inclusive is yellow, so "4.76"
            // is green.
            pennyDepth.toFloat() > 3f -> updateSliderColor(R.color.alert_green_transparent)
            pennyDepth.toFloat() < 2f -> updateSliderColor(R.color.alert_red_transparent)
            else -> updateSliderColor(R.color.alert_yellow_transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPennyTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeTire()

        setPennyImage()

        // View sizes are only known after layout. The listener removes itself so it runs once. It
        // squares the coin and then seeds the slider at half the coin's height.
        binding.pennyTestPenny.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.pennyTestPenny.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        resizePenny()

                        updateViewsFromPosition(binding.pennyTestPenny.height / 2)

                    }
                })

        // Returning true consumes the down event, so the move events that follow keep updating the
        // depth.
        binding.pennyTestPenny.setOnTouchListener { _, ev ->
            hasMoved = true

            updateViewsFromPosition(ev.y)

            hasMoved
        }

        binding.pennyTestSaveButton.setOnClickListener(this)
        binding.pennyTestFlashlightIcon.setOnClickListener(this)
        binding.pennyTestFlashlightIconOff.setOnClickListener(this)

        updateFlashlightViews()

        binding.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * Switches the torch off and syncs the icons before the screen goes into the background.
     */
    override fun onPause() {
        setCameraTorch(false)
        updateFlashlightViews()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Records a page view on every resume, not just the first.
        engagement.viewedPennyTestPage()
    }

    companion object {
        private const val TIRE_KEY = "TIRE_KEY"
        private const val TIRE_DEPTH_RESPONSE_KEY = "TIRE_DEPTH_RESPONSE_KEY"
        private const val CURRENCY_KEY = "CURRENCY_KEY"

        /**
         * The currency goes in through Moshi, and the activity deserializes it with the same key.
         */
        fun getLaunchIntent(context: Context, tirePosition: TireTread.Position, currency: Currency, moshi: Moshi)
                = Intent(context, PennyTestActivity::class.java).also {
            it.putExtra(TIRE_KEY, tirePosition.toTirePositionInt())
            moshi.serializeToIntent(it, CURRENCY_KEY, currency, Currency::class.java)
        }

        /**
         * The !! throws if the result intent has no extras. The value read through toPrimitiveArgs
         * is cast to String before it is parsed as a Double.
         */
        fun parseResultIntent(data: Intent): Double =
                (data.extras!!.toPrimitiveArgs()[TIRE_DEPTH_RESPONSE_KEY] as String).toDouble()
    }
}
