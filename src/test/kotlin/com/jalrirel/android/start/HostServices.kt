package com.jalrirel.android.start

import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.os.Process
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The host's part of services, for the start: Robolectric records startService/startForegroundService and
 * stopService and runs no service; the phone runs them. A started service is created and given its start (a
 * second start of a running one only its start), stopService or its own stopSelf destroys it (its foreground
 * notification goes with it), and the activity manager's running services are the ones that run here. The app's own
 * services only: a library's are left as Robolectric records them.
 */

/** The services that run now, by class name, with the last start id each was given. */
private val running = mutableMapOf<String, Pair<ServiceController<out Service>, Int>>()

/**
 * Follows the services that the app started and stopped since the last call, then prints the notifications that
 * appeared or changed ([showNotifications]); AppDriver.settle calls it for the start. True when a service started or stopped.
 */
fun followServices(): Boolean {
    val app = RuntimeEnvironment.getApplication()
    val recorded = shadowOf(app)
    running.values.removeAll { it.first.get().application !== app } // an earlier install's process is gone
    var changed = false
    // the app may start a service from its own thread: a read that meets the start is done at the next call
    generateSequence { runCatching { recorded.nextStartedService }.getOrNull() }.forEach { intent ->
        val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name
            ?: return@forEach println("[host] no service for $intent")
        // Robolectric records a bind as a start too: a library's service that its SDK binds (Firebase sessions') stays as recorded
        if (!name.startsWith(app.javaClass.`package`!!.name + ".")) return@forEach
        val type = runCatching { Class.forName(name).asSubclass(Service::class.java) }.getOrNull()
            ?: return@forEach println("[start] $name is not in this build")
        val (service, id) = running[name] ?: (Robolectric.buildService(type, intent).create() to 0)
        running[name] = service.withIntent(intent).startCommand(0, id + 1) to id + 1
        if (id == 0) println("[host] service ${type.simpleName} started")
        changed = true
    }
    val stopped = generateSequence { runCatching { recorded.nextStoppedService }.getOrNull() }.mapNotNull { it.component?.className }.toSet()
    running.filter { (name, it) -> name in stopped || shadowOf(it.first.get()).isStoppedBySelf }.forEach { (name, it) ->
        running.remove(name)
        it.first.destroy()
        println("[host] service ${it.first.get().javaClass.simpleName} stopped")
        changed = true
    }
    if (changed) shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(running.values.map { (service, _) ->
        ActivityManager.RunningServiceInfo().apply {
            this.service = ComponentName(app, service.get().javaClass)
            started = true
            foreground = shadowOf(service.get()).lastForegroundNotification != null
            process = app.packageName
            pid = Process.myPid()
            uid = app.applicationInfo.uid
        }
    })
    showNotifications()
    return changed
}
