/*
 * Declares the Kodein module that adds push notification handlers to a tagged set binding.
 */
package com.jalrirel.android.pushnotifications

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

val FixdPushNotificationsModule = DI.Module(name="FixdPushNotificationsModule") {
  // The provider builds a new winback handler on each retrieval, using injected billing and
  // tracking instances.
  bind<NotificationHandler>(tag = "PushNotificationHandlers").inSet() with provider { PremiumWinbackNotificationHandler(instance(), instance()) }
}
