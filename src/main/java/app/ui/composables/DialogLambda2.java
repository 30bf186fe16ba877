/*
 * Compose callback that takes a Composer and an Integer of changed bits and passes them, together
 * with its three stored Function0 values and flags, to one of three page functions picked by kind.
 */
package app.ui.composables;

import com.jalrirel.android.mainactivity.vehiclepicker.CreateVehicleDialogKt;
import com.jalrirel.android.scanprep.internal.pages.SensorRequiredPageKt;
import com.jalrirel.android.usersetup.internal.pages.LandingPageKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class DialogLambda2 implements Function2 {
    public final Function0 first;
    public final int flags;
    public final int kind;
    public final Function0 second;
    public final Function0 third;

    public DialogLambda2(Function0 first, Function0 second, Function0 third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // A null or non-Integer second argument fails here with NullPointerException or
        // ClassCastException.
        int changed = (Integer) changedObj;
        switch (kind) {
            case 0: return LandingPageKt.a(first, second, third, flags, composer, changed);
            case 1: return SensorRequiredPageKt.a(first, second, third, flags, composer, changed);
            // Every kind besides 0 and 1, for example 2 or -1, reaches this call.
            default: return CreateVehicleDialogKt.b(first, second, third, flags, composer, changed);
        }
    }
}
