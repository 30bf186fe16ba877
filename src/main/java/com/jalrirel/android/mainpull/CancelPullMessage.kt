/*
 * A data-free singleton MessageBus message whose identity is its only content.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.messagebus.MessageBus

object CancelPullMessage : MessageBus.Message
