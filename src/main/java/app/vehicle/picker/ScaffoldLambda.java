/*
 * One two-argument lambda class serves six roles, chosen by kind, and each role reads its captured
 * values back from the same five Object fields, slot and flags. Kinds 0, 4 and 5 call PickerTab,
 * AnimatedContent or AnimatedVisibility again with the captured arguments, and kind 1 calls
 * ScaffoldDefaults.Scaffold. Kind 3 is a measure function. From a MeasureScope and Constraints it
 * subcomposes and measures the top bar, snackbar, Fab, bottom bar and main content slots, works
 * out the Fab position and the snackbar offset, and hands it all to ScaffoldLayout. During that
 * pass the main content is wrapped in a kind-2 instance, which turns the measured bar heights into
 * PaddingValues for the content slot.
 */
package app.vehicle.picker;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;

import content.PickerContent;

import scaffold.BottomBarLambda;
import scaffold.MarkdownConfig;
import androidx.compose.material3.ScaffoldDefaults;
import scaffold.ScaffoldLayout;
import scaffold.ScaffoldSlot;

import shapes.ScaffoldShape;

import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerUtils;

import screens.PickerTabKt;

import callbacks.ActionCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import collections.ListUtils;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import units.ConstraintHelpers;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.graphics.ColorFilter;

import androidx.navigation.NavBackStackEntry;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;

import transition.TransitionScope;

