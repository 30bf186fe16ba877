/*
 * Turns raw Android sensor events into two RxJava streams: linear acceleration and a pair of
 * bearing angles. start registers this object for the magnetometer plus either the accelerometer
 * or the linear-acceleration and gravity sensors, and stop unregisters it. Each onSensorChanged
 * call stores the latest vector for its sensor type, builds a rotation matrix from the stored
 * accelerometer and magnetic vectors, derives linear acceleration from it, then recomputes the
 * bearing angles and writes both results into LateVariable holders that the flowables read from.
 */
package com.jalrirel.android.gaugesbase

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.jalrirel.android.ralretor.LateVariable
import io.reactivex.rxjava3.core.Flowable
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan

class SensorStreamHelper(private val sensorManager: SensorManager): SensorEventListener {

    /**
     * Both angles are in radians in the range 0 to 2π, as returned by
     * getBearingDataFromMagneticSensorData.
     */
    data class BearingData(
        val hudBearing: Float,
        val dockBearing: Float,
    )

    private val linearAccelerationVariable = LateVariable(FloatArray(3))
    private val bearingDataVariable = LateVariable(BearingData(0f, 0f))
    /**
     * Treats the magnetic vector's (x, y) and (-z, y) components as 2D points and returns the
     * angle of each around the origin. For example, x = -1 and y = 1 give atan(1) = π/4, and the
     * negative-x branch turns that into theta1 = 3π/4.
     */
    private fun getBearingDataFromMagneticSensorData(magneticFieldVector: FloatArray) : BearingData {
        val x = magneticFieldVector[0]
        val y = magneticFieldVector[1]
        val z = magneticFieldVector[2]

        var theta1 = 0f
        var theta2 = 0f

        val aphaZYprime = atan(abs(y) / abs(x))

        /**
         * Each branch moves the first-quadrant angle into the quadrant given by the signs. If x or
         * y is exactly zero, no branch matches and theta1 stays 0.
         */
        if (x > 0 && y > 0) { //positive x and y
            theta1 = aphaZYprime
        }
        else if (x > 0 && y < 0) { //positive x and negative y
            theta1 = 2f * PI.toFloat() - aphaZYprime
        }
        else if (x < 0 && y > 0) { //negative x and positive y
            theta1 = PI.toFloat() - aphaZYprime
        }
        else if (x < 0 && y < 0) { //negative x and negative y
            theta1 = PI.toFloat() + aphaZYprime
        }


        val alphaXYprime = atan(abs(y) / abs(z))

        /**
         * This is the same mapping with -z as the horizontal axis, so z < 0 with y > 0 is the
         * first quadrant; for example, z = -1 and y = 1 give theta2 = π/4.
         */
        if (z > 0 && y > 0) { //positive z and y
            theta2 = PI.toFloat() - alphaXYprime
        }
        else if (z > 0 && y < 0) { //positive z and negative y
            theta2 = PI.toFloat() + alphaXYprime
        }
        else if (z < 0 && y > 0) { //negative z and positive y
            theta2 = alphaXYprime
        }
        else if (z < 0 && y < 0) { //negative z and negative y
            theta2 = 2f * PI.toFloat() - alphaXYprime
        }

        return BearingData(theta1, theta2)
    }

    /** multiply a 3x3 matrix by a 3D vector */
    private fun mult3x3(a: FloatArray, b: FloatArray) : FloatArray {
        // The matrix is row-major, so a[0..2] is its first row.
        val r = FloatArray(3)
        r[0] = a[0]*b[0] + a[1]*b[1] + a[2]*b[2]
        r[1] = a[3]*b[0] + a[4]*b[1] + a[5]*b[2]
        r[2] = a[6]*b[0] + a[7]*b[1] + a[8]*b[2]
        return r
    }

    /** transpose a 3x3 matrix represented as an array of 9. */
    private fun transpose3x3( a: FloatArray) : FloatArray {
        return floatArrayOf(
            a[0], a[3], a[6],
            a[1], a[4], a[7],
            a[2], a[5], a[8]
        )
    }

