/*
 * Implements one single-argument function whose behaviour is picked by the integer id given at
 * construction, so one class serves as many small callbacks: value-change filters, key handlers,
 * child placement, link styling, clip shapes, effect results, bottom-sheet semantics, channel
 * cleanup and state factories. Each invoke call casts its argument and the two captured values to
 * the types its branch expects, so a mismatched id and captures fails with a ClassCastException
 * only when the function is called. The secondary constructors fix the id to 6, 26 or 27 and
 * arrange the captures in the slots those branches read. The default branch creates a case-28
 * instance, so those two cases work as a pair: one computes an outline and the other draws it.
 * Most branches return Unit; cases 2 and 4 return a Boolean and others return a new object or an
 * empty string.
 */
package app.compose

import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.foundation.text.LinksTextMeasurePolicy
import kotlin.jvm.functions.Function0
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.requestFocus
import androidx.compose.foundation.text.TextAnnotatorScope
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.text.HandleState
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextFieldScrollKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver

import kotlin.jvm.functions.Function2
import androidx.compose.ui.platform.WrappedComposition

import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetState

import android.content.Context
import android.graphics.Matrix
import android.view.Choreographer

import androidx.work.impl.WorkerStoppedException

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The id is read only inside invoke, so it must be one of the handled cases or fall through to the
 * default branch, which runs for every other value, negatives included; Lambda gets arity 1 to
 * match the single invoke parameter.
 */
