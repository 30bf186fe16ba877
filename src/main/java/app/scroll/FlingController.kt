/*
 * Holds state for one of three unrelated jobs, chosen by the constructor that built it, and each
 * method casts the shared fields back to the types its job stored. Built from scroll logic, it
 * reads mouse-wheel deltas from a channel and feeds their positions to per-axis velocity trackers.
 * It then runs the scroll through performScroll while checkFlingStop pulls later deltas, and
 * passes a fling velocity to the stored callback. Built from an asset manager, it opens assets and
 * hands tasks to an executor. Built from a GraphQL operation, buildResult assembles an Apollo
 * response from the stored pieces.
 */
package app.scroll

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.channels.ChannelKt
import androidx.compose.ui.unit.VelocityKt
import kotlinx.coroutines.intrinsics.UndispatchedKt
import androidx.compose.ui.unit.Velocity
import android.content.res.AssetManager
import android.os.Build
import com.apollographql.apollo.exception.ApolloException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import androidx.profileinstaller.ProfileVersion
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.MouseWheelScrollingLogicKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic.MouseWheelScrollDelta
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic$dispatchMouseWheelScroll$3
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic$dispatchMouseWheelScroll$waitNextScrollDelta$2
import androidx.compose.foundation.gestures.NonTouchScrollingLogicKt$untilNull$1
import androidx.compose.foundation.gestures.NonTouchScrollingLogic$userScroll$2
import androidx.compose.foundation.gestures.Orientation
import com.apollographql.apollo.api.Operation.Data
import com.apollographql.apollo.api.Operation
import kotlin.sequences.iterator

class FlingController {
    /**
     * Set to true while performScroll runs and back to false afterwards; buildResult also reads it
     * as the isLast flag.
     */
    @JvmField
    var isScrolling: Boolean = false

    /**
     * Holds a ScrollingLogic, an Executor or an Operation, depending on the constructor; every
     * reader casts it to the type it expects.
     */
    @JvmField
    val scrollScope: Any?

    @JvmField
    var velocityCalculator: Any? = null

    /**
     * Holds the asset name from the asset constructor or the ApolloException from the response
     * constructor; the scroll constructor leaves it null.
     */
    @JvmField
    var detail: Any? = null

    @JvmField
    val velocityTracker: Any?

    @JvmField
    val velocityUnit: Any?

    @JvmField
    var cacheKey: Any? = null

    /**
     * Per-axis velocity tracker when scrolling, or the execution context for responses; the asset
     * constructor leaves it unset.
     */
    @JvmField
    var pendingVelocity: Any? = null

    constructor(
        scrollScope: ScrollingLogic,
        velocityCalculator: androidx.compose.foundation.gestures.ScrollConfig,
        velocityUnit: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
        cacheKey: androidx.compose.ui.unit.Density,
    ) {
        this.scrollScope = scrollScope
        this.velocityCalculator = velocityCalculator
        this.velocityUnit = velocityUnit
        this.cacheKey = cacheKey
        // runFling reads this as a BufferedChannel and drains it through extra.
        velocityTracker = ChannelKt.a(Integer.MAX_VALUE, 6, null)
        // Fed by trackVelocity and read by runFling to compute the fling velocity after the scroll
        // ends.
        pendingVelocity = androidx.compose.foundation.gestures.DifferentialVelocityTracker()
    }

    constructor(
        manager: AssetManager,
        executor: Executor,
        diagnostics: DiagnosticsCallback,
        name: String,
        file: File,
    ) {
        isScrolling = false
        scrollScope = executor
        velocityCalculator = diagnostics
        detail = name
        velocityTracker = file
        val sdk = Build.VERSION.SDK_INT
        // V015_S on SDK 31 and above, V010_P on SDK 29 and 30, and null below 29.
        velocityUnit = if (sdk >= 31) ProfileVersion.V015_S else if (sdk != 29 && sdk != 30) null else ProfileVersion.V010_P
    }

    constructor(
        operation: Operation,
        requestUuid: UUID,
        value: Data?,
        list: List<*>?,
        map: Map<*, *>?,
        exception: ApolloException?,
    ) {
        scrollScope = operation
        velocityCalculator = requestUuid
        velocityUnit = value
        cacheKey = list
        velocityTracker = map
        detail = exception
        pendingVelocity = com.apollographql.apollo.api.ExecutionContext.Empty
    }

