/*
 * Packages a deferred call to one of several composable functions as a two-argument function that
 * takes a Composer and an int, so the stored arguments can be replayed when the call runs again.
 * The kind field picks which function invoke calls. The fields first, second and third carry that
 * function's arguments in order and are cast back to their real types at call time. The stored
 * changed flags are passed on through RecomposeScopeImplKt.updateChangedFlags with the lowest bit
 * set. Kinds 5, 6 and 7 have dedicated constructors, and other kinds come through the general
 * constructor.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import app.material.ContainerLayouts;
import app.render.ActionButtons;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import app.textinput.TextState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.EmptyConfig;
import app.widgets.ItemColors;
import app.widgets.StableHolder;
import app.widgets.Widgets;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper extends Lambda implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 6 have their own cases, and every other value,
     * including 7, falls to the default branch that calls Widgets.textItem.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Changed-flag bits recorded at the original call and replayed on every invoke; the int passed
     * to invoke does not affect them.
     */
    public final int changed;

    /**
     * Takes changed before kind, the reverse of the field order, so callers must pass the flags
     * first.
     */
    public ComposeLambdaWrapper(
            int changed,
            int kind,
            Object first,
            Object second,
            Object third
    ) {
        // Arity 2 matches Function2, since invoke receives the Composer and an int.
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    public ComposeLambdaWrapper(TextState textState, Function0 function0, FieldStyle fieldStyle, int i) {
        super(2);
        this.kind = 7;
        this.first = textState;
        this.second = function0;
        this.third = fieldStyle;
        this.changed = i;
    }

    public ComposeLambdaWrapper(String label, ItemColors itemColors, Function0 function0, int changed) {
        super(2);
        this.kind = 6;
        this.first = label;
        this.second = itemColors;
        // Stored as a Lambda and cast back to Function0 in case 6 of invoke.
        this.third = (Lambda) function0;
        this.changed = changed;
    }

    public ComposeLambdaWrapper(StableHolder stableHolder, Function0 function0, FieldStyle fieldStyle, int i) {
        super(2);
        this.kind = 5;
        this.first = stableHolder;
        this.second = function0;
        this.third = fieldStyle;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.foundation.text.TextLinkScope pendingSnapshot = (androidx.compose.foundation.text.TextLinkScope) this.first;
                Object[] another = (Object[]) this.second;
                // OR-ing in 1 before updateChangedFlags sets the lowest bit, which Compose reads
                // as a forced call. The stored array is copied with Arrays.copyOf and spread as
                // the vararg arguments, so the callee gets a new array rather than the field's
                // own.
                pendingSnapshot.StyleAnnotation(Arrays.copyOf(another, another.length), (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                SubcomposeLayoutKt.SubcomposeLayout((SubcomposeLayoutState) this.first, (Modifier) this.second, (Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt.HandlePopup((OffsetProvider) this.first, (Alignment) this.second, (ComposableLambdaImpl) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ContainerLayouts.container((ComposableLambdaImpl) this.first, (Modifier) this.second, (Function3) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                // Here the low bit is OR-ed in after updateChangedFlags rather than before it. The
                // two stored values become the lambda's two parameters.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1;
                composableLambdaImpl.call(this.second, this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                StableHolder stableHolder = (StableHolder) this.first;
                Function0 function0 = (Function0) this.second;
                FieldStyle fieldStyle = (FieldStyle) this.third;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

                // EmptyConfig.INSTANCE is supplied as the third argument; it is not held in the
                // wrapper.
                ActionButtons.actionButton(stableHolder, function0, EmptyConfig.INSTANCE, fieldStyle, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Widgets.labeledItem((String) this.first, (ItemColors) this.second, (Function0) (Lambda) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for kind 7 from the TextState constructor and for any kind not matched
            // above.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Widgets.textItem((TextState) this.first, (Function0) this.second, (FieldStyle) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
