package com.jalrirel.android.start

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment

/** The Bluetooth address of the start's OBD-II sensor (the sensor stand-in). */
const val START_SENSOR = "00:1D:A5:68:98:8E"

/** The start's `sensor VIN [CODE…]`: the sensor, in range, goes into a car with that VIN and those stored codes, its engine idling. */
fun plugSensor(words: List<String>) {
    val vin = words.firstOrNull()?.uppercase() ?: error("sensor VIN [CODE…]")
    val codes = words.drop(1).map { it.uppercase() }
    require(codes.all { it.matches(Regex("[PCBU][0-3][0-9A-F]{3}")) }) { "a trouble code is P, C, B or U, a digit 0-3 and three hex digits, e.g. P0301" }
    // mode 01 values as the car encodes them: 0x0C engine speed (256A+B)/4 = 800 rpm, 0x05 coolant A-40 = 90 °C, 0x0D speed A = 0 km/h
    val live = mapOf(0x0C to byteArrayOf(0x0C, 0x80.toByte()), 0x05 to byteArrayOf(0x82.toByte()), 0x0D to byteArrayOf(0x00))
    val name = "OBDII" // the name it advertises to a Bluetooth search
    SensorStandIn.plugIn(START_SENSOR, Vehicle(vin, storedCodes = codes, pids = live), name)
    println("[host] sensor $START_SENSOR \"$name\" plugged into $vin, stored codes: ${codes.ifEmpty { listOf("none") }.joinToString()}; ignition on, engine at 800 rpm, 90 °C, 0 km/h")
}

/** The start's `unplug`: the sensor leaves the car (a search no longer finds it). */
fun unplugSensor() {
    SensorStandIn.unplug(START_SENSOR)
    println("[host] sensor $START_SENSOR unplugged")
}

/**
 * The server knows the start's sensor, while it is plugged, as the signed-in user's, seen from this phone (its unique
 * id), as a real server knows the sensors sold to an account; once. With nobody signed in, nothing.
 */
fun ownSensor() {
    val di = (RuntimeEnvironment.getApplication() as DIAware).di.direct
    val user = di.instance<SessionClient>().cachedSession?.user ?: return
    if (START_SENSOR in SensorStandIn.inRange()) hostBackend.state.knowSensor(user.id, START_SENSOR, di.instance<Device>().uniqueId)
}
