/*
 * Defines a single payload-free message signalling that vehicle data changed.
 */
package com.jalrirel.android.vehicleapi.message

import com.jalrirel.android.messagebus.MessageBus

object VehiclesUpdatedMessage : MessageBus.Message
