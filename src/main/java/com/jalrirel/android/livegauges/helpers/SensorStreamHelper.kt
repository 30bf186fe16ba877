/*
 * Listens to the accelerometer and magnetometer and publishes linear acceleration and two bearing
 * angles as Rx streams. start registers this listener and stop unregisters it. Between those
 * calls, each onSensorChanged stores the newest vector for its sensor type and builds a rotation
 * matrix from the newest accelerometer and magnetic vectors. It then derives gravity from that
 * matrix, subtracts gravity from the raw acceleration, and computes bearings from the magnetic
 * vector. The stored vectors persist across events, so each event combines with the latest reading
 * of the other sensor.
 */
package com.jalrirel.android.livegauges.helpers

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.jalrirel.android.framework.LateVariable
import io.reactivex.Flowable
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan

class SensorStreamHelper(
    private val sensorManager: SensorManager
) : SensorEventListener {
    private val linearAccelerationVariable = LateVariable(FloatArray(3))
    private val bearingDataVariable = LateVariable(BearingData(0f, 0f))

    private val accelerometer by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    private val magneticFieldSensor by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) }

    private val linearAccelerationSensor by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
    }
    private val gravitySensor by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
    }
    // Software sensors are disabled; gravity is derived from the accelerometer instead.
    private val hasSoftwareSensors by lazy {
        false
    }

    val bearingDataStream: Flowable<BearingData>
        get() = bearingDataVariable.asFlowable().hide()
    val linearAccelerationStream: Flowable<FloatArray>
        get() = linearAccelerationVariable.asFlowable().hide()

    private var gravityVector = FloatArray(3)
    private var magneticFieldVector = FloatArray(3)

    private var accelerometerVector = FloatArray(3)

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    private fun subtract3d(a: FloatArray, b: FloatArray): FloatArray =
        floatArrayOf(a[0] - b[0], a[1] - b[1], a[2] - b[2])

    /**
     * Transposes a row-major 3x3 matrix, which for a rotation matrix is its inverse.
     */
    private fun transpose3x3(a: FloatArray): FloatArray =
        floatArrayOf(a[0], a[3], a[6], a[1], a[4], a[7], a[2], a[5], a[8])

    /**
     * Multiplies a row-major 3x3 matrix by a 3-component vector.
     */
    private fun mult3x3(a: FloatArray, b: FloatArray): FloatArray {
        val result = FloatArray(3)
        result[0] = a[0] * b[0] + a[1] * b[1] + a[2] * b[2]
        result[1] = a[3] * b[0] + a[4] * b[1] + a[5] * b[2]
        result[2] = a[6] * b[0] + a[7] * b[1] + a[8] * b[2]
        return result
    }

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Copies because the framework may reuse the event's values array for later
                // events.
                accelerometerVector = values.clone()
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                magneticFieldVector = values.clone()
            }
            Sensor.TYPE_GRAVITY -> {
                gravityVector = values.clone()
            }
            Sensor.TYPE_LINEAR_ACCELERATION -> {
                setLinearAcceleration(values.clone())
            }
        }
        // Fills a row-major matrix that maps device coordinates to a world frame whose third axis
        // points up, and the inclination output is discarded.
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrix(
            rotationMatrix,
            FloatArray(9),
            accelerometerVector,
            magneticFieldVector
        )
        if (!hasSoftwareSensors) {
            if (accelerometerVector.size != 3 || magneticFieldVector.size != 3) return
            // Rotating world gravity (0, 0, g) into device coordinates gives g times the third row
            // of the rotation matrix. Lying flat face up, that row is about (0, 0, 1), so gravity
            // is (0, 0, 9.80665) and a resting device reads near-zero linear acceleration.
            gravityVector = mult3x3(transpose3x3(rotationMatrix), floatArrayOf(0f, 0f, 9.80665f))
            setLinearAcceleration(subtract3d(accelerometerVector, gravityVector))
        }
        val bearingData = getBearingDataFromMagneticSensorData(magneticFieldVector)
        setBearingData(bearingData)
    }

    private fun setLinearAcceleration(linearAcceleration: FloatArray) {
        linearAccelerationVariable.setValue(linearAcceleration)
    }

    private fun setBearingData(bearingData: BearingData) {
        bearingDataVariable.setValue(bearingData)
    }

    fun start() {
        registerSensors()
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    private fun registerSensors() {
        // With hasSoftwareSensors false, only the accelerometer is registered here, so gravity and
        // linear acceleration events never arrive.
        if (hasSoftwareSensors) {
            sensorManager.registerListener(
                this,
                linearAccelerationSensor,
                SensorManager.SENSOR_DELAY_UI
            )
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_UI)
        } else {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }
        sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * Both angles are in radians, from 0 to 2π.
     */
    data class BearingData(val hudBearing: Float, val dockBearing: Float)

    private fun getBearingDataFromMagneticSensorData(magneticFieldData: FloatArray): BearingData {
        val x = magneticFieldData[0]
        val y = magneticFieldData[1]
        val z = magneticFieldData[2]
        /**
         * Angle of (x, y) measured from +x toward +y, with atan of the absolute ratio placed in
         * its quadrant. For x = 1, y = -1, atan gives π/4 and the result is 2π - π/4 = 7π/4. When
         * x or y is exactly 0, the else branch gives 0.
         */
        val hudBearing: Float = atan(abs(y) / abs(x)).let {
            when {
                x > 0 && y > 0 -> it
                x > 0 && y < 0 -> 2 * PI.toFloat() - it
                x < 0 && y > 0 -> PI.toFloat() - it
                x < 0 && y < 0 -> PI.toFloat() + it
                else -> 0f
            }
        }
        /**
         * Angle of (z, y) measured from -z toward +y: z = -1, y = 1 gives π/4, and z = 1, y = 1
         * gives 3π/4. A zero y or z also gives 0.
         */
        val dockBearing: Float = atan(abs(y) / abs(z)).let {
            when {
                z > 0 && y > 0 -> PI.toFloat() - it
                z > 0 && y < 0 -> PI.toFloat() + it
                z < 0 && y > 0 -> it
                z < 0 && y < 0 -> 2 * PI.toFloat() - it
                else -> 0f
            }
        }
        return BearingData(hudBearing = hudBearing, dockBearing = dockBearing)
    }

    companion object {
        fun create(sensorManager: SensorManager): SensorStreamHelper {
            return SensorStreamHelper(
                sensorManager = sensorManager
            )
        }
    }
}