    /**
     * Subtract the second 3D vector from the first, e.g. the gravity vector from a measured
     * accelerometer value to determine a linear acceleration vector.
     *
     * @param last - the vector to subtract from.
     * @param accel - the vector to subtract.
     */
    private fun subtract3d( last : FloatArray, accel : FloatArray ) : FloatArray {
        return floatArrayOf(last[0] - accel[0], last[1] - accel[1], last[2] - accel[2])
    }

    private var gravityVector = FloatArray(3)
    private var magneticFieldVector = FloatArray(3)
    private var accelerometerVector = FloatArray(3)

    /**
     * Each sensor is looked up once, on first use, and is null when the device lacks it.
     */
    private val accelerometer : Sensor? by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    private val magneticFieldSensor : Sensor? by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) }
    private val linearAccelerationSensor : Sensor? by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) }
    private val gravitySensor : Sensor? by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) }
    private val hasSoftwareSensors: Boolean by lazy {
        false
    }

    private fun registerSensors() {
        if (hasSoftwareSensors) {
            sensorManager.registerListener(
                this,
                linearAccelerationSensor,
                SensorManager.SENSOR_DELAY_UI
            )
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_UI)
        } else {
            sensorManager.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
            )
        }
        // The magnetometer is registered in both modes because every event recomputes the bearing
        // from magneticFieldVector.
        sensorManager.registerListener(
            this,
            magneticFieldSensor,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    /**
     * hide() keeps callers from casting the returned stream back to its source type.
     */
    fun getBearingDataStream(): Flowable<BearingData> = bearingDataVariable.asFlowable().hide()

    fun getLinearAccelerationStream(): Flowable<FloatArray> = linearAccelerationVariable.asFlowable().hide()

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values

        when (event.sensor.type) {
            // Cloning keeps a private copy, since the framework may reuse the event's values array
            // for later events.
            Sensor.TYPE_ACCELEROMETER -> accelerometerVector = values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> magneticFieldVector = values.clone()
            Sensor.TYPE_GRAVITY -> gravityVector = values.clone()
            Sensor.TYPE_LINEAR_ACCELERATION -> setLinearAcceleration(values.clone())
        }

        val r = FloatArray(9)
        val i = FloatArray(9)
        // R maps device coordinates into the world frame, whose z axis points up.
        SensorManager.getRotationMatrix(r, i, accelerometerVector, magneticFieldVector)

        if (!hasSoftwareSensors) {
            // Returns before any stream is updated, including the bearing, if either stored vector
            // does not hold exactly three values.
            if (accelerometerVector.size!=3 || magneticFieldVector.size!=3) { return }
            val rTransposed = transpose3x3(r)
            // The transpose of a rotation matrix is its inverse, so this maps world gravity (0, 0,
            // g) into device axes. With the device lying flat and face up, R is the identity and
            // gravity becomes (0, 0, 9.80665).
            gravityVector = mult3x3(rTransposed, floatArrayOf(0f, 0f, SensorManager.GRAVITY_EARTH))
            // Removing gravity from the raw reading leaves the device's own acceleration; for
            // example, a flat reading of (0, 0, 9.81) gives about (0, 0, 0.003).
            val linearAcceleration = subtract3d(accelerometerVector, gravityVector)

            setLinearAcceleration(linearAcceleration)
        }

        setBearingData(getBearingDataFromMagneticSensorData(magneticFieldVector))
    }

    private fun setBearingData(bearingData: BearingData) {
        bearingDataVariable.value = bearingData
    }


    private fun setLinearAcceleration(linearAcceleration: FloatArray) {
        this.linearAccelerationVariable.value = linearAcceleration
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        //Do nothing
    }

    fun start() {
        registerSensors()
    }

    fun stop() {
        // One call removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this)
    }

    companion object {
        fun create(sensorManager: SensorManager) : SensorStreamHelper {
            return SensorStreamHelper(sensorManager)
        }
    }
}
