/*
 * Implements one Function3 lambda class whose behavior is chosen by the integer kind fixed at
 * construction, with payload holding the value that branch captured. invoke casts its three
 * arguments and the payload to the types the selected branch expects, so a kind paired with the
 * wrong payload or arguments fails with ClassCastException. Several branches run inside a
 * composition and cache values the same way: read rememberedValue, rebuild when an input reports a
 * change or the slot is still empty, then store the result with updateRememberedValue. Kind 1
 * builds a kind 0 instance and kind 10 builds a kind 9 instance, and each uses it as the measure
 * block of a layout modifier.
 */
package app.compose;

import androidx.compose.foundation.text.TextFieldDelegateKt;
import androidx.compose.foundation.text.TextFieldSize;
import androidx.compose.foundation.text.HandleState;

import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.activity.compose.BackHandlerKt;

import androidx.compose.material.navigation.SheetContentHostKt;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Extends Kotlin's Lambda so instances can be passed wherever a three-argument Function3 is
 * expected; nothing changes after construction, so one instance may be invoked repeatedly.
 */
public final class ComposeContentLambda extends kotlin.jvm.internal.Lambda implements Function3 {
    /**
     * Branch selector for invoke: values 0 through 12 each have their own branch, and any other
     * value falls to the default branch, which expects a Function1 payload.
     */
    public final int kind;

    /**
     * Cast by the branch: a TextStyle for kind 1, the TextFieldSize holder for 0, a Modifier for
     * 2, a semantics node for 3, a selection manager for 4, a bottom-sheet navigator for 5, a
     * Function2 for 6, a ContentTransform for 7, an animation spec for 8, a shared transition
     * scope for 9, composable content for 10, a callback for 11, padding for 12 and a callback
     * otherwise.
     */
    public final Object payload;

    /**
     * Passes 3 to Lambda as the arity; kind and payload must match, since nothing here checks the
     * pairing.
     */
    public ComposeContentLambda(int kind2, Object obj) {
        super(3);
        this.kind = kind2;
        this.payload = obj;
    }

    /**
     * This constructor always selects kind 6, which runs the given content unless the Boolean
     * argument asks for the default active icon (SegmentedButtonDefaults.ActiveIcon) instead.
     */
    public ComposeContentLambda(kotlin.jvm.functions.Function2 function2) {
        super(3);
        this.kind = 6;
        kotlin.jvm.functions.Function2 defaultContent = androidx.compose.material3.ComposableSingletons$SegmentedButtonKt.INSTANCE.getLambda$1863131183$material3();
        this.payload = function2;
    }