import androidx.compose.foundation.layout.PaddingValues;
import insets.ScaffoldInsets;
import insets.TextNodeWrapper;
import insets.WorkerScheduler;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.PaddingKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScaffoldLambda extends Lambda implements Function2 {
    /**
     * Picks the branch in invoke. Four constructors fix it (0, 1, 4, 5), and the general
     * constructor takes it as its last argument.
     */
    public final int kind;
    /**
     * The five Object fields hold different types per kind and are cast back in invoke. In kind 3,
     * for example, primary, secondary and tertiary are the top bar, snackbar and Fab content,
     * quaternary is the TextNodeWrapper and quinary the bottom bar content.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    /**
     * Each constructor casts its argument to ActionCallback, so a value that does not implement it
     * throws ClassCastException at construction. invoke casts it back to Function1, Function2,
     * Function3 or ComposableLambdaImpl, depending on kind.
     */
    public final ActionCallback slot;
    /**
     * Meaning depends on kind. In kinds 0, 4 and 5 it is the caller's changed flags and in kind 1
     * Scaffold's first argument. In kind 2 it is the top bar height in px, and in kind 3 the Fab
     * position code.
     */
    public final int flags;

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                PickerContent pickerContent = (PickerContent) tertiary;
                ColorFilter colorFilter = (ColorFilter) quaternary;
                Function1 function1 = (Function1) quinary;
                Function1 function12 = (Function1) slot;
                int i = flags;
                // flags | 1 goes through updateChangedFlags to form the changed argument. Kinds 4
                // and 5 build their changed value the same way.
                int changedInstance = ComposerUtils.updateChangedFlags(i | 1);
                PickerTabKt.PickerTab((WorkerScheduler) primary, (NavBackStackEntry) secondary, pickerContent, colorFilter, function1, function12, (Composer) obj, changedInstance);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the changed int equal 2 and the composer reports
                // skipping, the group is skipped to its end and Scaffold is not called.
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Function2 function2 = (Function2) primary;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) secondary;
                Function2 function22 = (Function2) tertiary;
                Function2 function23 = (Function2) quaternary;
                ScaffoldShape scaffoldShape = (ScaffoldShape) quinary;
                Function2 function24 = (Function2) slot;
                int i2 = 0;
                int i3 = flags;
                // Scaffold gets the captured flags as its first argument and a fixed changed value
                // of 0.
                ScaffoldDefaults.Scaffold(i3, function2, composableLambdaImpl, function22, function23, scaffoldShape, function24, (Composer) composer, i2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                MeasureScope measureScope = (MeasureScope) secondary;
                // Same skip rule as kind 1: bits equal to 2 plus a skipping composer end the group
                // without building padding.
                if ((intValue2 & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                TextNodeWrapper textNodeWrapper = (TextNodeWrapper) primary;
                // The TextNodeWrapper and measure scope are combined into ScaffoldInsets, which
                // supplies the inset-based fallbacks below.
                ScaffoldInsets windowInsetsPaddingValues = new ScaffoldInsets(textNodeWrapper, measureScope);
                // The top padding is the top bar height held in flags, converted with toPx, when
                // the top bar produced any placeable. If the list is empty, the top inset is used
                // instead.
                float topInset = ((ArrayList) tertiary).isEmpty() ? windowInsetsPaddingValues.topInset() : measureScope.toPx(flags);
                Integer num;
                // The bottom padding uses the bottom bar height boxed in quinary. It falls back to
                // the bottom inset when the bottom bar list is empty or that height is null.
                float bottomInset = (((ArrayList) quaternary).isEmpty() || (num = (Integer) quinary) == null) ? windowInsetsPaddingValues.bottomInset() : measureScope.toPx(num);
                // Start and end padding come from the insets for the current layout direction, so
                // they follow the layout direction rather than left and right.
                float startPadding = PaddingKt.calculateStartPadding(windowInsetsPaddingValues, measureScope.getLayoutDirection());
                float endPadding = PaddingKt.calculateEndPadding(windowInsetsPaddingValues, measureScope.getLayoutDirection());
                PaddingValues paddingValues = new PaddingValues(startPadding, topInset, endPadding, bottomInset);
                ((ComposableLambdaImpl) slot).invoke(paddingValues, composer2, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                MeasureScope measureScope2 = (MeasureScope) obj;
                // The incoming constraints arrive as a packed long. Its maxWidth and maxHeight
                // become the size of the whole layout.
                long j2 = ((Constraints) obj2).packed;
                TextNodeWrapper textNodeWrapper2 = (TextNodeWrapper) quaternary;
                int maxWidth = Constraints.maxWidth(j2);
                int maxHeight = Constraints.maxHeight(j2);
                // looseConstraints is derived from the incoming constraints with Constraints.copy.
                // The top bar, bottom bar and main content are measured with it directly, the
                // snackbar and Fab with an offset version of it.
                long looseConstraints = Constraints.copy(j2, 0, 0, 0, 0, 10);
                Function2 function25 = (Function2) primary;
                // Subcomposes the top bar content under its slot key, then measures every
                // resulting Measurable in order.
                List subcompose = measureScope2.subcompose(ScaffoldSlot.TopBar, function25);
                ArrayList arrayList = new ArrayList(subcompose.size());
                int size = subcompose.size();
                for (int i4 = 0; i4 < size; i4++) {
                    arrayList.add(((Measurable) subcompose.get(i4)).measure(looseConstraints));
                }
                // Finds the tallest top bar placeable. The strict < keeps the first one on ties,
                // so heights 40, 56, 56 pick index 1 and i8 becomes 56. With no placeables, i8 is
                // 0.
                Object placeable = null;
                if (!arrayList.isEmpty()) {
                    placeable = arrayList.get(0);
                    int i5 = ((Placeable) placeable).height;
                    int m = ListUtils.lastIndex(arrayList);
                    if (1 <= m) {
                        int i6 = 1;
                        while (true) {
                            Object obj3 = arrayList.get(i6);
                            Object obj4 = placeable;
                            int i7 = ((Placeable) obj3).height;
                            if (i5 < i7) {
                                placeable = obj3;
                                i5 = i7;
                            } else {
                                placeable = obj4;
                            }
                            if (i6 == m) {
                                break;
                            }
                            i6++;
                        }
                    }
                }
                Placeable placeable2 = (Placeable) placeable;
                int i8 = placeable2 != null ? placeable2.height : 0;
                Function2 function26 = (Function2) secondary;
                // Each snackbar child is measured against looseConstraints passed through
                // ConstraintHelpers.offset, with the negated sum of the start and end widths and
                // the negated bottom inset. All three are read from the TextNodeWrapper for the
                // current layout direction.
                List subcompose2 = measureScope2.subcompose(ScaffoldSlot.Snackbar, function26);
                ArrayList arrayList2 = new ArrayList(subcompose2.size());
                int size2 = subcompose2.size();
                for (int i9 = 0; i9 < size2; i9++) {
                    arrayList2.add(((Measurable) subcompose2.get(i9)).measure(ConstraintHelpers.offset(-textNodeWrapper2.getStartX(measureScope2, measureScope2.getLayoutDirection()) - textNodeWrapper2.getEndX(measureScope2, measureScope2.getLayoutDirection()), -textNodeWrapper2.bottomInset(measureScope2), looseConstraints)));
                }
                // Tallest snackbar child, with ties kept on the first. i13 is its height, or 0
                // when the slot measured nothing, and a 0 later turns off the snackbar offset.
                Object placeable3 = null;
                if (!arrayList2.isEmpty()) {
                    placeable3 = arrayList2.get(0);
                    int i10 = ((Placeable) placeable3).height;
                    int m2 = ListUtils.lastIndex(arrayList2);
                    if (1 <= m2) {
                        int i11 = 1;
                        while (true) {
                            Object obj5 = arrayList2.get(i11);
                            int i12 = ((Placeable) obj5).height;
                            if (i10 < i12) {
                                placeable3 = obj5;
                                i10 = i12;
                            }
                            if (i11 == m2) {
                                break;
                            }
                            i11++;
                        }
                    }
                }
                Placeable placeable4 = (Placeable) placeable3;
                int i13 = placeable4 != null ? placeable4.height : 0;
                // A second pass over the same snackbar list finds the widest child. i17 is its
                // width, or 0 when there is none, and it is passed to ScaffoldLayout.
                if (!arrayList2.isEmpty()) {
                    placeable3 = arrayList2.get(0);
                    int i14 = ((Placeable) placeable3).width;
                    int m3 = ListUtils.lastIndex(arrayList2);
                    if (1 <= m3) {
                        int i15 = 1;
                        while (true) {
                            Object obj6 = arrayList2.get(i15);
                            Object obj7 = placeable3;
                            int i16 = ((Placeable) obj6).width;
                            if (i14 < i16) {
                                placeable3 = obj6;
                                i14 = i16;
                            } else {
                                placeable3 = obj7;
                            }
                            if (i15 == m3) {
                                break;
                            }
                            i15++;
                        }
                    }
                }
                Placeable placeable5 = (Placeable) placeable3;
                int i17 = placeable5 != null ? placeable5.width : 0;
                Function2 function27 = (Function2) tertiary;
                // Fab children use the same offset constraints as the snackbar.
                List subcompose3 = measureScope2.subcompose(ScaffoldSlot.Fab, function27);
                ArrayList arrayList3 = new ArrayList(subcompose3.size());
                int size3 = subcompose3.size();
                for (int i18 = 0; i18 < size3; i18++) {
                    Placeable measure = ((Measurable) subcompose3.get(i18)).measure(ConstraintHelpers.offset(-textNodeWrapper2.getStartX(measureScope2, measureScope2.getLayoutDirection()) - textNodeWrapper2.getEndX(measureScope2, measureScope2.getLayoutDirection()), -textNodeWrapper2.bottomInset(measureScope2), looseConstraints));
                    // Children with zero width or zero height are dropped. A Fab slot whose only
                    // child is empty therefore counts as no Fab, and markdownConfig stays null.
                    Placeable withFrameMillis = (measure.height == 0 || measure.width == 0) ? null : measure;
                    if (withFrameMillis != null) {
                        arrayList3.add(withFrameMillis);
                    }
                }
                // The Fab position code comes from flags. Per the comment below it selects the
                // start edge, the end edge or the centre.
                int fabPosition = flags;
                MarkdownConfig markdownConfig;
                if (!arrayList3.isEmpty()) {
                    Object widestFab;
                    if (arrayList3.isEmpty()) {
                        widestFab = null;
                    } else {
                        widestFab = arrayList3.get(0);
                        int i24 = ((Placeable) widestFab).width;
                        int m5 = ListUtils.lastIndex(arrayList3);
                        if (1 <= m5) {
                            int i25 = 1;
                            while (true) {
                                Object obj10 = arrayList3.get(i25);
                                int i26 = ((Placeable) obj10).width;
                                if (i24 < i26) {
                                    i24 = i26;
                                    widestFab = obj10;
                                }
                                if (i25 == m5) {
                                    break;
                                }
                                i25++;
                            }
                        }
                    }
                    // fabWidth comes from the widest kept child and fabHeight from the tallest,
                    // which may be different children.
                    int fabWidth = ((Placeable) widestFab).width;
                    Object tallestFab;
                    if (arrayList3.isEmpty()) {
                        tallestFab = null;
                    } else {
                        tallestFab = arrayList3.get(0);
                        int i27 = ((Placeable) tallestFab).height;
                        int m6 = ListUtils.lastIndex(arrayList3);
                        if (1 <= m6) {
                            int i28 = 1;
                            while (true) {
                                Object obj11 = arrayList3.get(i28);
                                int i29 = ((Placeable) obj11).height;
                                if (i27 < i29) {
                                    i27 = i29;
                                    tallestFab = obj11;
                                }
                                if (i28 == m6) {
                                    break;
                                }
                                i28++;
                            }
                        }
                    }
                    int fabHeight = ((Placeable) tallestFab).height;
                    int fabLeft;
                    // 0 is the start edge, 2 and 3 the end edge, anything else centred
                    if (fabPosition == 0) {
                        // In Ltr the start edge is the left side, so the Fab sits EndSpacing px in
                        // from it. In Rtl it mirrors to maxWidth - spacing - fabWidth.
                        if (measureScope2.getLayoutDirection() == LayoutDirection.Ltr) {
                            fabLeft = measureScope2.roundToPx(ScaffoldDefaults.EndSpacing);
                        } else {
                            int spacing = measureScope2.roundToPx(ScaffoldDefaults.EndSpacing);
                            fabLeft = maxWidth - spacing - fabWidth;
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        // Centred: maxWidth 1080 and fabWidth 140 give (1080 - 140) / 2 = 470.
                        fabLeft = (maxWidth - fabWidth) / 2;
                    } else if (measureScope2.getLayoutDirection() != LayoutDirection.Ltr) {
                        fabLeft = measureScope2.roundToPx(ScaffoldDefaults.EndSpacing);
                    } else {
                        // End edge in Ltr: with a 48 px spacing, 1080 - 48 - 140 = 892.
                        int spacing = measureScope2.roundToPx(ScaffoldDefaults.EndSpacing);
                        fabLeft = maxWidth - spacing - fabWidth;
                    }
                    // Carries the Fab's left x and its height. The height field is read back below
                    // to compute the Fab offset.
                    markdownConfig = new MarkdownConfig(fabLeft, fabHeight, 0);
                } else {
                    markdownConfig = null;
                }
                // The bottom bar content in quinary is wrapped in a BottomBarLambda and a
                // ComposableLambdaImpl before it is subcomposed.
                BottomBarLambda bottomBarLambda = new BottomBarLambda((Function2) quinary, 5);
                ComposableLambdaImpl composableLambdaImpl2 = new ComposableLambdaImpl(-2146438447, bottomBarLambda, true);
                List subcompose4 = measureScope2.subcompose(ScaffoldSlot.BottomBar, composableLambdaImpl2);
                ArrayList arrayList4 = new ArrayList(subcompose4.size());
                int size4 = subcompose4.size();
                for (int i19 = 0; i19 < size4; i19++) {
                    arrayList4.add(((Measurable) subcompose4.get(i19)).measure(looseConstraints));
                }
                Object placeable6 = null;
                if (!arrayList4.isEmpty()) {
                    placeable6 = arrayList4.get(0);
                    int i20 = ((Placeable) placeable6).height;
                    int m4 = ListUtils.lastIndex(arrayList4);
                    if (1 <= m4) {
                        int i21 = 1;
                        while (true) {
                            Object obj8 = arrayList4.get(i21);
                            Object obj9 = placeable6;
                            int i22 = ((Placeable) obj8).height;
                            if (i20 < i22) {
                                placeable6 = obj8;
                                i20 = i22;
                            } else {
                                placeable6 = obj9;
                            }
                            if (i21 == m4) {
                                break;
                            }
                            i21++;
                        }
                    }
                }
                Placeable placeable7 = (Placeable) placeable6;
                // The bottom bar height is boxed, and stays null when the slot produced no
                // placeable. This lets later steps tell a missing bar from a zero-height one.
                Integer valueOf = placeable7 != null ? Integer.valueOf(placeable7.height) : null;
                Integer offset;
                if (markdownConfig != null) {
                    int placedFabHeight = markdownConfig.height;
                    int above;
                    int gap;
                    // With a bottom bar and any position other than 3, the Fab stacks on the bar:
                    // 80 bar + 56 Fab + 16 spacing gives an offset of 152. Otherwise, including
                    // position 3, offset = spacing + Fab height + bottom inset.
                    if (valueOf != null && fabPosition != 3) {
                        above = valueOf.intValue() + placedFabHeight;
                        gap = measureScope2.roundToPx(ScaffoldDefaults.EndSpacing);
                    } else {
                        above = measureScope2.roundToPx(ScaffoldDefaults.EndSpacing) + placedFabHeight;
                        gap = textNodeWrapper2.bottomInset(measureScope2);
                    }
                    offset = gap + above;
                } else {
                    offset = null;
                }
                // The snackbar offset is 0 when the snackbar height is 0. Otherwise it is that
                // height plus the Fab offset, or the bar height when there is no Fab, or the
                // bottom inset when there is neither. A 48 px snackbar over a 152 Fab offset gives
                // 200.
                int dimension = i13 != 0 ? i13 + (offset != null ? offset.intValue() : valueOf != null ? valueOf.intValue() : textNodeWrapper2.bottomInset(measureScope2)) : 0;
                ComposableLambdaImpl composableLambdaImpl3 = (ComposableLambdaImpl) slot;
                // The content slot is wrapped in a kind-2 instance that carries the top bar list,
                // its height i8, the bottom bar list and its height. The padding it gives the
                // content then matches what was just measured.
                ScaffoldLambda content = new ScaffoldLambda(textNodeWrapper2, measureScope2, arrayList, i8, arrayList4, valueOf, composableLambdaImpl3, 2);
                ComposableLambdaImpl composableLambdaImpl4 = new ComposableLambdaImpl(-1213360416, content, true);
                List subcompose5 = measureScope2.subcompose(ScaffoldSlot.MainContent, composableLambdaImpl4);
                ArrayList arrayList5 = new ArrayList(subcompose5.size());
                int size5 = subcompose5.size();
                for (int i23 = 0; i23 < size5; i23++) {
                    arrayList5.add(((Measurable) subcompose5.get(i23)).measure(looseConstraints));
                }
                // ScaffoldLayout gets every measured list and derived value and serves as the
                // placement block of a maxWidth by maxHeight layout with no alignment lines.
                ScaffoldLayout scaffoldLayout2 = new ScaffoldLayout(arrayList5, arrayList, arrayList2, arrayList4, markdownConfig, maxWidth, i17, textNodeWrapper2, measureScope2, maxHeight, dimension, valueOf, arrayList3, offset);
                return measureScope2.layout(maxWidth, maxHeight, Collections.emptyMap(), scaffoldLayout2);
            }
            case 4: {
                // Calls AnimatedContent again. quinary holds the Function1 and tertiary the
                // Alignment, matching how the kind-4 constructor stores them.
                AnimatedContentKt.AnimatedContent((TransitionScope) primary, (Modifier) secondary, (Function1) quinary, (Alignment) tertiary, (Function1) slot, (Function4) quaternary, (Composer) obj, ComposerUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // Calls AnimatedVisibility again with the kind-5 arguments, in the order the
                // constructor stored them.
                AnimatedVisibilityKt.AnimatedVisibility((TransitionScope) primary, (Function1) secondary, (Modifier) tertiary, (EnterTransition) quaternary, (ExitTransition) quinary, (Function3) slot, (Composer) obj, ComposerUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 5 captures the AnimatedVisibility arguments. function1 is cast to Lambda when stored,
     * so it must be a Lambda subclass.
     */
    public ScaffoldLambda(TransitionScope transitionScope, Function1 function1, Modifier bottomBarConfig, EnterTransition enterTransition, ExitTransition exitTransition, Function3 function3, int i) {
        super(2);
        this.kind = 5;
        this.primary = transitionScope;
        this.secondary = (Lambda) function1;
        this.tertiary = bottomBarConfig;
        this.quaternary = enterTransition;
        this.quinary = exitTransition;
        this.slot = (ActionCallback) function3;
        this.flags = i;
    }

    /**
     * Kind 4 captures the AnimatedContent arguments. Note that the slot order differs from the
     * parameter order.
     */
    public ScaffoldLambda(TransitionScope transitionScope, Modifier bottomBarConfig, Function1 function1, Alignment encodedType, Function1 function12, Function4 function4, int i) {
        super(2);
        this.kind = 4;
        this.primary = transitionScope;
        this.secondary = bottomBarConfig;
        this.quinary = function1;
        this.tertiary = encodedType;
        this.slot = (ActionCallback) function12;
        this.quaternary = function4;
        this.flags = i;
    }

    /**
     * Kind 1 captures the Scaffold arguments, and i is stored in flags to become Scaffold's first
     * argument.
     */
    public ScaffoldLambda(int i, Function2 function2, ComposableLambdaImpl composableLambdaImpl, Function2 function22, Function2 function23, ScaffoldShape scaffoldShape, Function2 function24) {
        super(2);
        this.kind = 1;
        this.flags = i;
        this.primary = function2;
        this.secondary = composableLambdaImpl;
        this.tertiary = function22;
        this.quaternary = function23;
        this.quinary = scaffoldShape;
        this.slot = (ActionCallback) function24;
    }

    /**
     * Kind 0 captures the PickerTab arguments, and i is the caller's changed flags.
     */
    public ScaffoldLambda(WorkerScheduler workerScheduler, NavBackStackEntry navBackStackEntry, PickerContent pickerContent, ColorFilter colorFilter, Function1 function1, Function1 function12, int i) {
        super(2);
        this.kind = 0;
        this.primary = workerScheduler;
        this.secondary = navBackStackEntry;
        this.tertiary = pickerContent;
        this.quaternary = colorFilter;
        this.quinary = function1;
        this.slot = (ActionCallback) function12;
        this.flags = i;
    }

    /**
     * General form: the last argument picks kind and the int goes to flags. Kind 3 builds a kind-2
     * instance through it, passing the top bar height as that int.
     */
    public ScaffoldLambda(Object obj, Object obj2, Object obj3, int i, Object obj4, Object obj5, ComposableLambdaImpl composableLambdaImpl, int i2) {
        super(2);
        this.kind = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.flags = i;
        this.quaternary = obj4;
        this.quinary = obj5;
        this.slot = (ActionCallback) composableLambdaImpl;
    }
}
