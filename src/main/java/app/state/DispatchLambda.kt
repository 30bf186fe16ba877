/*
 * Bundles many unrelated zero-argument actions behind one Function0. The kind value is fixed at
 * construction and selects a branch of invoke(). That branch casts target to the type it needs,
 * then reads a value, builds an object or triggers a callback on it. Kinds 0 to 26 have their own
 * branches, and every other kind falls through to the ToggleableNode branch. Kinds 2 and 8 walk
 * packed metadata words one byte per slot. RegisterStoreContinuation builds an instance with kind
 * 0.
 */
package app.state

import androidx.compose.animation.core.durationScale
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireOwner

/**
 * kind is read on every call and target is cast again in each branch. A target whose type does not
 * match the branch for kind throws ClassCastException when invoked, not at construction.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Both casts must hold: the state's value must itself be a ChartEntryModelWrapper,
                // whose chartEntryModel is returned unchanged.
                return ((target as com.patrykandpatrick.vico.compose.state.ChartEntryModelWrapperState<*>).value as com.patrykandpatrick.vico.compose.state.ChartEntryModelWrapper<*>).chartEntryModel
            }

            1 -> {
                val nodeCoordinatesKey = target as androidx.compose.runtime.saveable.SaveableHolder<Any?>
                // A null value throws IllegalArgumentException before saver.b runs; otherwise
                // saver.b gets the holder and its non-null value, and its result is returned.
                return nodeCoordinatesKey.saver
                    .b(nodeCoordinatesKey, nodeCoordinatesKey.value ?: throw IllegalArgumentException("Value should be initialized"))
            }

            2 -> {
                // The synchronized block exits at once when c is already true, so a nested or
                // concurrent pass does not rescan. c is reset in finally even if a block call
                // throws.
                while (true) {
                    val scheduler = target as androidx.compose.runtime.snapshots.SnapshotStateObserver
                    synchronized(scheduler.g) {
                        if (scheduler.c) return@synchronized
                        scheduler.c = true
                        try {
                            val vector = scheduler.f
                            val content = vector.X
                            val size = vector.Z
                            for (i in 0 until size) {
                                val vector2 = content[i] as androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap
                                val execute = vector2.g
                                // For each scope map, block is applied to the selected elements of
                                // execute, and execute.b() is called once that scan ends.
                                val block = vector2.a
                                val keys = execute.a
                                val elements = execute.b
                                // size2 is the index of the last metadata word. With fewer than
                                // two words the scan is skipped; with 3 words, words 0 and 1 are
                                // visited.
                                val size2 = keys.size - 2
                                // Visit every occupied slot of the set's metadata words.
                                if (size2 >= 0) {
                                    var i3 = 0
                                    while (true) {
                                        val block2 = keys[i3]
                                        if ((block2.inv() shl 7) and block2 and -9187201950435737472L != -9187201950435737472L) {
                                            // bitCount is 8 for each word before size2 and 7 on
                                            // the last one: for i3 = size2 the difference is 0,
                                            // its inv() is -1, and -1 ushr 31 is 1.
                                            val bitCount = 8 - (i3 - size2).inv().ushr(31)
                                            var j = 0
                                            var sample2 = block2
                                            while (j < bitCount) {
                                                // A low byte below 128 selects elements[i3 * 8 + j];
                                                // for example word 1, byte 2 selects element 10.
                                                if (sample2 and 0xFFL < 128L) block(elements[(i3 shl 3) + j])
                                                sample2 = sample2.shr(8)
                                                j++
                                            }
                                            if (bitCount != 8) break
                                        }
                                        // This ends the loop when the last word fails the mask
                                        // test, because the bitCount break above is then never
                                        // reached.
                                        if (i3 != size2) i3++ else break
                                    }
                                }
                                execute.b()
                            }
                        } finally {
                            scheduler.c = false
                        }
                    }
                    // Runs the scan again while androidx.compose.runtime.snapshots.SnapshotStateObserver.a reports true.
                    if (!androidx.compose.runtime.snapshots.SnapshotStateObserver.a(target as androidx.compose.runtime.snapshots.SnapshotStateObserver)) return Unit
                }
            }

            3 -> {
                (target as androidx.activity.OnBackPressedCallback).isEnabled = true
                return Unit
            }

            4 -> {
                val scrollable = target as androidx.compose.ui.window.PopupLayout
                // A null result from PopupLayout.j, or k() returning false, gives false; otherwise
                // the answer depends on popupContentSize being set.
                return (androidx.compose.ui.window.PopupLayout.j(scrollable)?.k() == true) && scrollable.popupContentSize != null
            }

            5 -> {
                val op = target as e8.b_2
                return A3.c_2(1, op)
            }

            6 -> {
                val lazyListItemInfo = target as androidx.compose.ui.draw.CacheDrawModifierNodeImpl
                // n0 is created on first use and reused afterwards. Only while c is null is c()
                // called and then c set to the owner's graphicsContext. requireOwner needs an
                // attached node, and the cast fails unless the owner is an AndroidComposeView.
                return (lazyListItemInfo.n0
                    ?: androidx.compose.ui.draw.ScopedGraphicsContext().also {
                        lazyListItemInfo.n0 = it
                    }).apply {
                    if (c == null) {
                        val graphicsContext = (lazyListItemInfo.requireOwner() as androidx.compose.ui.platform.AndroidComposeView).graphicsContext
                        c()
                        c = graphicsContext
                    }
                }
            }

            7 -> {
                val state = target as androidx.compose.animation.SharedElement
                state.d()
                return Unit
            }

            8 -> {
                val result = target as androidx.compose.animation.SharedTransitionScopeImpl
                val map = result.g0
                val values = map.c
                val metadata = map.a
                // This is the same walk as kind 2, over g0's metadata and values. break@scan
                // leaves both loops at once, so once a match is found the short-word and last-word
                // checks are skipped.
                val lastIndex = metadata.size - 2
                // Stop at the first entry whose e() reports true.
                if (lastIndex >= 0) {
                    var i3 = 0
                    scan@ while (true) {
                        var word = metadata[i3]
                        if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                            val bitCount = 8 - (i3 - lastIndex).inv().ushr(31)
                            for (j in 0 until bitCount) {
                                if (word and 0xFFL < 128L) {
                                    val index = (i3 shl 3) + j
                                    if ((values[index] as androidx.compose.animation.SharedElement).e()) break@scan
                                }
                                word = word.shr(8)
                            }
                            if (bitCount != 8) break
                        }
                        // This ends the loop when the last word fails the mask test and the
                        // bitCount break is never reached.
                        if (i3 == lastIndex) break
                        i3++
                    }
                }
                return Unit
            }

            9 -> {
                val token = target as androidx.compose.ui.focus.FocusTargetNode
                token.L0()
                return Unit
            }

            10 -> {
                return ((target as com.airbnb.lottie.compose.LottieAnimationState).value as Number).toFloat()
            }

            11 -> {
                val scope = target as CoroutineScope
                return scope.coroutineContext.durationScale
            }
            12 -> {
                val remainingQuantity = target as androidx.compose.animation.core.SeekableTransitionState
                // d0 takes c0.l.value as a Long, dropping any fraction; when c0 is null, d0 is
                // reset to 0.
                remainingQuantity.d0 = remainingQuantity.c0?.let { (it.l.value as Number).toLong() } ?: 0L
                return Unit
            }

            13 -> {
                val selectHandle = target as androidx.compose.foundation.AbstractClickableNode
                selectHandle.s0.invoke()
                return true
            }

            14 -> {
                val scheduler = target as androidx.compose.foundation.FocusableNode
                return androidx.compose.ui.focus.FocusTargetNode.P0(scheduler.focusTargetNode)
            }

            15 -> {
                val node = target as androidx.compose.foundation.ScrollableAreaNode
                // The nullable cast accepts null but throws if the local holds another factory
                // type. A null factory leaves both fields null; otherwise each call builds a new
                // effect from the factory's context, density, glow color and padding.
                val handler = node.currentValueOf(androidx.compose.foundation.LocalOverscrollFactory) as androidx.compose.foundation.AndroidEdgeEffectOverscrollFactory?
                node.localOverscrollFactory = handler
                node.localOverscrollFactoryCreatedOverscrollEffect = handler?.let {
                androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect(it.context, it.density, it.glowColor, it.glowDrawPadding)
            }
                return Unit
            }

            // tryReceive never suspends. An empty or closed channel yields null, and a received
            // value of another type fails the cast.
            16 -> return (target as kotlinx.coroutines.channels.Channel<*>).tryReceive().getOrNull() as androidx.compose.foundation.gestures.MouseWheelScrollingLogic.MouseWheelScrollDelta?
            17 -> return (target as androidx.compose.foundation.gestures.ScrollableNode).isAttached
            18 -> return (target as androidx.compose.runtime.Applier).k()
            19 -> {
                val holder = target as androidx.compose.ui.graphics.vector.VectorPainter
                // e0.j is called with e0.i() + 1 only when h0 equals e0.i(). For example, both 3
                // leads to j(4), while h0 = 3 with i() = 4 changes nothing.
                if (holder.h0 == holder.e0.i()) holder.e0.j(holder.e0.i() + 1)
                return Unit
            }

            20 -> return (target as com.patrykandpatrick.vico.core.chart.line.LineChart).targetVerticalAxisPosition
            21 -> {
                val nodeCoordinatesKey = target as androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
                nodeCoordinatesKey.displayingNode?.let { it.invalidateDraw() }
                return Unit
            }

            22 -> return (target as androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher).scope
            23 -> return (target as androidx.compose.ui.input.nestedscroll.NestedScrollNode).nestedCoroutineScope
            24 -> {
                val options = target as androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
                val context = options.context
                val key = options.name
                // A null name, or useNoBackupDirectory set to false, passes name through
                // unchanged. Only a named database with the flag set goes under noBackupFilesDir.
                if (key == null || !options.useNoBackupDirectory) return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper(
                    context,
                    key,
                    androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder(null),
                    options.callback,
                    options.allowDataLossOnRecovery
                ).also {
                    it.setWriteAheadLoggingEnabled(
                        options.writeAheadLoggingEnabled
                    )
                }
                val file = context.noBackupFilesDir
                // For example, name notes.db becomes the absolute path of notes.db inside
                // noBackupFilesDir. Both branches apply writeAheadLoggingEnabled to a fresh
                // helper.
                val file2 = File(file, key)
                return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper(context, file2.absolutePath, androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder(null), options.callback, options.allowDataLossOnRecovery).also {
                    it.setWriteAheadLoggingEnabled(
                        options.writeAheadLoggingEnabled
                    )
                }
            }

            // A list with fewer than three elements throws IndexOutOfBoundsException, and a
            // non-Int third element throws ClassCastException.
            25 -> return (target as List<*>).component3() as Int
            26 -> {
                val delegating = target as androidx.compose.ui.geometry.Rect
                return delegating
            }

            else -> {
                // Every kind above 26 or below 0 ends here. F0 receives the negation of E0, so E0
                // false gives F0(true).
                val toggle = target as androidx.compose.foundation.selection.ToggleableNode
                val onValueChange = toggle.F0
                val scroll = toggle.E0.not()
                onValueChange.invoke(scroll)
                return Unit
            }
        }
    }
}
