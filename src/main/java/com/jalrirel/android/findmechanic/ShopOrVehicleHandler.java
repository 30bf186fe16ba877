/*
 * Handles either a shop picked from a list or a vehicle chosen by the user, deciding which by the
 * constructor used rather than by an argument to invoke(). Both paths receive the activity,
 * navigation controller, a state holder and a shared MutableIntState. The vehicle path passes them
 * in a different order and keeps the state as read-only State.
 */
package com.jalrirel.android.findmechanic;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;
import com.jalrirel.android.vehicle.Vehicle;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class ShopOrVehicleHandler implements Function1 {
    // 0 handles a selected shop, 1 a chosen vehicle.
    public final int caseIndex;
    public final FindMechanicActivity activity;
    public final NavHostController navController;
    public final State state;
    public final MutableIntState snapshot;

    /**
     * This overload is picked when the first argument is a State, and it fixes caseIndex at 1, so
     * invoke() treats its argument as a Vehicle.
     */
    public ShopOrVehicleHandler(State state, FindMechanicActivity findMechanicActivity, NavHostController navController, MutableIntState snapshot) {
        this.caseIndex = 1;
        this.navController = navController;
        this.snapshot = snapshot;
        this.state = state;
        this.activity = findMechanicActivity;
    }

    /**
     * This overload takes the activity first and fixes caseIndex at 0, so invoke() expects a shop
     * list item.
     */
    public ShopOrVehicleHandler(FindMechanicActivity findMechanicActivity, NavHostController navController, MutableState state, MutableIntState snapshot) {
        this.caseIndex = 0;
        this.activity = findMechanicActivity;
        this.navController = navController;
        this.state = state;
        this.snapshot = snapshot;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // This cast holds only because the case-0 constructor accepts nothing but a MutableState
                // state.
                return FindMechanicActivity$onCreate$1$1$1$1$1.onShopSelected(this.activity, this.navController, (MutableState) this.state, this.snapshot, (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) obj);
            default:
                return FindMechanicActivity$onCreate$1$1$1$1$3.onVehicleChosen(this.navController, this.snapshot, this.state, this.activity, (Vehicle) obj);
        }
    }
}
