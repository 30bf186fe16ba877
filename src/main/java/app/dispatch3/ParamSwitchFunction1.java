/*
 * Binds a ComposeScope into a one-argument Function1. invoke picks one of five static functions by
 * kind and passes the scope together with the argument, cast to the type that function takes.
 * Kinds 0 to 3 each have their own target, and any other value falls to PostClearCelPageKt.a.
 */
package app.dispatch3;

import compose.ComposeScope;

import com.jalrirel.android.livedata.internal.FavoriteGaugesSet;
import com.jalrirel.android.livedata.internal.pages.LiveDataPageKt;
import com.jalrirel.android.logbook.pages.AddLogPageKt;
import com.jalrirel.android.mainactivity.postscan.clearedcodes.CodesClearedDialog;
import com.jalrirel.android.mainactivity.postscan.clearedcodes.PostClearCelPageKt;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;

import kotlin.jvm.functions.Function1;

public final class ParamSwitchFunction1 implements Function1 {
    public final int kind;
    public final ComposeScope target;

    public ParamSwitchFunction1(ComposeScope scope, int i) {
        this.kind = i;
        this.target = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a non-null Boolean, because null throws
                // NullPointerException when unboxed.
                return VinScannerPageKt.g(this.target, ((Boolean) obj).booleanValue());
            case 1:
                return LiveDataPageKt.k(this.target, (FavoriteGaugesSet) obj);
            case 2:
                return LiveDataPageKt.a(this.target, (FavoriteGaugesSet) obj);
            case 3:
                return AddLogPageKt.b(this.target, (String) obj);
            default:
                return PostClearCelPageKt.a(this.target, (CodesClearedDialog) obj);
        }
    }
}
