/*
 * Bundles many unrelated zero-argument actions into one function object: `kind` picks a branch of
 * `invoke`, and `payload` is cast to the type that branch needs. A wrong pairing is only caught
 * when `invoke` runs, not when the object is built. Some branches return a value built from the
 * payload, such as a text, an input connection, an array, a map or a boolean. Others change the
 * payload's state and return `Unit`. Kinds 0 to 28 each have a branch, and any other kind reads a
 * chart scroll value. No state is kept beyond the two fields, so every call repeats its branch's
 * effect.
 */
package app.compose

import kotlinx.coroutines.cancel
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.foundation.contextmenu.close

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient

import java.util.HashSet
import java.util.concurrent.CancellationException

class DispatchAction(
    val kind: Int,
    val payload: Any?,
) : () -> Any? {

    /**
     * This form always uses kind 22 (ComposerImpl.insertMovableContentGuarded's call of
     * invokeMovableContentLambda with the reference's content; no movable content is ever made here, so
     * the reference reads became a throw): invoke always throws NullPointerException; source is ignored.
     */
    constructor(parent: androidx.compose.runtime.Composer, source: androidx.compose.runtime.MovableContentStateReference) : this(22, parent)

    override fun invoke(): Any? {
        // Each branch casts `payload` with `as`, so a `payload` of another type makes the cast
        // throw `ClassCastException` here, before any effect of that branch happens.
        return when (kind) {
            // Kind 0 returns the payload itself; the cast only checks that it is an
            // `AnnotatedString`.
            0 -> payload as androidx.compose.ui.text.AnnotatedString
            1 -> {
                (payload as androidx.compose.foundation.contextmenu.ContextMenuState).close()
                Unit
            }
            2 -> (payload as ValueHolder).current()
            // A new holder is built on each call, starting at 0f for the given orientation.
            3 -> GestureStateHolder(payload as androidx.compose.foundation.gestures.Orientation, 0.0f)
            4 -> {
                (payload as androidx.compose.ui.unit.IntRect).topLeft
            }
            5 -> {
                val layoutState = (payload as androidx.compose.ui.layout.SubcomposeLayoutState).state
                val node = layoutState.X
                val current = (node.p() as androidx.compose.runtime.collection.MutableVector.MutableVectorList<*>).X.Z
                // The flag scan and the relayout call below run only when `layoutState.k0` differs
                // from the value read through `node.p()`; equal values make this kind return
                // `Unit` with no effect.
                if (layoutState.k0 != current) {
                    // Set the flag on every value stored in the scatter map.
                    val map = layoutState.c0
                    val values = map.c
                    val metadata = map.a
                    // Each Long in `metadata` holds eight one-byte markers, one per slot;
                    // `lastIndex` is the last group visited, so a three-Long array visits groups 0
                    // and 1, and an array shorter than two Longs is skipped.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // The mask skips a group only when every byte has its high bit set and
                            // its lowest bit clear; any other group has its bytes checked one by
                            // one.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // `count` is 8 before the last group and 7 for it: with group 0
                                // and lastIndex 2, `inv(-2)` is 1, which has a clear sign bit, so
                                // the result is 8; at group 2, `inv(0)` is -1 and ushr 31 gives 1,
                                // so the result is 7.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // Only a byte below 128 marks a slot whose value gets the
                                    // flag; that value sits at index group*8 + slot, so group 1,
                                    // slot 3 is index 11.
                                    if ((slots and 0xffL) < 128L) {
                                        (values[(group shl 3) + slot] as androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState).forceRecompose = true
                                    }
                                    // Shifting by 8 brings the group's next byte into the low
                                    // position for the test above.
                                    slots = slots shr 8
                                }
                                // A count below 8 means the last group was just scanned.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    if (!node.s()) {
                        androidx.compose.ui.node.LayoutNode.W(node, false, 7)
                    }
                }
                Unit
            }
            6 -> {
                val manager = payload as androidx.compose.ui.modifier.ModifierLocalManager
                val modifierKeys = manager.c
                val modifierNodes = manager.b
                val layoutKeys = manager.e
                // `f` is cleared before the passes, so a call during them that sets it again keeps
                // that setting.
                manager.f = false
                // Because this is a set, a consumer reached through several node and key pairs
                // gets `M0` only once, and only after both passes have ended.
                val toUpdate = HashSet<androidx.compose.ui.node.BackwardsCompatNode>()
                val layoutNodes = manager.d
                val layoutContent = layoutNodes.X
                val layoutCount = layoutNodes.Z
                for (index in 0 until layoutCount) {
                    val layoutNode = layoutContent[index] as androidx.compose.ui.node.LayoutNode
                    // The key is read at the same index from a second vector, so both vectors must
                    // stay in step; only the node vector's count bounds the loop.
                    val key = layoutKeys.X[index] as androidx.compose.ui.modifier.ModifierLocal<*>
                    val head = layoutNode.D0.f as androidx.compose.ui.Modifier.Node
                    // Consumers are invalidated only for nodes whose `k0` is true; other nodes are
                    // skipped.
                    if (head.k0) {
                        androidx.compose.ui.modifier.ModifierLocalManager.invalidateConsumersOfNodeForKey(head, key, toUpdate)
                    }
                }
                layoutNodes.h()
                layoutKeys.h()
                val modifierContent = modifierNodes.X
                val modifierCount = modifierNodes.Z
                for (index in 0 until modifierCount) {
                    val modifierNode: androidx.compose.ui.Modifier.Node = modifierContent[index] as androidx.compose.ui.node.BackwardsCompatNode
                    val key = modifierKeys.X[index] as androidx.compose.ui.modifier.ModifierLocal<*>
                    if (modifierNode.k0) {
                        androidx.compose.ui.modifier.ModifierLocalManager.invalidateConsumersOfNodeForKey(modifierNode, key, toUpdate)
                    }
                }
                modifierNodes.h()
                modifierKeys.h()
                for (node in toUpdate) {
                    node.M0()
                }
                Unit
            }
            7 -> {
                // The manager is looked up through the view's context on each call, and
                // "input_method" is the value of `Context.INPUT_METHOD_SERVICE`; nothing is cached
                // here.
                val systemService = ((payload as androidx.compose.foundation.text.input.internal.InputMethodManagerImpl).Y as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // With fullEditor false, `BaseInputConnection` does not treat the view as a full text
            // editor.
            8 -> BaseInputConnection((payload as androidx.compose.foundation.text.input.internal.ComposeInputMethodManagerImpl).a, false)
            9 -> {
                val delegate = (payload as androidx.compose.ui.node.LayoutNode).E0
                delegate.p.x0 = true
                val lookahead = delegate.q
                // The lookahead delegate may be absent; in that case only the flag on `delegate.p`
                // is set.
                if (lookahead != null) {
                    lookahead.r0 = true
                }
                Unit
            }
            10 -> {
                val node = payload as androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
                // The substitution is cleared first, so the semantics, measurement and draw
                // invalidations that follow all see it gone; the branch returns true.
                node.textSubstitution = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            11 -> {
                val node = payload as androidx.compose.foundation.text.modifiers.TextStringSimpleNode
                // These are the same steps as kind 10, applied to the plain string node.
                node.textSubstitution = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            12 -> {
                (payload as androidx.compose.ui.platform.AndroidPlatformTextInputSession).coroutineScope.cancel()
                Unit
            }
            13 -> {
                (payload as androidx.compose.ui.platform.AndroidTextToolbar).actionMode = null
                Unit
            }
            // Allocates one null slot per flow; an empty flow array gives an empty array.
            14 -> arrayOfNulls<androidx.work.impl.constraints.ConstraintsState>((payload as Array<kotlinx.coroutines.flow.Flow>).size)
            // The result is true unless the value read from `anchoredDraggableState` is `Hidden`.
            15 -> (payload as androidx.compose.material.ModalBottomSheetState).anchoredDraggableState.d.value != androidx.compose.material.ModalBottomSheetValue.Hidden
            16 -> {
                val dispatcher = payload as androidx.compose.ui.spatial.RectManager
                dispatcher.dispatchToken = null
                // endSection runs in finally, so the trace section closes even if dispatchCallbacks() throws.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatchCallbacks()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            17 -> {
                val ripple = payload as androidx.compose.material.ripple.AndroidRippleIndicationInstance
                // Flipping the value, rather than setting it, makes each call a change, even for
                // two calls in a row.
                ripple.invalidateTick = !ripple.invalidateTick
                Unit
            }
            18 -> {
                (payload as androidx.compose.material.ripple.AndroidRippleNode).invalidateDraw()
                Unit
            }
            19 -> (payload as androidx.compose.foundation.lazy.LazyListState).d.b.i()
            20 -> {
                val target = payload as androidx.compose.ui.focus.FocusRequester
                target.a(kotlin.jvm.functions.Function1(1, 3))
                true
            }
            21 -> {
                (payload as androidx.compose.material3.SliderState).isDragging
                Unit
            }
            22 -> {
                throw NullPointerException()
            }
            23 -> {
                // Group the entries by key; several entries under one key are collected in a list.
                val entries = (payload as androidx.compose.runtime.GapPending).a
                val size = entries.size
                val map = androidx.collection.MutableScatterMap<Any, Any>(size)
                val count = entries.size
                for (index in 0 until count) {
                    val entry = entries[index] as androidx.compose.runtime.composer.gapbuffer.KeyInfo
                    var value: Any = entry
                    val data = entry.b
                    val id = entry.a
                    // An entry with a non-null `b` is keyed by a `JoinedKey` of its id and `b`, so
                    // equal ids with different `b` stay apart; otherwise the id alone is the key.
                    val key: Any = if (data != null) {
                        androidx.compose.runtime.JoinedKey(id, entry.b)
                    } else {
                        id
                    }
                    // A negative result means the key is absent and holds the insert slot in
                    // inverted form: -5 gives slot 4.
                    val found = map.f(key)
                    val isNew = found < 0
                    val existing = if (isNew) null else map.c[found]
                    // The first entry for a key is stored bare; the second entry turns it into a
                    // two-slot `MutableObjectList`, and later entries are appended to that list.
                    if (existing != null) {
                        if (existing is androidx.collection.MutableObjectList<*>) {
                            existing.a(value)
                            value = existing
                        } else {
                            val emptyArray = androidx.collection.EmptyArray
                            val list = androidx.collection.MutableObjectList<Any>(2)
                            list.a(existing)
                            list.a(value)
                            value = list
                        }
                    }
                    if (isNew) {
                        val insertAt = found.inv()
                        map.b[insertAt] = key
                        map.c[insertAt] = value
                    } else {
                        map.c[found] = value
                    }
                }
                androidx.compose.runtime.collection.MultiValueMap(map)
            }
            24 -> {
                val recomposer = payload as androidx.compose.runtime.Recomposer
                // The awaiter is taken and the state is checked while holding `recomposer.b`; the
                // continuation is resumed only after that lock is released.
                val continuation = synchronized(recomposer.b) {
                    val awaiter = recomposer.u()
                    // A state at or below `ShuttingDown` throws a `CancellationException` with
                    // `recomposer.d` as its cause; `u()` has already been called by that point.
                    if ((recomposer.t.value as androidx.compose.runtime.Recomposer.State) <= androidx.compose.runtime.Recomposer.State.ShuttingDown) {
                        val cause = recomposer.d
                        val error: Throwable = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        error.initCause(cause)
                        throw error
                    }
                    awaiter
                }
                // A null awaiter leaves nothing to resume, and the branch returns `Unit`.
                if (continuation != null) {
                    continuation.resumeWith(Result.success(Unit))
                }
                Unit
            }
            25 -> {
                val systemService = ((payload as androidx.compose.ui.text.input.InputMethodManagerImpl).view as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // This is the same construction as kind 8, using the text input service's view.
            26 -> BaseInputConnection((payload as androidx.compose.ui.text.input.TextInputServiceAndroid).view, false)
            27 -> {
                (payload as WebChromeClient.CustomViewCallback).onCustomViewHidden()
                Unit
            }
            28 -> {
                val span = payload as androidx.compose.ui.text.platform.style.ShaderBrushSpan
                val sizeState = span.Z
                // The size is used only when it is neither the sentinel value nor matched by
                // androidx.compose.ui.geometry.Size.e; otherwise the result is null.
                if ((sizeState.value as androidx.compose.ui.geometry.Size).a != 9205357640488583168L
                    && !androidx.compose.ui.geometry.Size.e((sizeState.value as androidx.compose.ui.geometry.Size).a)
                ) {
                    span.X.b((sizeState.value as androidx.compose.ui.geometry.Size).a)
                } else {
                    null
                }
            }
            else -> (payload as com.patrykandpatrick.vico.compose.chart.scroll.ChartScrollState).value
        }
    }

}
