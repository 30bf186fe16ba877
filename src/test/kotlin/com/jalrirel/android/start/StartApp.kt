package com.jalrirel.android.start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.util.Optional
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The start command (README): runs the app in Robolectric from the manifest (App, then the
 * launcher activity) and lets a person use it from the terminal.
 */
fun main() {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    System.setProperty("stubs.backend.services", "stubs/backend/services.json") // the start's backend serves the services' data
    var ok: Boolean
    do {
        val result = JUnitCore.runClasses(StartSession::class.java)
        result.failures.forEach { println(it.trace) }
        ok = result.wasSuccessful()
    } while (ok && System.getProperty(REINSTALL) != null) // the app again, on the same backend
    System.exit(if (ok) 0 else 1)
}

/** Set by the start's `reinstall`: the next start of App keeps the backend stand-in (HostApp). */
const val REINSTALL = "start.reinstall"

/** The person's lines (empty at the input's end), kept from one install of the app to the next: read on a thread of their own, so that the phone runs on meanwhile. */
private val input by lazy { // once, in the app's sandbox (main's class loader reads nothing)
    LinkedBlockingQueue<Optional<String>>().also { lines ->
        thread(isDaemon = true, name = "keyboard") {
            runCatching { System.`in`.bufferedReader().lineSequence().forEach { lines.put(Optional.of(it)) } }
            lines.put(Optional.empty())
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    @Test
    fun run() {
        println("[start] backend stand-in at https://${hostBackend.host} (one-time codes are printed here)")
        hostLocation(39.7817, -89.6501) // the start's phone is in Springfield, Illinois
        // a Compose Popup (the logbook's photo menu) asks for a frame at each frame: frames run only as the clock moves on, as a display's do
        ShadowChoreographer.setPaused(true)
        val driver = AppDriver().apply { accepts = true }.launch()
        while (true) {
            when {
                driver.activities.isEmpty() -> println("\n== the phone's home screen: no screen of the app is open (`open` starts the app)")
                driver.inBackground -> println("\n== the phone's home screen: the app is in the background (`open` brings it back)")
                else -> {
                    println("\n== ${driver.activity.javaClass.simpleName}")
                    driver.listing().forEach { println("  $it") }
                }
            }
            print("> tap [last] TEXT | icon N | type FIELD = VALUE | enter | scroll [up] | back | shot FILE | sensor VIN [CODE…] | unplug | location LAT LON | photo FILE | camera LINE [| LINE…] | link URL | push KEY=VALUE… | notification ID [ACTION] | home | open | drive | park | reinstall | quit\n> ")
            // while the person reads, the phone runs on: what the app's threads post meanwhile (a Bluetooth search's broadcasts) is delivered
            var typed = input.poll(50, TimeUnit.MILLISECONDS)
            while (typed == null) {
                runCatching(driver::idle).onFailure { println("! ${it.message}") }
                typed = input.poll(50, TimeUnit.MILLISECONDS)
            }
            val line = typed.orElse(null)?.trim() ?: return
            val (command, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (command) {
                    "tap" -> rest.removePrefix("last ").let { driver.tap(it, last = it != rest) } // the last of the texts that hold it
                    "type" -> rest.split("=", limit = 2).let { driver.type(it[0].trim(), it.getOrElse(1) { "" }.trim()) }
                    "icon" -> driver.tapIcon(rest.toInt())
                    "link" -> driver.link(rest)
                    "enter" -> driver.enter()
                    "scroll" -> driver.scroll(up = rest == "up")
                    "back" -> driver.back()
                    "shot" -> File(rest.ifEmpty { "screen.png" }).also { driver.screenshot(it) }.let { println("saved $it") }
                    "sensor" -> plugSensor(rest.split(" ").filter(String::isNotBlank))
                    "unplug" -> unplugSensor()
                    "location" -> rest.split(" ").filter(String::isNotBlank).map(String::toDouble).let { require(it.size == 2) { "location LAT LON" }; hostLocation(it[0], it[1]) }.also { driver.settle() }
                    "push" -> sendPush(rest).also { driver.settle() }
                    "notification" -> rest.trim().split(" ", limit = 2).let { tapNotification(it[0].toIntOrNull() ?: error("notification N [ACTION]"), it.getOrNull(1)?.trim()) }.also { driver.settle() }
                    "photo" -> handBackPhoto(driver, rest)
                    "camera" -> pointCamera(driver, rest)
                    "home" -> ownSensor().also { driver.home() }
                    "open" -> driver.open()
                    "drive" -> ownSensor().also { hostVehicle(enters = true) }.also { driver.settle() }
                    "park" -> hostVehicle(enters = false).also { driver.settle() }
                    "reinstall" -> return System.setProperty(REINSTALL, "yes").let { println("[host] the app is removed with its data and installed again; the backend keeps its accounts") }
                    "quit", "exit" -> return
                    "" -> driver.settle()
                    else -> println("unknown command: $command")
                }
            } catch (e: Exception) {
                println("! ${e.message}")
            }
        }
    }
}