class CaseLambda(
        val id: Int,
        val firstCapture: Any?,
        val secondCapture: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

        // The first parameter is not kept.
        constructor(state: TextLinkScope, range: androidx.compose.ui.text.AnnotatedString$Range, options: LinkStateInteractionSourceObserver) : this(6, range, options)

        // The second parameter is not kept.
        constructor(text: String, label: String, focusRequester: androidx.compose.ui.focus.FocusRequester) : this(26, text, focusRequester)

        /**
         * The arguments are stored in reverse order: the string becomes firstCapture and the
         * callback becomes secondCapture, which is the layout case 27 reads.
         */
        constructor(callback: Function1<*, *>, value: String) : this(27, value, callback)

        /**
         * Several branches (5, 10 to 15 and 27) never read p, so callers may pass anything for
         * those ids; the rest cast p at the start of their branch.
         */
        override fun invoke(p: Any?): Any? {
            when (id) {
                0 -> {
                    // The callback runs only when the incoming value is not equal to the captured
                    // one, so passing back the same value (say, unchanged text and selection)
                    // triggers no call; a null p always differs and is forwarded.
                    p as androidx.compose.ui.text.input.TextFieldValue?
                    if ((
                            firstCapture as androidx.compose.ui.text.input.TextFieldValue
                            ) != p) (
                            this.secondCapture as Function1<Any?, Any?>
                            ).invoke(p)
                    return Unit
                }
                1 -> {
                    val offset = (p as androidx.compose.ui.geometry.Offset).a
                    // The layout is read from the state at call time, not at construction; while
                    // the state holds null the offset is dropped and the callback is not invoked.
                    val layoutResult = (firstCapture as androidx.compose.runtime.MutableState).value as androidx.compose.ui.text.TextLayoutResult?
                    if (layoutResult != null) {
                            (this.secondCapture as Function1<Any?, Any?>).invoke(
                                layoutResult.b.g(
                                    offset))
                    }
                    return Unit
                }
                2 -> {
                    val nativeKeyEvent = (p as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                    // All three conditions must hold: handle state Selection, native key code 4
                    // and a KeyUp event; only then is e(null) called and the event reported as
                    // consumed. Any other event returns false so other key handlers still receive
                    // it.
                    return when {
                        (firstCapture as LegacyTextFieldState).a() ==
                                HandleState.Selection &&
                                nativeKeyEvent.keyCode == 4 &&
                                androidx.compose.ui.input.key.KeyEvent(nativeKeyEvent).type == androidx.compose.ui.input.key.KeyEventType.KeyUp -> {
                                        (this.secondCapture as
                                                androidx.compose.foundation.text.selection.TextFieldSelectionManager).e(null)
                                        true
                        }
                        else -> false
                    }
                }
                3 -> {
                    val measureScope = (p as androidx.compose.ui.layout.Placeable.PlacementScope)
                    // The placement list is produced from the captured list and the policy's b
                    // function; when that yields null nothing is placed.
                    val placements = TextFieldScrollKt.o(firstCapture as List<*>, (secondCapture as LinksTextMeasurePolicy).b as Function0<*>)
                    if (placements != null) {
                                for (i in 0 until placements.size) {
                                    val pair = placements[i] as Pair<*, *>
                                    val placeable = pair.first as androidx.compose.ui.layout.Placeable
                                    // A pair with no offset function is placed at 0L, which as a
                                    // packed IntOffset is (0, 0); with a function, the offset is
                                    // recomputed on each placement pass.
                                    val paddingValues =
                                        pair.second as Function0<*>?
                                    androidx.compose.ui.layout.Placeable.PlacementScope.g(
                                        measureScope,
                                        placeable,
                                        if (paddingValues != null) (paddingValues() as androidx.compose.ui.unit.IntOffset).a
                                        else 0L)
                                }
                    }
                    return Unit
                }
                4 -> {
                    val keyEvent = (p as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                    val focusManager = firstCapture as androidx.compose.ui.focus.FocusManager
                    var consumed = false
                    val device = keyEvent.device
                    // All five checks gate the whole key table: a null device, an unsupported
                    // source 513, a virtual device, any event other than KeyDown, or source 257
                    // leave consumed false.
                    if (device != null && device.supportsSource(513) && !device.isVirtual &&
                            androidx.compose.ui.input.key.KeyEvent(keyEvent).type == androidx.compose.ui.input.key.KeyEventType.KeyDown && keyEvent.source != 257) {
                            when {
                                // The first four codes each call f with a different argument, and
                                // the event counts as consumed only if f returns true.
                                TextFieldScrollKt.n(19, keyEvent) -> {
                                    consumed = (focusManager as j1.l).f(5)
                                }
                                TextFieldScrollKt.n(20, keyEvent) -> {
                                    consumed = (focusManager as j1.l).f(6)
                                }
                                TextFieldScrollKt.n(21, keyEvent) -> {
                                    consumed = (focusManager as j1.l).f(3)
                                }
                                TextFieldScrollKt.n(22, keyEvent) -> {
                                    consumed = (focusManager as j1.l).f(4)
                                }
                                // Code 23 always reports the event as consumed, even when the
                                // state holds no controller and b() is never called.
                                TextFieldScrollKt.n(23, keyEvent) -> {
                                    val keyboardController = (secondCapture as LegacyTextFieldState).c
                                    if (keyboardController != null) {
                                        (keyboardController as androidx.compose.ui.platform.SoftwareKeyboardController).b()
                                    }
                                    consumed = true
                                }
                            }
                    }
                    return consumed
                }
                5 -> {
                    val scope = firstCapture as androidx.compose.runtime.MutableState
                    val v = secondCapture as androidx.compose.foundation.layout.Arrangement
                    // p is ignored; the result is built from tag 0 and both captured values
                    // unchanged.
                    return DisposableEffectResult(0, scope, v)
                }
                6 -> {
                    // Builds one combined style from up to four parts of the link annotation: a()
                    // part a is always used, while bits 1, 2 and 4 of options.i() enable parts b,
                    // c and d. Each enabled part is passed to c of the result so far. Example with
                    // i() = 5: keys = a.c(b), values = keys.c(null), and the final style =
                    // values.c(d). With i() = 0 and part a null, every step gives null.
                    p as TextAnnotatorScope
                    val options = (secondCapture as LinkStateInteractionSourceObserver).b
                    val range = firstCapture as androidx.compose.ui.text.AnnotatedString$Range
                    val change = range.a
                    val previous = (change as androidx.compose.ui.text.LinkAnnotation).a()?.a
                    var optionDownKeys = if ((options.i() and 1) != 0) {
                            (change as androidx.compose.ui.text.LinkAnnotation).a()?.b
                    } else {
                            null
                    }
                    if (previous != null) {
                            optionDownKeys = previous.c(optionDownKeys)
                    }
                    var optionDownValues = if ((options.i() and 2) != 0) {
                            (change as androidx.compose.ui.text.LinkAnnotation).a()?.c
                    } else {
                            null
                    }
                    if (optionDownKeys != null) {
                            optionDownValues = optionDownKeys.c(optionDownValues)
                    }
                    var optionDownDependencies: androidx.compose.ui.text.SpanStyle? = null
                    if ((options.i() and 4) != 0) {
                            optionDownDependencies = (change as androidx.compose.ui.text.LinkAnnotation).a()?.d
                    }
                    val downDependencies =
                            if (optionDownValues != null) {
                                optionDownValues.c(optionDownDependencies)
                            } else {
                                    optionDownDependencies
                            }
                    // A new BooleanRef is made on each call, so flags set by the transform never
                    // carry over between invocations.
                    val holder = kotlin.jvm.internal.Ref$BooleanRef()
                    val scope = p.a
                    val previousSourceDependencies = Function1(
                            holder,
                            range,
                            downDependencies,
                            2
                    )
                    // The builder starts from the scope's current text p.a, and every range in its
                    // Z list is replaced by the transform's result in place, keeping the list's
                    // size and order.
                    val target = androidx.compose.ui.text.AnnotatedString$Builder(scope)
                    val dependencies = target.Z
                    for (i in 0 until dependencies.size) {
                            val updated = previousSourceDependencies.invoke(
                                (dependencies[i] as androidx.compose.ui.text.AnnotatedString.Builder.MutableRange<*>).toRange(Int.MIN_VALUE)
                            ) as androidx.compose.ui.text.AnnotatedString$Range
                            // The fields go in the order d, b, c, a. Keep this order in step with
                            // the MutableRange constructor.
                            dependencies[i] = androidx.compose.ui.text.AnnotatedString.Builder.MutableRange(
                                updated.d,
                                updated.b,
                                updated.c,
                                updated.a)
                    }
                    // The rebuilt text is written back only after all ranges have been rewritten,
                    // so p.b never holds a partly updated result.
                    p.b = target.g()
                    return Unit
                }
                7 -> {
                    // The layer gets a link-shaped clip only when every step succeeds: the gate
                    // function returns true, the state holds a layout, and TextLinkScope.c finds a
                    // range in it; otherwise the layer is left as it was.
                    val repairTool = p as androidx.compose.ui.graphics.GraphicsLayerScope
                    val pendingSnapshot = firstCapture as TextLinkScope
                    val bounds = secondCapture as androidx.compose.ui.text.AnnotatedString$Range
                    var bBox: androidx.compose.ui.graphics.vector.ImageVector.Builder? = null
                    if (Function0(pendingSnapshot, 2).invoke() as Boolean) {
                        val layout = pendingSnapshot.a.value as androidx.compose.ui.text.TextLayoutResult?
                        if (layout != null) {
                            val multiParagraph = layout.b
                            val range = TextLinkScope.c(bounds, layout)
                            if (range != null) {
                                val end = range.c
                                val start = range.b
                                val path = layout.h(start, end)
                                val startBox = layout.b(start)
                                // end is exclusive, so the last character box is taken at end - 1;
                                // an empty range would query index start - 1.
                                val lastIndex = end - 1
                                val endBox = layout.b(lastIndex)
                                // left is the smaller a value of the two boxes when
                                // multiParagraph.d gives the same result for both indices, and
                                // 0.0f otherwise; top is always the start box's b.
                                val left = if (multiParagraph.d(start) == multiParagraph.d(lastIndex))
                                    Math.min(endBox.a, startBox.a) else 0.0f
                                val top = startBox.b
                                // Negates both coordinates by flipping their sign bits.
                                val translation = ((left.toRawBits().toLong() shl 32)
                                        or (top.toRawBits().toLong() and 0xffffffffL)) xor
                                        (Long.MIN_VALUE or 0x80000000L)
                                // The Matrix is created once per path and reset on later calls, so
                                // repeated invocations do not stack translations.
                                val matrix = path.d
                                if (matrix == null) {
                                    path.d = Matrix()
                                } else {
                                    matrix.reset()
                                }
                                path.d!!.setTranslate(
                                    Float.fromBits((translation shr 32).toInt()),
                                    Float.fromBits((translation and 0xffffffffL).toInt()))
                                // The translation is applied to path.a in place, so the path keeps
                                // the shifted coordinates after this call.
                                path.a.transform(path.d!!)
                                bBox = path
                            }
                        }
                    }
                    val outline = bBox?.let { Shape(it) }
                    if (outline != null) {
                        // Setting clip to true makes the layer cut its content to the new shape
                        // rather than only record it.
                        val layer = repairTool as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
                        layer.shape = outline
                        layer.clip = true
                    }
                    return Unit
                }
                8 -> {
                    // Two optional lists are placed in turn: pairs in the first carry a fixed
                    // IntOffset, pairs in the second an optional offset function. A null list is
                    // skipped, and with equal z-index, children placed later draw on top.
                    p as androidx.compose.ui.layout.Placeable.PlacementScope
                    (firstCapture as List<*>?)?.let { list ->
                            for (i in 0 until list.size) {
                                val pair = list[i] as Pair<*, *>
                                androidx.compose.ui.layout.Placeable.PlacementScope.g(p, pair.first as androidx.compose.ui.layout.Placeable, (pair.second as androidx.compose.ui.unit.IntOffset).a)
                            }
                    }
                    (secondCapture as List<*>?)?.let { list ->
                            for (i in 0 until list.size) {
                                val pair = list[i] as Pair<*, *>
                                val placeable = pair.first as androidx.compose.ui.layout.Placeable
                                // A missing function places the child at 0L, the (0, 0) offset, as
                                // in case 3.
                                val paddingValues = pair.second as Function0<*>?
                                val finalValue = if (paddingValues != null) {
                                        (paddingValues() as androidx.compose.ui.unit.IntOffset).a
                                } else {
                                        0L
                                }
                                androidx.compose.ui.layout.Placeable.PlacementScope.g(p, placeable, finalValue)
                            }
                    }
                    return Unit
                }
                9 -> {
                    p as kotlin.text.MatchResult
                    val first = firstCapture as Ref.IntRef
                    // The first IntRef starts at -1 and is set only once, while the second is
                    // overwritten on every match. Example: matches with X 3 then 10 and Y 5 then
                    // 14 leave first at 3 and second at 15. Every match yields an empty string.
                    if (first.element == -1) {
                        first.element = p.b().X
                    }
                    (secondCapture as Ref.IntRef).element = p.b().Y + 1
                    return ""
                }
                10 -> {
                    val context = firstCapture as Context
                    val callback = this.secondCapture as android.content.ComponentCallbacks2
                    // Registered on the application context, not on the given context. The
                    // returned DisposableEffectResult holds the same context and callback.
                    context.applicationContext.registerComponentCallbacks(callback)
                    // Tag 2 marks this result; case 11 builds the same registration with tag 3.
                    return DisposableEffectResult(2, context, callback)
                }
                11 -> {
                    val context = firstCapture as Context
                    val callback = this.secondCapture as android.content.ComponentCallbacks2
                    context.applicationContext.registerComponentCallbacks(callback)
                    // Same registration as case 10 but with tag 3.
                    return DisposableEffectResult(3, context, callback)
                }
                12 -> {
                    val target = firstCapture as androidx.compose.foundation.text.input.internal.ComposeInputMethodManagerImpl
                    val action = this.secondCapture as androidx.compose.ui.platform.AndroidPlatformTextInputSession
                    // The new session gets the manager and a case-12 Function0 that holds the
                    // platform session, not a snapshot of it.
                    return androidx.compose.ui.platform.InputMethodSession(target, Function0(12, action))
                }
                13 -> {
                    val v = firstCapture as androidx.compose.ui.platform.InputMethodSession
                    // Under the lock v.c the flag e is set first, then only the first Z slots of X
                    // are read. Cleared weak references are skipped, and each live entry with a
                    // non-null b gets a(b) once before b is nulled, so a repeat run does nothing
                    // for it.
                    synchronized(v.c) {
                            v.e = true
                            val l0s = v.d
                            val elements = l0s.X
                            val count = l0s.Z
                            for (i in 0 until count) {
                                val node = (elements[i] as androidx.compose.ui.node.WeakReference<*>).get() as androidx.compose.ui.text.input.NullableInputConnectionWrapperApi21?
                                if (node != null) {
                                        val observer = node.b
                                        if (observer != null) {
                                            node.a(observer)
                                            node.b = null
                                        }
                                }
                            }
                            // v.d.h() runs inside the same lock after the loop, so no other holder
                            // of v.c sees the list between the walk and this call.
                            v.d.h()
                    }
                    // The text input service is reset only after the lock is released: b is set to
                    // null before a.g() is called.
                    val threadManager = (secondCapture as androidx.compose.ui.platform.AndroidPlatformTextInputSession).textInputService
                    threadManager.b.set(null)
                    threadManager.a.g()
                    return Unit
                } // end case 13
                14 -> {
                    val m0 = firstCapture as androidx.compose.ui.platform.AndroidUiDispatcher
                    val m0Listener = this.secondCapture as android.view.Choreographer.FrameCallback
                    // The removal runs under the lock b0, the same object guarding d0 elsewhere,
                    // so it cannot interleave with other locked access to d0.
                    synchronized(m0.b0) {
                        m0.d0.remove(m0Listener)
                    }
                    return Unit
                } // end case 14
                15 -> {
                    // The callback is removed from the Choreographer stored in l0.Y; p is ignored.
                    val l0 = firstCapture as androidx.compose.ui.platform.AndroidUiFrameClock
                    val frameListener = this.secondCapture as android.view.Choreographer.FrameCallback
                    (l0.Y as Choreographer).removeFrameCallback(frameListener)
                    return Unit
                } // end case 15
                16 -> {
                    val owner = p as androidx.compose.ui.platform.ComposeViewContext
                    val content = secondCapture as kotlin.jvm.functions.Function2
                    val cc = firstCapture as WrappedComposition
                    // When cc.Z is true the call does nothing. Otherwise the new content is stored
                    // in b0 before either branch, so both paths use it. The first call records the
                    // lifecycle in a0 and passes cc to lifecycle.a; later calls recompose through
                    // cc.Y.j only once the lifecycle is at least CREATED, and below that only b0
                    // changes.
                    if (!cc.Z) {
                        val lifecycle = owner.lifecycleOwner.lifecycle
                        cc.b0 = content
                        if (cc.a0 == null) {
                            cc.a0 = lifecycle
                            lifecycle.a(cc)
                        } else if (lifecycle.b().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                            cc.Y.j(
                                androidx.compose.runtime.internal.ComposableLambdaImpl(
                                    -2000640158,
                                    Function2(
                                        cc,
                                        content,
                                        1
                                    ),
                                    true
                                )
                            )
                        }
                    }
                    return Unit
                } // end case 16
                17 -> {
                    // stop runs only when p is a WorkerStoppedException and takes its reason; the
                    // future is cancelled in every case, including a null p, and false means a
                    // running task is not interrupted.
                    if (p is WorkerStoppedException) {
                        (firstCapture as androidx.work.ListenableWorker).stop(p.reason)
                    }
                    (secondCapture as com.google.common.util.concurrent.ListenableFuture<*>).cancel(false)
                    return Unit
                } // end case 17
                18 -> {
                    // No action is added while the sheet is Hidden. Otherwise action u is always
                    // added, then either s when the current value is HalfExpanded, or t when
                    // HalfExpanded is among the anchors in f().a; at most two actions result.
                    p as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                    val scope = secondCapture as kotlinx.coroutines.CoroutineScope
                    val sheetState = firstCapture as androidx.compose.material.ModalBottomSheetState
                    val swipeableState = sheetState.anchoredDraggableState
                    if (swipeableState.d.value != androidx.compose.material.ModalBottomSheetValue.Hidden) {
                        val value12 = Function0(sheetState, scope, 1)
                        p.g(androidx.compose.ui.semantics.SemanticsActions.u, androidx.compose.ui.semantics.AccessibilityAction(null, value12))
                        val value = swipeableState.d.value
                        val halfExpanded = androidx.compose.material.ModalBottomSheetValue.HalfExpanded
                        if (value == halfExpanded) {
                            val value13 = Function0(sheetState, scope, 2)
                            p.g(androidx.compose.ui.semantics.SemanticsActions.s, androidx.compose.ui.semantics.AccessibilityAction(null, value13))
                        } else if (swipeableState.f().a.containsKey(halfExpanded)) {
                            val value14 = Function0(sheetState, scope, 3)
                            p.g(androidx.compose.ui.semantics.SemanticsActions.t, androidx.compose.ui.semantics.AccessibilityAction(null, value14))
                        }
                    }
                    return Unit
                } // end case 18
                19 -> {
                    // Builds a fresh sheet state with p as its starting value and the captured
                    // density and decay spec.
                    return androidx.compose.material.ModalBottomSheetState(p as androidx.compose.material.ModalBottomSheetValue, firstCapture as androidx.compose.ui.unit.Density, secondCapture as androidx.compose.animation.core.DecayAnimationSpec)
                }  // end case 19
                20 -> {
                    // The captured handler sees p first, then the queue gets k(p, false), and only
                    // after that are pending messages drained.
                    p as Throwable?
                    (firstCapture as Function1).invoke(p)
                    val channel = (secondCapture as androidx.datastore.core.SimpleActor<*>).messageQueue as kotlinx.coroutines.channels.BufferedChannel<*>
                    channel.k(p, false)
                    // Each pending update's ack completes exceptionally with p, or with a new
                    // CancellationException when p is null; the loop stops at the first tryReceive
                    // that yields no element, so an empty queue runs the body once.
                    do {
                        val queued = channel.tryReceive().getOrNull()
                        val obj1 = if (queued != null) {
                            (queued as androidx.datastore.core.Message.Update<*>).ack.completeExceptionally(
                                p ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                            )
                            Unit
                        } else {
                            null
                        }
                    } while (obj1 != null)
                    return Unit
                } // end case 20
                21 -> {
                    // i(null) is called on the job before p is sent; trySend does not suspend or
                    // throw, so a full or closed channel drops p without notice.
                    p as androidx.work.impl.constraints.ConstraintsState
                    (firstCapture as kotlinx.coroutines.Job).i(null)
                    ((secondCapture as kotlinx.coroutines.channels.ProducerScope<Any?>) as kotlinx.coroutines.channels.SendChannel<Any?>).trySend(p)
                    return Unit
                }  // end case 21
                // Both values go through string concatenation, so a null becomes the text "null":
                // captures "Search" and null give "Search, null".
                22 -> {
                    (p as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = (firstCapture as String?) + ", " + (secondCapture as String?)
                    return Unit
                } // end case 22
                23 -> {
                    val values = p as List<*>
                    // p must be a list of at least five entries: two nullable Longs, two Ints
                    // forming the year range and an Int display mode. For example [null, null,
                    // 1900, 2100, 0] yields the range 1900..2100 with both dates unset.
                    val selectedDateMillis = values[0] as Long?
                    val displayedMonthMillis = values[1] as Long?
                    val yearRange = kotlin.ranges.IntRange(
                            values[2] as Int,
                            values[3] as Int,
                            1
                    )
                    val displayMode = values[4] as Int
                    return androidx.compose.material3.DatePickerStateImpl(
                            selectedDateMillis,
                            displayedMonthMillis,
                            yearRange,
                            displayMode,
                            firstCapture as SelectableDates,
                            secondCapture as Locale
                    )
                }
                24 -> {
                    val cc = p as androidx.compose.ui.graphics.GraphicsLayerScope
                    // Scaling is skipped when either height is NaN or the layer height is 0, which
                    // also keeps the division below from running on zero.
                    val height = (firstCapture as SheetState).b.g.i()
                    val layer = cc as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
                    val size = layer.size.height
                    if (!height.isNaN() && !size.isNaN() && size != 0f) {
                        val fraction = ((secondCapture as androidx.compose.animation.core.Animatable).d() as Number).toFloat()
                        layer.scaleX = ModalBottomSheetKt.d(cc, fraction)
                        layer.scaleY = ModalBottomSheetKt.e(cc, fraction)
                        // The pivot sits below the layer: sheet height 200 and layer height 800
                        // give a y origin of (200 + 800) / 800 = 1.25 of the layer height, with x
                        // centred at 0.5.
                        layer.transformOrigin = androidx.compose.ui.graphics.TransformOrigin(0.5f, (height + size) / size)
                    }
                    return Unit
                }
                25 -> {
                    val drawScope = p as androidx.compose.ui.graphics.drawscope.ContentDrawScope
                    // The label size is read through the property at draw time, so a label
                    // measured later is picked up without rebuilding this function; a width of 0
                    // or less draws the content unclipped.
                    val labelSize = (firstCapture as kotlin.reflect.KProperty0<*>).get() as androidx.compose.ui.geometry.Size
                    val labelWidth = labelSize.width
                    if (labelWidth > 0.0f) {
                        val contentScope = drawScope
                        val labelPadding = with(contentScope) { OutlinedTextFieldKt.a.toPx() }
                        // Worked example: labelPadding 4 px and left padding 16 px give
                        // startPadding 12; with labelWidth 100, end = 8 + 112 = 120 and start =
                        // 12. In RTL with width 300, start = 300 - 120 = 180 and end = 300 - 12 =
                        // 288, both a 108 px gap.
                        val startPadding = with(contentScope) {
                            (secondCapture as androidx.compose.foundation.layout.PaddingValues).calculateLeftPadding(contentScope.layoutDirection).toPx()
                        } - labelPadding
                        val two = 2.0f
                        var end = labelPadding * two + (labelWidth + startPadding)
                        // A negative startPadding (left padding below labelPadding) clamps the
                        // gap's left edge to 0 in LTR, and clamps the subtracted value to 0 for
                        // the RTL end.
                        val start = when (contentScope.layoutDirection) {
                            androidx.compose.ui.unit.LayoutDirection.Rtl -> contentScope.size.width - end
                            else -> if (startPadding < 0.0f) 0.0f else startPadding
                        }
                        when (contentScope.layoutDirection) {
                            androidx.compose.ui.unit.LayoutDirection.Rtl -> end = contentScope.size.width - (if (!(startPadding < 0.0f)) startPadding else 0.0f)
                            else -> {}
                        }
                        // The gap is vertically centred on y = 0, the top edge of the drawing
                        // area, and extends half the label height above and below it.
                        val dimension = labelSize.height
                        val top = -dimension / two
                        val bottom = dimension / two
                        // The label area is cut out of the outline: content is drawn everywhere
                        // except inside this rectangle.
                        drawScope.clipRect(start, top, end, bottom, androidx.compose.ui.graphics.ClipOp.Difference) {
                            drawScope.drawContent()
                        }
                    } else {
                        drawScope.drawContent()
                    }
                    return Unit
                } // end case 25
                26 -> {
                    // The label passed to the three-argument constructor is dropped, so only the
                    // text becomes the description; the focus action is a case-20 Function0
                    // holding the requester.
                    val cc = p as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                    cc.contentDescription = firstCapture as String
                    cc.requestFocus(
                            action = Function0(
                                20,
                                secondCapture as androidx.compose.ui.focus.FocusRequester
                            )
                    )
                    return Unit
                } // end case 26
                27 -> {
                    // p is ignored; each invocation passes the same captured string to the
                    // callback.
                    val callback = secondCapture as Function1<Any?, Any?>
                    callback(firstCapture as String?)
                    return Unit
                } // end case 27
                28 -> {
                    (p as androidx.compose.ui.graphics.drawscope.DrawScope).drawOutline(firstCapture as androidx.compose.ui.graphics.Outline, (secondCapture as ColorProducer).invoke())
                    // The colour is fetched from the producer on every draw, so a colour change
                    // takes effect without recomputing the outline.
                    return Unit
                }
                else -> {
                    // The outline is computed once in this call from X.d(), the layout direction
                    // and the scope as density, then captured in a case-28 instance so every draw
                    // it performs reuses that outline.
                    val cacheScope = p as androidx.compose.ui.draw.CacheDrawScope
                    val outline = (firstCapture as androidx.compose.ui.graphics.Shape).createOutline(
                        cacheScope.X.d(),
                        cacheScope.X.layoutDirection,
                        cacheScope
                    )
                    return cacheScope.b(kotlin.jvm.functions.Function1(5, CaseLambda(28, outline, secondCapture as ColorProducer)))
                }
            }
        }
}
