/*
 * Captures the arguments of one of two composables and replays them on invoke with the Composer
 * and Integer it receives, so the composable can run again with the same inputs. Kind 0, set by
 * the first constructor, rebuilds the detail dialog; kind 1, set by the second, rebuilds the entry
 * screen. Both constructors fill the same fields, so what each field holds depends on kind.
 */
package app.ui.lambdas;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.extensions.VINLookupMode;
import com.jalrirel.android.vehicleui.vinentry.VinDetailDialog;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryViewModel;
import com.jalrirel.android.vindetailsapi.VehicleAttribute;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Composable restart lambda; kind selects which screen body is invoked with the captured arguments.
public final class VinEntryLambda implements Function2 {
    public final int kind;
    /**
     * Typed Object because it holds a VinDetailDialog under kind 0 and a VinEntryViewModel.Event
     * under kind 1.
     */
    public final Object dialog;
    public final Function1 onDismiss;
    public final Function0 onSelect;
    /**
     * year through engines are Object for the same reason: under kind 0 they carry the selected
     * vehicle attributes and their lists, and under kind 1 they carry the screen's callbacks,
     * state and values.
     */
    public final Object year;
    public final Object years;
    public final Object make;
    public final Object makes;
    public final Object model;
    public final Object models;
    public final Object submodel;
    public final Object submodels;
    public final Object engine;
    public final Object engines;
    public final Function0 onConfirm;
    /**
     * changedBits and defaultBits reach both targets unchanged, just before the Composer and
     * Integer.
     */
    public final int changedBits;
    public final int defaultBits;

    public VinEntryLambda(VinDetailDialog dialog, Function1 onDismiss, Function0 onSelect, VehicleAttribute.AAIAYear year, List years, VehicleAttribute.AAIAMake make, List makes, VehicleAttribute.AAIAModel model, List models, VehicleAttribute.Submodel submodel, List submodels, VehicleAttribute.Engine engine, List engines, Function0 onConfirm, int changedBits, int defaultBits) {
        this.kind = 0;
        this.dialog = dialog;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.year = year;
        this.years = years;
        this.make = make;
        this.makes = makes;
        this.model = model;
        this.models = models;
        this.submodel = submodel;
        this.submodels = submodels;
        this.engine = engine;
        this.engines = engines;
        this.onConfirm = onConfirm;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Parameters go into differently named fields: make to makes, makes to models, model to
     * submodels, models to engines, submodel to make, submodels to model, engine to submodel and
     * engines to engine. The default branch of invoke reads the fields back through this same
     * mapping, so recomposeVinEntryScreen receives them in this constructor's parameter order.
     */
    public VinEntryLambda(VinEntryViewModel.Event dialog, Function1 onDismiss, Function0 onSelect, Function2 year, VinEntryViewModel.State years, Integer make, Function1 makes, VINLookupMode model, Function1 models, Function0 onConfirm, Function0 submodel, MutableState submodels, Function1 engine, Function0 engines, int changedBits, int defaultBits) {
        this.kind = 1;
        this.dialog = dialog;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.year = year;
        this.years = years;
        this.makes = make;
        this.models = makes;
        this.submodels = model;
        this.engines = models;
        this.onConfirm = onConfirm;
        this.make = submodel;
        this.model = submodels;
        this.submodel = engine;
        this.engine = engines;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * arg0 is cast to androidx.compose.runtime.Composer and arg1 to Integer; both are forwarded as the last two arguments.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                return VinEntryActivityKt.recomposeVinDetailDialog((VinDetailDialog) dialog, onDismiss, onSelect, (VehicleAttribute.AAIAYear) year, (List) years, (VehicleAttribute.AAIAMake) make, (List) makes, (VehicleAttribute.AAIAModel) model, (List) models, (VehicleAttribute.Submodel) submodel, (List) submodels, (VehicleAttribute.Engine) engine, (List) engines, onConfirm, changedBits, defaultBits, (androidx.compose.runtime.Composer) arg0, (Integer) arg1);
            // Taken for any kind other than 0; the second constructor sets kind 1, so its
            // instances always arrive here.
            default:
                return VinEntryActivityKt.recomposeVinEntryScreen((VinEntryViewModel.Event) dialog, onDismiss, onSelect, (Function2) year, (VinEntryViewModel.State) years, (Integer) makes, (Function1) models, (VINLookupMode) submodels, (Function1) engines, onConfirm, (Function0) make, (MutableState) model, (Function1) submodel, (Function0) engine, changedBits, defaultBits, (androidx.compose.runtime.Composer) arg0, (Integer) arg1);
        }
    }
}
