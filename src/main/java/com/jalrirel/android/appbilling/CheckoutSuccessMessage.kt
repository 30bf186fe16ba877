/*
 * Singleton with no fields, usable wherever MessageBus expects a Message.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.messagebus.MessageBus

object CheckoutSuccessMessage : MessageBus.Message
