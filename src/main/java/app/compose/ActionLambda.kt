/*
 * Packs many small zero-argument actions into one function object. The constructor stores a case
 * number and two untyped operands, and invoke() uses the number to choose an action, which casts
 * target and argument to the types it needs. The actions cover Compose text, layout, semantics,
 * accessibility, selection handles, anchored dragging, lazy layouts, WorkManager and channels.
 * Nothing is kept between calls except the three fields, so one instance can be invoked
 * repeatedly. An operand that does not match the chosen case fails with a ClassCastException when
 * invoke() runs, not when the instance is built.
 */
package app.compose

import kotlinx.coroutines.launch
import androidx.compose.ui.node.currentValueOf
import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * caseId selects the action. target and argument are the two operands, and each case gives them
 * its own meaning. Both are nullable so that any action can share the same constructor.
 */
class ActionLambda(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds case 2 (openLink), passing link as target and handler as argument. The owner
     * parameter is accepted but not stored.
     */
    constructor(owner: androidx.compose.foundation.text.TextLinkScope?, link: androidx.compose.ui.text.AnnotatedString$Range<*>?, handler: androidx.compose.ui.platform.UriHandler?) : this(2, link, handler)

    /**
     * Each case number from 0 to 26 has its own action, and every other value, including
     * negatives, goes to dispatchToNode. Actions that only cause side effects return Unit. The
     * rest return a computed value: text, an Offset, a Boolean, a Rect or a new provider object.
     */
    override fun invoke(): Any? {
        return when (this.caseId) {
            0 -> updateValue()
            1 -> resolveText()
            2 -> openLink()
            3 -> collectSemantics()
            4 -> notifyCoordinator()
            5 -> layoutChildren()
            6 -> dispatchKeyEvent()
            7 -> dispatchMotionEvent()
            8 -> removeAndroidView()
            9 -> updateScrollBounds()
            10 -> computeHandlePosition()
            11 -> snapToTarget()
            12 -> resolveBounds()
            13 -> removeListener()
            14 -> dismissEntry()
            15 -> cancelWork()
            16 -> requestPartialExpand()
            17 -> snapToAnchor()
            18 -> visitSetElements()
            19 -> invokeCallback()
            20 -> storeResult()
            21 -> sendValue()
            22 -> updateOutline()
            23 -> storeLocalValue()
            24 -> createStateHolder()
            25 -> createAdapter()
            26 -> createHostState()
            else -> dispatchToNode()
        }
    }

    /**
     * Writes target into the state only when the selection b or the field c differs from the value
     * already stored. If both match, the state is left untouched.
     */
    private fun updateValue(): Any? {
        val value = this.target as androidx.compose.ui.text.input.TextFieldValue
        val selection = value.b
        val state = this.argument as androidx.compose.runtime.MutableState<Any?>
        if (!androidx.compose.ui.text.TextRange.a(selection, (state.value as androidx.compose.ui.text.input.TextFieldValue).b) || value.c != (state.value as androidx.compose.ui.text.input.TextFieldValue).c) {
            state.value = value
        }
        return Unit
    }

    /**
     * Builds the text by applying each transform in c, in list order, to a TextAnnotatorScope
     * seeded from b. The result is written back into b. With an empty list, b is reused as is. If
     * source is null, or the result is null, the argument text is returned as the fallback.
     */
    private fun resolveText(): Any? {
        val source = this.target as androidx.compose.foundation.text.TextLinkScope?
        if (source != null) {
            val transforms = source.c
            val text: androidx.compose.ui.text.AnnotatedString?
            if (transforms.isEmpty()) {
                text = source.b
            } else {
                val builder = androidx.compose.foundation.text.TextAnnotatorScope(source.b)
                val size = transforms.size
                for (i in 0 until size) {
                    (transforms.get(i) as (androidx.compose.foundation.text.TextAnnotatorScope) -> Any?).invoke(builder)
                }
                text = builder.b
            }
            source.b = text
            if (text != null) {
                return text
            }
        }
        return this.argument as androidx.compose.ui.text.AnnotatedString?
    }

    private fun openLink(): Any? {
        // Only a Url annotation opens anything. The URL string goes to the handler's a(...).
        val link = (this.target as androidx.compose.ui.text.AnnotatedString$Range<*>).a as androidx.compose.ui.text.LinkAnnotation
        val handler = this.argument as androidx.compose.ui.platform.UriHandler
        when (link) {
            is androidx.compose.ui.text.LinkAnnotation.Url -> {
                // An IllegalArgumentException from the handler is swallowed. Clickable links are
                // not handled here at all.
                try {
                    handler.a(link.url)
                } catch (unused: IllegalArgumentException) {
                }
            }
            is androidx.compose.ui.text.LinkAnnotation.Clickable -> {
            }
        }
        return Unit
    }

    private fun collectSemantics(): Any? {
        // D0 is the node's modifier chain. f holds its aggregate flags and e is the node where the
        // walk below starts.
        val nodes = (this.target as androidx.compose.ui.node.LayoutNode).D0
        val ref = this.argument as Ref.ObjectRef<androidx.compose.ui.semantics.SemanticsConfiguration>
        // 8 marks nodes that carry semantics
        if (((nodes.f as androidx.compose.ui.Modifier.Node).a0 and 8) != 0) {
            // Walks the chain through b0 links. Only nodes whose own flags Z include the semantics
            // bit are expanded.
            var node: androidx.compose.ui.Modifier.Node? = nodes.e as androidx.compose.ui.node.TailModifierNode
            while (node != null) {
                if ((node.Z and 8) != 0) {
                    var current: androidx.compose.ui.Modifier.Node? = node
                    // The stack is created lazily. A delegate with a single matching child is
                    // followed directly without using it.
                    var stack: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>? = null
                    while (current != null) {
                        if (current is androidx.compose.ui.node.SemanticsModifierNode) {
                            // When D() is true the node starts a fresh configuration: ref is
                            // replaced and the new one gets a0 = true. Nodes visited later in the
                            // same walk then write into this new configuration.
                            if (current.D()) {
                                val config = androidx.compose.ui.semantics.SemanticsConfiguration()
                                ref.element = config
                                config.a0 = true
                            }
                            if (current.s0()) {
                                ref.element.Z = true
                            }
                            // Every semantics node, whether or not it started a configuration,
                            // adds its properties to the configuration currently held in ref.
                            current.A(ref.element)
                        } else if ((current.Z and 8) != 0 && current is androidx.compose.ui.node.DelegatingNode) {
                            var child = current.m0
                            var count = 0
                            while (child != null) {
                                if ((child.Z and 8) != 0) {
                                    // Example: a delegating node has two flagged children, A then
                                    // B. A first becomes current. When B is found, A and B are
                                    // both pushed, and the pop below resumes with B, the last one
                                    // pushed.
                                    count++
                                    if (count == 1) {
                                        current = child
                                    } else {
                                        if (stack == null) {
                                            stack = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16))
                                        }
                                        if (current != null) {
                                            stack.b(current)
                                            current = null
                                        }
                                        stack.b(child)
                                    }
                                }
                                child = child.c0
                            }
                            // Exactly one flagged child means descending straight into it. Zero or
                            // several means the next node comes from the stack.
                            if (count == 1) {
                                continue
                            }
                        }
                        current = stack.pop()
                    }
                }
                node = node.b0
            }
        }
        return Unit
    }

    private fun notifyCoordinator(): Any? {
        // The rulers function is optional. It only runs when present, and it receives a new
        // ResettableRulerScope taken from the coordinator.
        val function = (this.target as androidx.compose.ui.node.PlaceableResult).result.rulers
        if (function != null) {
            val coordinator = this.argument as androidx.compose.ui.node.LookaheadCapablePlaceable
            function.invoke(coordinator.ResettableRulerScope())
        }
        return Unit
    }

    /**
     * The order of steps matters. Each child's f0 is saved into e0 and set to Int.MAX_VALUE before
     * B0().d() runs, so after the call any child whose f0 was not reassigned can still be told
     * apart.
     */
    private fun layoutChildren(): Any? {
        val delegate = this.target as androidx.compose.ui.node.LookaheadPassDelegate
        val layoutState = delegate.c0
        layoutState.h = 0
        val children = layoutState.a.z()
        val content = children.X
        val size = children.Z
        for (i in 0 until size) {
            val child = (content[i] as androidx.compose.ui.node.LayoutNode).E0.q!!
            child.e0 = child.f0
            child.f0 = Int.MAX_VALUE
            // A child used in the layout block is reset to NotUsed here. Only the work done during
            // d() can mark it again.
            if (child.g0 == androidx.compose.ui.node.LayoutNode$UsageByParent.InLayoutBlock) {
                child.g0 = androidx.compose.ui.node.LayoutNode$UsageByParent.NotUsed
            }
        }
        val node = layoutState.a
        val layoutNode = layoutState.a
        val children1 = node.z()
        val content1 = children1.X
        val size1 = children1.Z
        for (i in 0 until size1) {
            val child = (content1[i] as androidx.compose.ui.node.LayoutNode).E0.q!!
            child.p0.d = false
        }
        val coordinator = delegate.f().M0
        if (coordinator != null) {
            // The parent coordinator's e0 flag is copied to every child's coordinator for the
            // length of the d() call, then cleared again to false afterwards.
            val flag = coordinator.e0
            val list = layoutNode.o() as androidx.compose.runtime.collection.MutableVector.MutableVectorList<*>
            val count = list.X.Z
            for (i in 0 until count) {
                val childCoordinator = ((list.get(i) as androidx.compose.ui.node.LayoutNode).D0.d as androidx.compose.ui.node.NodeCoordinator).Q0()
                if (childCoordinator != null) {
                    childCoordinator.e0 = flag
                }
            }
        }
        (this.argument as androidx.compose.ui.node.LookaheadDelegate).B0().d()
        if (delegate.f().M0 != null) {
            val list = layoutNode.o() as androidx.compose.runtime.collection.MutableVector.MutableVectorList<*>
            val count = list.X.Z
            for (i in 0 until count) {
                val childCoordinator = ((list.get(i) as androidx.compose.ui.node.LayoutNode).D0.d as androidx.compose.ui.node.NodeCoordinator).Q0()
                if (childCoordinator != null) {
                    childCoordinator.e0 = false
                }
            }
        }
        val children3 = layoutNode.z()
        val content3 = children3.X
        val size3 = children3.Z
        for (i in 0 until size3) {
            val child = (content3[i] as androidx.compose.ui.node.LayoutNode).E0.q!!
            val previous = child.e0
            val current = child.f0
            // Example: a child with f0 = 3 before the call has e0 = 3. If d() leaves f0 at
            // Int.MAX_VALUE, the values differ and s0(true) is called. A child that already held
            // Int.MAX_VALUE before the call is not flagged.
            if (previous != current && current == Int.MAX_VALUE) {
                child.s0(true)
            }
        }
        val children4 = layoutNode.z()
        val content4 = children4.X
        val size4 = children4.Z
        for (i in 0 until size4) {
            val child = (content4[i] as androidx.compose.ui.node.LayoutNode).E0.q!!
            val lines = child.p0
            // Copies each child's p0.d, which was cleared above and may have been set during d(),
            // into p0.e.
            lines.e = lines.d
        }
        return Unit
    }

    private fun dispatchKeyEvent(): Any? {
        // Forwards to a static helper on the view and returns its result unchanged. The
        // motion-event case below works the same way.
        return androidx.compose.ui.platform.AndroidComposeView.d(this.target as androidx.compose.ui.platform.AndroidComposeView, this.argument as KeyEvent)
    }

    private fun dispatchMotionEvent(): Any? {
        return androidx.compose.ui.platform.AndroidComposeView.c(this.target as androidx.compose.ui.platform.AndroidComposeView, this.argument as MotionEvent)
    }

    private fun removeAndroidView(): Any? {
        val owner = this.target as androidx.compose.ui.platform.AndroidComposeView
        val group: ViewGroup = owner.androidViewsHandler
        val view: View = this.argument as androidx.compose.ui.viewinterop.AndroidViewHolder
        // removeViewInLayout detaches the holder without requesting a new layout pass.
        group.removeViewInLayout(view)
        // holderToLayoutNode.remove(view) returns the holder's layout node, and that node is then
        // removed as the key of the reverse map. This clears both directions of the mapping.
        owner.androidViewsHandler.layoutNodeToHolder
            .remove(owner.androidViewsHandler.holderToLayoutNode.remove(view))
        // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO.
        view.setImportantForAccessibility(0)
        return Unit
    }

    private fun updateScrollBounds(): Any? {
        val delegate = this.argument as androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
        val node = this.target as androidx.compose.ui.platform.ScrollObservationScope
        val horizontal = node.b0
        val vertical = node.c0
        val previousX = node.Z
        val previousY = node.a0
        // A delta is the current scroll value from the axis supplier minus the stored previous
        // value. It is 0 when the axis or the previous value is missing. Example: previous 10f and
        // current 25f give deltaX = 15f, which triggers the update below.
        val deltaX = if (horizontal != null && previousX != null)
            ((horizontal.a as () -> Any?).invoke() as Number).toFloat() - previousX else 0.0f
        val deltaY = if (vertical != null && previousY != null)
            ((vertical.a as () -> Any?).invoke() as Number).toFloat() - previousY else 0.0f
        if (deltaX != 0.0f || deltaY != 0.0f) {
            val virtualId = delegate.z(node.X)
            // Refreshes the screen bounds of the cached node infos p and q, which are looked up by
            // the ids n and o. An IllegalStateException while computing bounds skips only that one
            // update.
            val anchor = delegate.s().b(delegate.n) as androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds?
            if (anchor != null) {
                try {
                    val info = delegate.p
                    if (info != null) {
                        val rect: Rect = delegate.k(anchor)
                        info.a.setBoundsInScreen(rect)
                    }
                } catch (unused: IllegalStateException) {
                }
            }
            val previousAnchor = delegate.s().b(delegate.o) as androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds?
            if (previousAnchor != null) {
                try {
                    val info = delegate.q
                    if (info != null) {
                        val rect: Rect = delegate.k(previousAnchor)
                        info.a.setBoundsInScreen(rect)
                    }
                } catch (unused: IllegalStateException) {
                }
            }
            delegate.d.invalidate()
            val holder = delegate.s().b(virtualId) as androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds?
            if (holder != null) {
                val semanticsNode = holder.a
                if (semanticsNode != null) {
                    val layoutNode = semanticsNode.c
                    if (layoutNode != null) {
                        if (horizontal != null) {
                            // Records the scroll axes for this virtual id in the maps s and t,
                            // then reports the layout node through v(...).
                            delegate.s.h(virtualId, horizontal)
                        }
                        if (vertical != null) {
                            delegate.t.h(virtualId, vertical)
                        }
                        delegate.v(layoutNode)
                    }
                }
            }
        }
        // The stored previous values are refreshed on every call, even when nothing moved, so the
        // next delta is measured from this call.
        if (horizontal != null) {
            node.Z = (horizontal.a as () -> Any?).invoke() as Float?
        }
        if (vertical != null) {
            node.a0 = (vertical.a as () -> Any?).invoke() as Float?
        }
        return Unit
    }

    private fun computeHandlePosition(): Any? {
        val state = this.target as androidx.compose.foundation.text.selection.TextFieldSelectionManager
        val size = ((this.argument as androidx.compose.runtime.MutableState<*>).value as androidx.compose.ui.unit.IntSize).a
        // g() returns the drag position. The result stays unspecified unless every lookup below
        // succeeds.
        val position = state.g()
        // packed bits of an unspecified position
        var packed = 9205357640488583168L
        if (position != null) {
            val positionBits = position.a
            val layoutState = state.d
            val text = if (layoutState != null) layoutState.a.a else null
            if (text != null && text.Y.length != 0) {
                val handle = state.r.value as androidx.compose.foundation.text.Handle?
                val mapping = if (handle == null) -1 else androidx.compose.foundation.text.selection.`TextFieldSelectionManagerKt$WhenMappings`.`$EnumSwitchMapping$0`[handle.ordinal]
                if (mapping != -1) {
                    val offsetBits: Long
                    // Mapping values 1 and 2 take the high 32 bits of k().b, and 3 takes the low
                    // 32 bits. A null handle gives -1 and keeps the result unspecified. Any other
                    // value throws.
                    if (mapping != 1 && mapping != 2) {
                        if (mapping != 3) {
                            throw NoWhenBranchMatchedException()
                        }
                        offsetBits = state.k().b and 0xffffffffL
                    } else {
                        offsetBits = state.k().b shr 32
                    }
                    val offset = offsetBits.toInt()
                    val layoutState1 = state.d
                    if (layoutState1 != null) {
                        val layoutResult = layoutState1.d()
                        if (layoutResult != null) {
                            val layoutState2 = state.d
                            if (layoutState2 != null) {
                                val currentText = layoutState2.a.a
                                if (currentText != null) {
                                    // The offset is mapped through b.r and clamped to 0..text
                                    // length, so an offset past the end still resolves to a line.
                                    val clampedOffset = kotlin.ranges.RangesKt.c(state.b.r(offset), 0, currentText.Y.length)
                                    val x = Float.fromBits((layoutResult.d(positionBits) shr 32).toInt())
                                    val multiParagraph = layoutResult.a
                                    val paragraphs = multiParagraph.b
                                    val line = paragraphs.d(clampedOffset)
                                    val left = multiParagraph.d(line)
                                    val right = multiParagraph.e(line)
                                    // x is clamped between the left and right edges of the line,
                                    // whichever is smaller.
                                    val clampedX = kotlin.ranges.RangesKt.b(x, min(left, right), max(left, right))
                                    // Rejects an x that is more than half of the width (the high
                                    // 32 bits of size) away from the line, unless size is zero.
                                    // Example: edges 0 and 100 with x = 130 give clampedX = 100
                                    // and a distance of 30. A width of 40 rejects it (30 > 20),
                                    // and a width of 80 accepts it.
                                    if (androidx.compose.ui.unit.IntSize.b(size, 0L) || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                        val top = paragraphs.f(line)
                                        // Example: f(line) = 20 and b(line) = 40 give centerY =
                                        // 30.
                                        val centerY = (paragraphs.b(line) - top) / 2 + top
                                        // Packs the x float bits into the high half and the y bits
                                        // into the low half of the Offset value.
                                        packed = (clampedX.toRawBits().toLong() shl 32) or
                                            (centerY.toRawBits().toLong() and 0xffffffffL)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return androidx.compose.ui.geometry.Offset(packed)
    }

    private fun snapToTarget(): Any? {
        val state = this.target as androidx.compose.material.AnchoredDraggableState<Any?>
        val owner = state.o as androidx.compose.material.`AnchoredDraggableState$anchoredDragScope$1`
        val value = this.argument
        // The lookup gives NaN when value has no anchor in f(). In that case only k(value) runs.
        // Otherwise g is moved to the anchor position, h is reset to 0 and l(null) runs first.
        val anchor = state.f().c(value)
        if (!anchor.isNaN()) {
            val node = owner.`this$0`
            node.g.j(anchor)
            node.h.j(0.0f)
            state.l(null)
        }
        state.k(value)
        return Unit
    }

    private fun resolveBounds(): Any? {
        // A non-null rect from the optional function takes priority. Otherwise the result is null
        // while S0().k0 is false, or a rect from the origin with the coordinator's size Z.
        val function = this.target as (() -> Any?)?
        if (function != null) {
            val bounds = function.invoke() as androidx.compose.ui.geometry.Rect?
            if (bounds != null) {
                return bounds
            }
        }
        val coordinator = this.argument as androidx.compose.ui.node.NodeCoordinator
        if (!coordinator.S0().k0) {
            return null
        }
        return androidx.compose.ui.geometry.RectKt.a(0L, androidx.compose.ui.unit.IntSizeKt.d(coordinator.Z))
    }

    private fun removeListener(): Any? {
        val tracker = (this.target as androidx.work.impl.constraints.controllers.BaseConstraintController<*>).tracker
        val listener = this.argument as androidx.work.impl.constraints.ConstraintListener<*>
        // The set is changed under the lock d. k() runs only when this call actually removed the
        // listener and left the set empty, so removing it twice does not call k() again.
        synchronized(tracker.d) {
            if ((tracker.f as LinkedHashSet<Any?>).remove(listener) && (tracker.f as LinkedHashSet<Any?>).isEmpty()) {
                tracker.k()
            }
        }
        return Unit
    }

    private fun dismissEntry(): Any? {
        val navigator = (this.target as androidx.compose.material.navigation.BottomSheetNavigator).b()
        // The state must hold an entry, or the !! throws. The entry is passed to e(...) with
        // false.
        val backStackEntry = (this.argument as androidx.compose.runtime.MutableState<*>).value as androidx.navigation.NavBackStackEntry?
        navigator.e(backStackEntry!!, false)
        return Unit
    }

    private fun cancelWork(): Any? {
        val manager = this.target as androidx.work.impl.WorkManagerImpl
        val workDatabase: WorkDatabase = manager.c
        val id = this.argument as UUID
        // c() opens the transaction, o() marks it successful, and k() always closes it. If the
        // body throws, the exception propagates and Schedulers.schedule is not reached.
        workDatabase.c()
        try {
            val idString = id.toString()
            androidx.work.impl.utils.CancelWorkRunnable.cancel(manager, idString)
            workDatabase.o()
        } finally {
            workDatabase.k()
        }
        // Scheduling runs only after the transaction has closed and the cancel has not thrown.
        androidx.work.impl.Schedulers.schedule(manager.b, manager.c, manager.e)
        return Unit
    }

    private fun requestPartialExpand(): Any? {
        val sheetState = this.target as androidx.compose.material3.SheetState
        // The partial expand is launched only if the sheet's confirm check c accepts
        // PartiallyExpanded. The coroutine is not awaited, and true is returned either way.
        if (sheetState.b.c.invoke(androidx.compose.material3.SheetValue.PartiallyExpanded) as Boolean) {
            (this.argument as kotlinx.coroutines.CoroutineScope).launch { sheetState.partialExpand() }
        }
        return true
    }

    private fun snapToAnchor(): Any? {
        val state = this.target as androidx.compose.material.AnchoredDraggableState<Any?>
        val owner = state.o as androidx.compose.material.`AnchoredDraggableState$anchoredDragScope$1`
        val value = this.argument
        // Same steps as snapToTarget, except that the anchor is looked up in g() instead of f().
        val anchor = state.g().c(value)
        if (!anchor.isNaN()) {
            val node = owner.`this$0`
            node.g.j(anchor)
            node.h.j(0.0f)
            state.l(null)
        }
        state.k(value)
        return Unit
    }

    private fun visitSetElements(): Any? {
        val set = this.target as androidx.collection.ScatterSet<*>
        val visitor = this.argument as kotlin.jvm.functions.Function1<Any?, Any?>
        val elements = set.b
        val metadata = set.a
        // Metadata holds one 8-byte group per Long. lastIndex is size minus 2, so an array shorter
        // than 2 visits nothing.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // skip groups without any occupied slot
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // Groups before lastIndex cover 8 slots, and the group at lastIndex covers 7.
                    // Example: a metadata size of 3 gives lastIndex 1, so group 0 scans 8 slots,
                    // group 1 scans 7, and the loop then ends.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A slot byte below 128 marks an occupied slot. Its element sits at group
                        // index times 8 plus j and is passed to the visitor.
                        if ((slot and 0xffL) < 128L) {
                            visitor.invoke(elements[(i shl 3) + j])
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return Unit
    }

    private fun invokeCallback(): Any? {
        (this.target as androidx.compose.ui.draw.CacheDrawModifierNodeImpl).o0.invoke(this.argument as androidx.compose.ui.draw.CacheDrawScope)
        return Unit
    }

    private fun storeResult(): Any? {
        (this.target as Ref.ObjectRef<Any?>).element = (this.argument as androidx.compose.ui.focus.FocusTargetNode).L0()
        return Unit
    }

    private fun sendValue(): Any? {
        (this.target as kotlinx.coroutines.channels.Channel<Any?>).trySend(this.argument)
        return Unit
    }

    private fun updateOutline(): Any? {
        val holder = this.target as androidx.compose.foundation.BackgroundNode
        val shape = holder.shape
        val scope = this.argument as androidx.compose.ui.node.LayoutNodeDrawScope
        // Rebuilds the outline from the node's shape, the draw size X.d(), the layout direction,
        // and the scope as density. The result is cached in tmpOutline.
        holder.tmpOutline = shape.createOutline(scope.X.d(), scope.layoutDirection, scope)
        return Unit
    }

    private fun storeLocalValue(): Any? {
        (this.target as Ref.ObjectRef<Any?>).element = (this.argument as androidx.compose.foundation.FocusableNode).currentValueOf(androidx.compose.ui.layout.LocalPinnableContainer)
        return Unit
    }

    private fun createStateHolder(): Any? {
        val value = (this.target as androidx.compose.runtime.DerivedSnapshotState<*>).value as androidx.compose.foundation.lazy.LazyListIntervalContent
        val host = this.argument as androidx.compose.foundation.lazy.LazyListState
        // Pairs the interval content with the range currently held in d.f inside a key index map.
        // The map and the content are then handed to a new provider for the list state.
        val derived = androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(host.d.f.value as kotlin.ranges.IntRange, value)
        return androidx.compose.foundation.lazy.LazyListItemProviderImpl(host, value, derived)
    }

    private fun createAdapter(): Any? {
        // Creates a new holder each time, with an empty map of restored values, wrapping the given
        // registry and parent holder.
        return androidx.compose.foundation.lazy.layout.LazySaveableStateHolder(this.target as androidx.compose.runtime.saveable.SaveableStateRegistry, kotlin.collections.EmptyMap.X, this.argument as androidx.compose.runtime.saveable.SaveableStateHolder)
    }

    private fun createHostState(): Any? {
        val value = (this.target as androidx.compose.runtime.DerivedSnapshotState<*>).value as androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
        val host = this.argument as androidx.compose.foundation.lazy.grid.LazyGridState
        // The grid version of createStateHolder. The range comes from d.f read as a State.
        val derived = androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap((host.d.f as androidx.compose.runtime.State<*>).value as kotlin.ranges.IntRange, value)
        return androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl(host, value, derived)
    }

    private fun dispatchToNode(): Any? {
        (this.target as D1.N0_2).g(this.argument as androidx.compose.ui.Modifier.Node)
        return Unit
    }
}
