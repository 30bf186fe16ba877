package com.jalrirel.android.messagebus

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * App-wide broadcast of [Message]s: every message posted reaches each subscriber of [allMessages]
 * that is subscribed at that moment.
 */
class MessageBus {

    /**
     * Marks the classes that may be posted.
     */
    interface Message

    private val messages = PublishProcessor.create<Message>().toSerialized()

    val allMessages: Flowable<Message>
        get() = messages.onBackpressureBuffer()

    fun post(message: Message) {
        messages.onNext(message)
    }
}