    fun buildResult(): com.apollographql.apollo.api.ApolloResponse<Data> {
        // Only an instance from the response constructor holds these types; the casts throw
        // ClassCastException otherwise.
        val operation = scrollScope as Operation<Data>
        val requestUuid = velocityCalculator as UUID
        val value = velocityUnit as Data?
        val context = pendingVelocity as com.apollographql.apollo.api.ExecutionContext
        val map = velocityTracker as Map<String, Any?>?
        val extensions = map ?: emptyMap()
        val list = cacheKey as List<com.apollographql.apollo.api.Error>?
        val exception = detail as ApolloException?
        val builder = com.apollographql.apollo.api.ApolloResponse.Builder(operation, requestUuid)
            .data(value)
            .errors(list)
            .extensions(extensions)
        if (exception != null) {
            builder.exception(exception)
        }
        // isLast comes from isScrolling, which this constructor never sets, so it is false unless
        // a caller changed the field.
        return builder
            .addExecutionContext(context)
            .isLast(isScrolling)
            .build()
    }

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, name: String): FileInputStream? {
        // Returns null when openFd throws FileNotFoundException; other IOExceptions propagate to
        // the caller.
        return try {
            manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            // If the message is missing, the check is skipped; if it mentions compressed, k is
            // called on the stored DiagnosticsCallback before null is returned.
            if (message != null && message.contains("compressed")) {
                (velocityCalculator as DiagnosticsCallback).k()
            }
            null
        }
    }

    /**
     * Hands the Runnable that d.k returns for code, this and data to the executor from the asset
     * constructor.
     */
    fun postResult(code: Int, data: Serializable?) {
        (scrollScope as Executor).execute(d.k(code, 2, this, data))
    }

    /**
     * Splits the event's packed long. The upper 32 bits are read as the x float and the lower 32
     * bits as the y float, and each is added with the event time. For example, 0x3F80000040000000
     * adds x 1.0 and y 2.0.
     */
    fun trackVelocity(event: MouseWheelScrollDelta) {
        val tracker = pendingVelocity as androidx.compose.foundation.gestures.DifferentialVelocityTracker
        val time = event.b
        val position = event.a
        (tracker.xVelocityTracker as androidx.compose.ui.input.pointer.util.VelocityTracker1D).addDataPoint(time, Float.fromBits((position shr 32).toInt()))
        (tracker.yVelocityTracker as androidx.compose.ui.input.pointer.util.VelocityTracker1D).addDataPoint(time, Float.fromBits((position and 0xffffffffL).toInt()))
    }

    suspend fun performScroll(scrollScope: ScrollingLogic, scrollBlock: MouseWheelScrollingLogic$dispatchMouseWheelScroll$3) {
        // The flag stays true across any suspension inside the child scope and is cleared only
        // when the scroll block returns.
        isScrolling = true
        // Runs the scroll block in a child scope of the calling coroutine.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val scope = ScopeCoroutine(continuation.context, continuation, 0)
            UndispatchedKt.b(scope, true, scope, NonTouchScrollingLogic$userScroll$2(scrollScope, scrollBlock, null))
        }
        isScrolling = false
    }

    companion object {
        @JvmStatic
        fun computeFlingDelta(controller: FlingController, scope: NestedScrollScope, velocity: Float): Float {
            val scrollLogic = controller.scrollScope as ScrollingLogic
            val packed = scrollLogic.g(scrollLogic.c(velocity))
            val target = scope.a
            return scrollLogic.f(scrollLogic.d(ScrollingLogic.a(target, target.j, packed, 1)))
        }

        @JvmStatic
        suspend fun runFling(
            controller: FlingController,
            scrollScope: ScrollingLogic,
            velocity: MouseWheelScrollDelta,
            initialDelta: Float,
            remainingDelta: Float,
        ) {
            // Held in refs so the dispatch block and checkFlingStop can replace the merged event,
            // the delta and the offset while the scroll runs.
            val merged = Ref.ObjectRef<MouseWheelScrollDelta>()
            merged.X = velocity
            controller.trackVelocity(velocity)
            // Events already waiting in the channel are merged with the first one and tracked, so
            // a burst of wheel ticks scrolls as one delta.
            val pending = extra(controller.velocityTracker as kotlinx.coroutines.channels.BufferedChannel<*>)
            if (pending != null) {
                controller.trackVelocity(pending)
                merged.X = merged.X.a(pending)
            }
            val delta = kotlin.jvm.internal.Ref$FloatRef()
            delta.X = scrollScope.f(scrollScope.d(merged.X.a))
            // When MouseWheelScrollingLogicKt.a accepts the first delta, nothing scrolls and onStop is never invoked.
            if (MouseWheelScrollingLogicKt.a(delta.X)) {
                return
            }
            val offset = Ref.ObjectRef<Any?>()
            offset.X = androidx.compose.animation.core.AnimationState(0.0f, 0.0f)
            controller.performScroll(
                scrollScope,
                MouseWheelScrollingLogic$dispatchMouseWheelScroll$3(delta, offset, merged, initialDelta, controller, remainingDelta, scrollScope, null),
            )
            // The trackers now hold the events that were passed to trackVelocity during this
            // fling, including those taken by checkFlingStop.
            val tracker = controller.pendingVelocity as androidx.compose.foundation.gestures.DifferentialVelocityTracker
            // Float.MAX_VALUE as the maximum lets each axis report its measured velocity without a
            // cap.
            var flingVelocity = VelocityKt.a((tracker.xVelocityTracker as androidx.compose.ui.input.pointer.util.VelocityTracker1D).calculateVelocity(Float.MAX_VALUE), (tracker.yVelocityTracker as androidx.compose.ui.input.pointer.util.VelocityTracker1D).calculateVelocity(Float.MAX_VALUE))
            if (flingVelocity == 0L) {
                // No tracked velocity: derive one from the last delta, capped by remainingDelta.
                val speed = min(abs(delta.X) / 100, remainingDelta)
                val scaled = scrollScope.c(sign(delta.X)) * speed * 1000
                flingVelocity = if (scaled == 0.0f) {
                    0L
                } else if (scrollScope.d == Orientation.Horizontal) {
                    VelocityKt.a(scaled, 0.0f)
                } else {
                    VelocityKt.a(0.0f, scaled)
                }
            }
            // The callback passed to the scroll constructor receives the final velocity; runFling
            // finishes only once that callback returns or resumes.
            val onStop = controller.velocityUnit as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                onStop.invoke(Velocity(flingVelocity), continuation)
            }
        }

        @JvmStatic
        suspend fun checkFlingStop(
            controller: FlingController,
            merged: Ref.ObjectRef<MouseWheelScrollDelta>,
            delta: kotlin.jvm.internal.Ref$FloatRef,
            scrollScope: ScrollingLogic,
            offset: Ref.ObjectRef<Any?>,
            timeout: Long,
        ): Boolean {
            // A negative timeout ends the fling at once, without waiting for more input.
            if (timeout < 0L) {
                return false
            }
            // Null means no new delta arrived within timeout milliseconds, so the fling stops.
            val next = withTimeoutOrNull(timeout, MouseWheelScrollingLogic$dispatchMouseWheelScroll$waitNextScrollDelta$2(controller, null)) as MouseWheelScrollDelta?
            if (next == null) {
                return false
            }
            // The new event keeps c from the current merged event but takes its position and time
            // from next.
            val pressed = merged.X.c
            val position = next.a
            val time = next.b
            merged.X = MouseWheelScrollDelta(position, time, pressed)
            delta.X = scrollScope.f(scrollScope.d(position))
            offset.X = androidx.compose.animation.core.AnimationState(0.0f, 0.0f)
            controller.trackVelocity(next)
            // True means the new delta passes the MouseWheelScrollingLogicKt.a check and scrolling should go on.
            return !MouseWheelScrollingLogicKt.a(delta.X)
        }

        // Combines the events read from the channel into one, or returns null if there are none.
        @JvmStatic
        fun extra(channel: kotlinx.coroutines.channels.BufferedChannel<*>): MouseWheelScrollDelta? {
            var merged: MouseWheelScrollDelta? = null
            val iterator: Iterator<Any?> = iterator(NonTouchScrollingLogicKt$untilNull$1(kotlin.jvm.functions.Function0(16, channel), null))
            while (iterator.hasNext()) {
                var event = iterator.next() as MouseWheelScrollDelta
                // Folds the events from left to right: for e1, e2 and e3 the result is
                // e1.a(e2).a(e3), and a single event comes back unchanged.
                if (merged != null) {
                    event = merged.a(event)
                }
                merged = event
            }
            return merged
        }
    }
}
