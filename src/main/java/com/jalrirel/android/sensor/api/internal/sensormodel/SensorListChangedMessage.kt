/*
 * Carries no data; it is posted on the message bus to signal that sensors changed.
 */
package com.jalrirel.android.sensor.api.internal.sensormodel

import com.jalrirel.android.messagebus.MessageBus

object SensorListChangedMessage : MessageBus.Message