    /**
     * Argument roles depend on kind: composable branches take a Composer second and changed flags
     * third, measure branches (0, 7, 9) take a MeasureScope, Measurable and Constraints, kind 3
     * takes two offsets and a Boolean, and kind 11 takes two pointer changes and an Offset.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion.a;
        // Kinds 5 and 6 OR this value 4 into their changed flags when the composer's check on
        // their argument returns true, and 2 otherwise.
        int changedBit = 4;
        // Empty alignment-lines map passed to every layout result built by the measure branches.
        kotlin.collections.EmptyMap emptyAlignmentLines = kotlin.collections.EmptyMap.X;
        // Result for kind 3; each path that does not send a new selection sets it to false.
        boolean active = true;
        Unit unit = Unit.INSTANCE;
        // Compared with rememberedValue(); a match means the slot has never been written, so each
        // cache below computes and stores its value on first composition.
        java.lang.Object emptySlot = androidx.compose.runtime.Composer.Companion.a;
        Object context = this.payload;
        switch (this.kind) {
            // Turns the payload TextStyle into a layout modifier for a minimum text-field size;
            // three remembered values feed one another in a fixed order, and that order must stay
            // the same between compositions.
            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                // The replace group keeps this branch's slots separate; it is closed by the
                // endReplaceGroup just before the return.
                composer2.startReplaceGroup(1582736677);
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer2.consume(androidx.compose.ui.platform.CompositionLocalsKt.h);
                androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver = (androidx.compose.ui.text.font.FontFamily.Resolver) composer2.consume(androidx.compose.ui.platform.CompositionLocalsKt.k);
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer2.consume(androidx.compose.ui.platform.CompositionLocalsKt.n);
                androidx.compose.ui.text.TextStyle textStyle = (androidx.compose.ui.text.TextStyle) context;

                // The non-short-circuit | makes both changed() calls always run; each call
                // consumes a composer slot, and skipping one would misalign the slots read after
                // it.
                boolean styleChanged = composer2.changed(textStyle) | composer2.changed(layoutDirection);
                Object current = composer2.rememberedValue();
                if (styleChanged || current == emptySlot) {
                    // Recomputed only when the style or the direction changes; later steps use
                    // this derived style, not the raw one.
                    current = TextStyleKt.a(textStyle, layoutDirection);
                    composer2.updateRememberedValue(current);
                }
                androidx.compose.ui.text.TextStyle resolvedStyle = (androidx.compose.ui.text.TextStyle) current;

                // The font lookup is keyed on the resolver and the derived style, so a direction
                // change that alters the derived style also triggers a new lookup.
                boolean fontChanged = composer2.changed(fontFamilyResolver) | composer2.changed(resolvedStyle);
                current = composer2.rememberedValue();
                if (fontChanged || current == emptySlot) {
                    androidx.compose.ui.text.SpanStyle spanStyle = resolvedStyle.a;
                    androidx.compose.ui.text.font.FontFamily fontFamily = spanStyle.f;
                    androidx.compose.ui.text.font.FontWeight weight = spanStyle.c;
                    // Missing span attributes fall back to defaults before resolving: weight to
                    // androidx.compose.ui.text.font.FontWeight.c0, style to 0, synthesis to 65535.
                    androidx.compose.ui.text.font.FontWeight fontWeight = weight == null ? androidx.compose.ui.text.font.FontWeight.c0 : weight;
                    androidx.compose.ui.text.font.FontStyle style = spanStyle.d;
                    int fontStyle = style != null ? style.a : 0;
                    androidx.compose.ui.text.font.FontSynthesis synthesis = spanStyle.e;
                    int fontSynthesis = synthesis != null ? synthesis.a : 65535;
                    // The resolver's result is cast to State below and read through getValue on
                    // each composition, so a later value from that State reaches the comparison
                    // further down without reopening this cache.
                    current = ((androidx.compose.ui.text.font.FontFamilyResolverImpl) fontFamilyResolver).b(fontFamily, fontWeight, fontStyle, fontSynthesis);
                    composer2.updateRememberedValue(current);
                }

                androidx.compose.runtime.State memoizedResolvedState = (androidx.compose.runtime.State) current;
                Object cachedInputs = composer2.rememberedValue();
                // The holder is created only on first composition and afterwards mutated in place;
                // its fields start from the raw textStyle and the current typeface.
                if (cachedInputs == emptySlot) {
                    Object typeface = memoizedResolvedState.getValue();
                    TextFieldSize inputs = new TextFieldSize();
                    cachedInputs = inputs;
                    inputs.a = layoutDirection;
                    inputs.b = density;
                    inputs.c = fontFamilyResolver;
                    inputs.d = textStyle;
                    inputs.e = typeface;
                    inputs.f = TextFieldDelegateKt.b(textStyle, density, fontFamilyResolver);
                    composer2.updateRememberedValue(cachedInputs);
                }

                TextFieldSize lambdaInputs = (TextFieldSize) cachedInputs;
                Object resolvedFont = memoizedResolvedState.getValue();

                // On every composition the five stored inputs are compared with the current ones,
                // direction by reference and the rest by equals; any difference rewrites all five
                // and recomputes f from the derived style, so the holder stays current without a
                // new allocation.
                if (layoutDirection != lambdaInputs.a
                        || !kotlin.jvm.internal.Intrinsics.areEqual(density, lambdaInputs.b)
                        || !kotlin.jvm.internal.Intrinsics.areEqual(fontFamilyResolver, lambdaInputs.c)
                        || !kotlin.jvm.internal.Intrinsics.areEqual(resolvedStyle, lambdaInputs.d)
                        || !kotlin.jvm.internal.Intrinsics.areEqual(resolvedFont, lambdaInputs.e)) {
                    lambdaInputs.a = layoutDirection;
                    lambdaInputs.b = density;
                    lambdaInputs.c = fontFamilyResolver;
                    lambdaInputs.d = resolvedStyle;
                    lambdaInputs.e = resolvedFont;
                    lambdaInputs.f = TextFieldDelegateKt.b(resolvedStyle, density, fontFamilyResolver);
                }

                // changedInstance compares by identity, and the holder is the same remembered
                // object each time, so the kind 0 lambda is built once and reads the holder's
                // latest f whenever it measures.
                boolean dirty2 = composer2.changedInstance(lambdaInputs);
                Object lambdaComposable = composer2.rememberedValue();
                if (dirty2 || lambdaComposable == emptySlot) {
                    lambdaComposable = new ComposeContentLambda(0, lambdaInputs);
                    composer2.updateRememberedValue(lambdaComposable);
                }

                // The kind 0 lambda becomes the measure block of a modifier chained onto the empty
                // Modifier.
                androidx.compose.ui.Modifier textModifier = androidx.compose.ui.layout.LayoutModifierKt.b(companion, (Function3) lambdaComposable);
                composer2.endReplaceGroup();
                return textModifier;
            }
            // Produces a composed modifier from two remembered callbacks that share one size state
            // starting at IntSize(0).
            case 4: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                androidx.compose.foundation.text.selection.TextFieldSelectionManager fieldState = (androidx.compose.foundation.text.selection.TextFieldSelectionManager) context;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                composerImpl.startReplaceGroup(1980580247);
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.h);
                Object sizeSlot = composerImpl.rememberedValue();
                if (sizeSlot == emptySlot) {
                    // With structural equality, writing a size equal to the current one does not
                    // invalidate readers.
                    sizeSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new androidx.compose.ui.unit.IntSize(0L), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                    composerImpl.updateRememberedValue(sizeSlot);
                }
                androidx.compose.runtime.MutableState sizeState = (androidx.compose.runtime.MutableState) sizeSlot;

                boolean stateChanged = composerImpl.changedInstance(fieldState);
                Object startSlot = composerImpl.rememberedValue();
                // Rebuilt when the selection manager instance changes, so the callback is not left
                // holding an earlier manager.
                if (stateChanged || startSlot == emptySlot) {
                    startSlot = new Function0(10, fieldState, sizeState);
                    composerImpl.updateRememberedValue(startSlot);
                }
                Function0 dragStartHandler = (Function0) startSlot;

                boolean densityChanged = composerImpl.changed(density);
                Object eventSlot = composerImpl.rememberedValue();
                // Rebuilt only on a density change; the size state itself stays the same object
                // for the life of the slot.
                if (densityChanged || eventSlot == emptySlot) {
                    eventSlot = new Function1(density, sizeState, 1);
                    composerImpl.updateRememberedValue(eventSlot);
                }
                Function1 dragEvents = (Function1) eventSlot;

                androidx.compose.animation.core.AnimationSpec defaultSpec = androidx.compose.foundation.text.selection.SelectionMagnifierKt.getMagnifierSpringSpec();
                androidx.compose.ui.Modifier result = androidx.compose.ui.ComposedModifierKt.a(modifier, new Function3(dragStartHandler, dragEvents));
                composerImpl.endReplaceGroup();
                return result;
            }
            // Hosts bottom-sheet content in a restartable group, passing a saveable-state holder,
            // the entries state, the entry held in backEntryState and two key callbacks to
            // SheetContentHostKt.a.
            case 5: {
                androidx.compose.foundation.layout.ColumnScope boxScope = (androidx.compose.foundation.layout.ColumnScope) obj;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) obj2;
                int changedFlags = ((Number) obj3).intValue();
                androidx.compose.material.navigation.BottomSheetNavigator entry = (androidx.compose.material.navigation.BottomSheetNavigator) context;
                androidx.compose.runtime.MutableState contentVisible = entry.d;

                // Low two bits of 0 mean the caller gave no information about boxScope, so the
                // composer is asked and 4 or 2 is ORed in.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= !((androidx.compose.runtime.Composer) composer1).h(boxScope) ? 2 : changedBit;
                }
                // The body can be skipped only when bits 0x13 equal 18; flags 18 give false, while
                // flags 20 give 20 & 19 = 16 and make the body run.
                boolean shouldCompose = (changedFlags & 0x13) != 18;
                int forceBit = changedFlags & 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer1;
                if (composer.shouldExecute(shouldCompose, forceBit)) {
                    androidx.compose.runtime.saveable.SaveableStateHolder rememberedHolder = SaveableStateHolderKt.rememberSaveableStateHolder(composer, 0);
                    // When contentVisible is false, both values are replaced by fresh
                    // MutableStateFlows holding an empty set and an empty list.
                    androidx.compose.runtime.State entriesState = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(((Boolean) contentVisible.getValue()).booleanValue()
                            ? entry.b().f
                            : kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.SetsKt.emptySet()), composer, 0);
                    Object spec = ((Boolean) contentVisible.getValue()).booleanValue()
                            ? entry.b().e
                            : kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
                    boolean entryChanged = composer.changedInstance(entry);
                    Object current = composer.rememberedValue();
                    if (entryChanged || current == emptySlot) {
                        current = new kotlin.jvm.functions.Function2(entry, null);
                        composer.updateRememberedValue(current);
                    }

                    kotlin.jvm.functions.Function2 effect = (kotlin.jvm.functions.Function2) current;
                    // Starts as null and is written only through the launched effect's lambda;
                    // while it is null no back handler is installed.
                    Object snapshot = composer.rememberedValue();
                    if (snapshot == emptySlot) {
                        snapshot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(snapshot);
                    }
                    androidx.compose.runtime.MutableState backEntryState = (androidx.compose.runtime.MutableState) snapshot;

                    boolean effectChanged = composer.changedInstance(effect);
                    Object launcher = composer.rememberedValue();
                    if (effectChanged || launcher == emptySlot) {
                        launcher = new kotlin.jvm.functions.Function2(effect, backEntryState, null);
                        composer.updateRememberedValue(launcher);
                    }

                    // spec is the effect key, so the effect restarts whenever a different flow
                    // object is passed.
                    androidx.compose.runtime.EffectsKt.LaunchedEffect(spec, (kotlin.jvm.functions.Function2) launcher, composer, 0);

                    // The two branches use different group keys, so the slots inside the non-null
                    // branch are created and removed as a unit when the value appears or clears.
                    if ((androidx.navigation.NavBackStackEntry) backEntryState.getValue() != null) {
                        composer.startReplaceGroup(1881943300);
                        androidx.navigation.NavBackStackEntry pendingBack = (androidx.navigation.NavBackStackEntry) backEntryState.getValue();
                        boolean changed = composer.changedInstance(entry);
                        Object snapshot2 = composer.rememberedValue();
                        if (changed || snapshot2 == emptySlot) {
                            snapshot2 = new kotlin.jvm.functions.Function2(entry, null);
                            composer.updateRememberedValue(snapshot2);
                        }
                        // Keyed on the entry object, so a different entry cancels the running
                        // effect and starts a new one.
                        androidx.compose.runtime.EffectsKt.LaunchedEffect(pendingBack, (kotlin.jvm.functions.Function2) snapshot2, composer, 0);
                        changed = composer.changedInstance(entry) | composer.changed(backEntryState);
                        Object effect1 = composer.rememberedValue();
                        if (changed || effect1 == emptySlot) {
                            // Rebuilt when the navigator instance or the state object changes.
                            effect1 = new Function0(14, entry, backEntryState);
                            composer.updateRememberedValue(effect1);
                        }

                        BackHandlerKt.a(false, (Function0) effect1, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1882110514);
                        composer.endReplaceGroup();
                    }

                    androidx.navigation.NavBackStackEntry adjacentBack = (androidx.navigation.NavBackStackEntry) backEntryState.getValue();
                    androidx.compose.material.ModalBottomSheetState saveableStateHolder = entry.c;
                    // The key and dispose lambdas have the same inputs and differ only in the last
                    // Function1 argument, 0 or 1.
                    boolean keyChanged = composer.changed(entriesState) | composer.changedInstance(entry);
                    Object snapshot3 = composer.rememberedValue();
                    if (keyChanged || snapshot3 == emptySlot) {
                        snapshot3 = new Function1(entry, entriesState, 0);
                        composer.updateRememberedValue(snapshot3);
                    }

                    Function1 contentKey = (Function1) snapshot3;
                    boolean disposeChanged = composer.changed(entriesState) | composer.changedInstance(entry);
                    Object snapshot4 = composer.rememberedValue();
                    if (disposeChanged || snapshot4 == emptySlot) {
                        snapshot4 = new Function1(entry, entriesState, 1);
                        composer.updateRememberedValue(snapshot4);
                    }

                    // Only bits 1 to 3 of the incoming flags are passed on, ORed with 0x200; flags
                    // 0x14 pass 4 | 0x200 = 0x204.
                    SheetContentHostKt.a(boxScope, adjacentBack, saveableStateHolder, rememberedHolder, contentKey, (Function1) snapshot4, composer, changedFlags & 0xe | 0x200);
                } else {
                    // Skipping keeps every remembered value and effect from the last run.
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 6: {
                int changedFlags;
                boolean useDefault = (Boolean) obj;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj2;
                int changedArgument = ((Number) obj3).intValue();
                Integer changedValue = 0;

                // Same fill-in as kind 5: when the caller left the low bits at 0, i(useDefault)
                // decides between 4 and 2.
                if ((changedArgument & 6) == 0) {
                    changedFlags = changedArgument | (!((androidx.compose.runtime.Composer) composer4).i(useDefault) ? 2 : changedBit);
                } else {
                    changedFlags = changedArgument;
                }
                // Skipping through O() needs both the pattern 18 in bits 0x13 and y() returning
                // true; changedArgument 2 keeps flags at 2, and 2 & 19 = 2, so the body runs.
                if ((changedFlags & 19) == 18 && ((androidx.compose.runtime.Composer) composer4).y()) {
                    ((androidx.compose.runtime.Composer) composer4).O();
                } else {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer4;
                    // The Boolean argument picks the default active icon over the payload content; both receive
                    // 0 as their changed flags and sit in groups with distinct keys.
                    if (useDefault) {
                        composer.startReplaceGroup(94251810);
                        androidx.compose.material3.ComposableSingletons$SegmentedButtonKt.INSTANCE.getLambda$1863131183$material3().invoke(composer, changedValue);
                    } else {
                        composer.startReplaceGroup(94252484);
                        ((kotlin.jvm.functions.Function2) context).invoke(composer, changedValue);
                    }

                    // Closes whichever of the two groups was opened; each group holds exactly one
                    // content call.
                    composer.endReplaceGroup();
                }

                return unit;
            }
            // The empty replace group adds no slots, so the payload spec is returned unchanged
            // whatever segment is passed.
            case 8: {
                androidx.compose.animation.core.Transition.Segment scope = (androidx.compose.animation.core.Transition.Segment) obj;
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();

                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer1;
                composer.startReplaceGroup(438406499);
                androidx.compose.animation.core.FiniteAnimationSpec layoutAnimationSpecs = (androidx.compose.animation.core.FiniteAnimationSpec) context;
                composer.endReplaceGroup();
                return layoutAnimationSpecs;
            }

            // Measure block built by kind 10: measures with the incoming constraints unchanged and
            // reports the placeable's own size, leaving placement to a Function1 that also holds
            // the shared transition scope.
            case 9: {
                androidx.compose.ui.layout.MeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) obj;
                androidx.compose.ui.layout.Placeable placeable = ((androidx.compose.ui.layout.Measurable) obj2).x(((androidx.compose.ui.unit.Constraints) obj3).a);
                int width = placeable.X;
                int height = placeable.Y;
                androidx.compose.animation.SharedTransitionScopeImpl state = (androidx.compose.animation.SharedTransitionScopeImpl) context;
                return measureScope.j0(width, height, emptyAlignmentLines, new Function1(measureScope, state, placeable, 22));
            }
            // Selection callback: moves the field's selection to the requested range and returns
            // true only when a new TextFieldValue was sent through the change callback.
            case 3: {
                int selectionStart = ((Number) obj).intValue();
                int selectionEnd = ((Number) obj2).intValue();
                boolean relativeToOriginal = (Boolean) obj3;
                androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode state = (androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode) context;
                // Offsets given in transformed text are mapped back to the original text first.
                if (!relativeToOriginal) {
                    selectionStart = state.r0.h(selectionStart);
                }
                if (!relativeToOriginal) {
                    selectionEnd = state.r0.h(selectionEnd);
                }
                // While q0 is false the request is refused without touching the handles.
                if (state.q0) {
                    long selection = state.o0.b;
                    int rangeMarker = androidx.compose.ui.text.TextRange.c;
                    // The current selection packs its start in the high 32 bits and its end in the
                    // low 32; with a current selection of 3 to 7, a request for 3 to 7 returns
                    // false and leaves the handles alone.
                    if (selectionStart != ((int) (selection >> 32)) || selectionEnd != ((int) (selection & 4294967295L))) {
                        // Both ends must lie between 0 and the text length inclusive, checked
                        // through min and max so reversed ranges pass; for text of length 5, (5,
                        // 2) passes while (2, 6) and (-1, 2) fail.
                        if (Math.min(selectionStart, selectionEnd) >= 0
                                && Math.max(selectionStart, selectionEnd) <= state.o0.a.Y.length()) {
                            // A non-empty range given in transformed offsets calls s0.f(true); a
                            // collapsed range, or any range given in original offsets, calls
                            // q(false) and sets the handle state to None.
                            if (!relativeToOriginal && selectionStart != selectionEnd) {
                                state.s0.f(true);
                            } else {
                                androidx.compose.foundation.text.selection.TextFieldSelectionManager handleOwner = state.s0;
                                handleOwner.q(false);
                                handleOwner.o(HandleState.None);
                            }
                            Function1 onValueChange = state.p0.v;
                            androidx.compose.ui.text.AnnotatedString annotatedText = state.o0.a;
                            long range = TextRangeKt.a(selectionStart, selectionEnd);
                            // Only the selection changes: the original annotated text is kept and
                            // the composition range is null.
                            onValueChange.invoke(new androidx.compose.ui.text.input.TextFieldValue(annotatedText, range, null));
                        } else {
                            // Out-of-range requests reset the handle state to None and return
                            // false.
                            androidx.compose.foundation.text.selection.TextFieldSelectionManager handleOwner = state.s0;
                            handleOwner.q(false);
                            handleOwner.o(HandleState.None);
                            active = false;
                        }
                    } else {
                        active = false;
                    }
                } else {
                    active = false;
                }
                return active;
            }
            // Sets up a shared transition scope around the payload content; the coroutine scope,
            // the scope object and the three callbacks are each created once, when their slot is
            // empty, and never rebuilt.
            case 10: {
                androidx.compose.ui.layout.LookaheadScope renderable = (androidx.compose.ui.layout.LookaheadScope) obj;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer5;

                Object slot = composer3.rememberedValue();
                if (slot == emptySlot) {
                    slot = androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer3);
                    composer3.updateRememberedValue(slot);
                }
                kotlinx.coroutines.CoroutineScope textRenderScope = (kotlinx.coroutines.CoroutineScope) slot;

                slot = composer3.rememberedValue();
                if (slot == emptySlot) {
                    // Because the slot is filled only when empty, a different LookaheadScope on a
                    // later composition does not replace this instance.
                    slot = new androidx.compose.animation.SharedTransitionScopeImpl(renderable, textRenderScope);
                    composer3.updateRememberedValue(slot);
                }
                androidx.compose.animation.SharedTransitionScopeImpl renderer = (androidx.compose.animation.SharedTransitionScopeImpl) slot;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) context;

                slot = composer3.rememberedValue();
                if (slot == emptySlot) {
                    // The kind 9 measure lambda shares the renderer, and drawWithContent adds the
                    // Function1(renderer, 1) draw step on top of that layout modifier.
                    slot = new ComposeContentLambda(9, renderer);
                    composer3.updateRememberedValue(slot);
                }
                androidx.compose.ui.Modifier layoutModifier = androidx.compose.ui.layout.LayoutModifierKt.b(companion, (Function3) slot);

                slot = composer3.rememberedValue();
                if (slot == emptySlot) {
                    slot = new Function1(renderer, 1);
                    composer3.updateRememberedValue(slot);
                }

                // Content runs with the renderer as its first argument and the combined modifier
                // as its second, with changed flags 6.
                content.invoke(renderer, androidx.compose.ui.draw.DrawModifierKt.drawWithContent(layoutModifier, (Function1) slot), composer3, Integer.valueOf(6));

                slot = composer3.rememberedValue();
                if (slot == emptySlot) {
                    slot = new Function1(renderer, 2);
                    composer3.updateRememberedValue(slot);
                }

                // Keyed on Unit, so the effect starts once and its dispose callback runs only when
                // this part of the composition leaves.
                androidx.compose.runtime.EffectsKt.DisposableEffect(unit, (Function1) slot, composer3, 6);

                return unit;
            }
            // Returns a remembered consumeWindowInsets modifier for the payload padding, rebuilt
            // only when the padding no longer equals the previous one.
            case 12: {
                androidx.compose.ui.Modifier translation = (androidx.compose.ui.Modifier) obj;
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();

                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) composer10;
                composer8.startReplaceGroup(114694318);
                androidx.compose.foundation.layout.PaddingValues offsetState = (androidx.compose.foundation.layout.PaddingValues) context;
                boolean stateChanged = composer8.changed(offsetState);
                Object snapshot7 = composer8.rememberedValue();
                if (stateChanged || snapshot7 == emptySlot) {
                    snapshot7 = new androidx.compose.foundation.layout.consumeWindowInsets(offsetState);
                    composer8.updateRememberedValue(snapshot7);
                }

                androidx.compose.foundation.layout.consumeWindowInsets translationState = (androidx.compose.foundation.layout.consumeWindowInsets) snapshot7;
                composer8.endReplaceGroup();
                return translationState;
            }

            // Update block for a SkippableUpdater: the payload modifier is materialized against
            // the outer composer, then it and the compound key hash are written through the
            // updater's composer.
            case 2: {
                androidx.compose.runtime.Composer updaterComposer = ((androidx.compose.runtime.SkippableUpdater) obj).a;
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                // The hash is read from the outer composer, not from the updater's.
                int compoundKeyHash = ((androidx.compose.runtime.Composer) composer11).getCompoundKeyHash();
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) context;
                androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.c(composer11, modifier);

                androidx.compose.runtime.Composer updater = (androidx.compose.runtime.Composer) updaterComposer;

                updater.startReplaceGroup(509942095);
                androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                androidx.compose.runtime.Updater.set-impl(updater, androidx.compose.ui.node.ComposeUiNode$Companion.d, materialized);
                kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode$Companion.g;

                // The key hash is written when updater.getInserting() is set or when the cached value differs
                // from compoundKeyHash.
                if (updater.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(updater.rememberedValue(), compoundKeyHash)) {
                    // The hash is remembered before apply, so a later pass with an equal hash and
                    // no insertion skips the write.
                    updater.updateRememberedValue(compoundKeyHash);
                    updater.apply(compoundKeyHash, setCompositeKeyHash);
                }

                updater.endReplaceGroup();
                return unit;
            }

            // Measure block built by kind 1: derives new constraints from the incoming ones and
            // the holder's f, measures the child with them, and lays out at the placeable's size.
            case 0: {
                androidx.compose.ui.layout.MeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) obj;
                androidx.compose.ui.layout.Measurable measurable = (androidx.compose.ui.layout.Measurable) obj2;
                // f is read at measure time, so changes kind 1 makes to the holder during
                // composition take effect at the next layout.
                long constraints = ((androidx.compose.ui.unit.Constraints) obj3).a;
                // f packs the width in the high 32 bits and the height in the low 32; a value of
                // (200 << 32) | 40 yields width 200 and height 40.
                long minSize = ((TextFieldSize) context).f;
                androidx.compose.ui.layout.Placeable placeable = measurable.x(androidx.compose.ui.unit.Constraints.a(constraints, kotlin.ranges.RangesKt.c((int) (minSize >> 32), androidx.compose.ui.unit.Constraints.j(constraints), androidx.compose.ui.unit.Constraints.h(constraints)), 0,
                        kotlin.ranges.RangesKt.c((int) (minSize & 4294967295L), androidx.compose.ui.unit.Constraints.i(constraints), androidx.compose.ui.unit.Constraints.g(constraints)), 0, 10));
                // Layout size equals the placeable's measured size; Function1(placeable, 0) is
                // passed as the placement block.
                return measureScope.j0(placeable.X, placeable.Y, emptyAlignmentLines, new Function1(placeable, 0));
            }

            case 7: {
                androidx.compose.ui.layout.MeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) obj;
                androidx.compose.ui.layout.Placeable placeable = ((androidx.compose.ui.layout.Measurable) obj2).x(((androidx.compose.ui.unit.Constraints) obj3).a);
                int width = placeable.X;
                int height = placeable.Y;
                // AnimatedContent's child layout: measured as given, placed at the content transform's z-index.
                androidx.compose.animation.ContentTransform contentTransform = (androidx.compose.animation.ContentTransform) context;
                return measureScope.j0(width, height, emptyAlignmentLines, new Function1(13, placeable, contentTransform));
            }

            case 11: {
                androidx.compose.ui.input.pointer.PointerInputChange previousChange = (androidx.compose.ui.input.pointer.PointerInputChange) obj;
                androidx.compose.ui.input.pointer.PointerInputChange currentChange = (androidx.compose.ui.input.pointer.PointerInputChange) obj2;
                long dragAmount = ((androidx.compose.ui.geometry.Offset) obj3).a;
                // detectDragGestures' onDragStart wrapper: context is the caller's onDragStart (here the
                // text drag observer's onStart); only the slop-trigger change's position is forwarded.
                Function1 onDragStart = (Function1) context;
                long position = currentChange.c;
                onDragStart.invoke(new androidx.compose.ui.geometry.Offset(position));
                return unit;
            }

            // Any kind without its own case: returns a remembered onConsumedWindowInsetsChanged
            // modifier for the payload callback, rebuilt when the callback no longer equals the
            // previous one.
            default: {
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj2;
                ((Number) obj3).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer7;
                composer.startReplaceGroup(-1608161351);
                Function1 onNavigated = (Function1) context;
                boolean changed = composer.changed(onNavigated);
                Object slot = composer.rememberedValue();
                if (changed || slot == emptySlot) {
                    slot = new androidx.compose.foundation.layout.onConsumedWindowInsetsChanged(onNavigated);
                    composer.updateRememberedValue(slot);
                }

                androidx.compose.foundation.layout.onConsumedWindowInsetsChanged result = (androidx.compose.foundation.layout.onConsumedWindowInsetsChanged) slot;
                composer.endReplaceGroup();
                return result;
            }
        }
    }
}
