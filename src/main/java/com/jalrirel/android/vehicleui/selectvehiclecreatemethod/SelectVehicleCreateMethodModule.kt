package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import android.app.Activity

import bj.d5_2
import bj.f5_2

import cj.a_2

import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher

import ej.b0_2
import ej.m_2

import gj.d_2

import org.kodein.type.c_2
import org.kodein.type.n_2
import org.kodein.type.s_2
import org.kodein.type.w_2

/**
 * Binds the MethodSelectDialogViewModel interface to Impl, built per Activity context.
 */
val SelectVehicleCreateMethodModule = f5_2("SelectVehicleCreateMethodModule") {

    // Every Impl receives defaultViewModelDispatcher.
    val creator: m_2<*>.() -> MethodSelectDialogViewModel.Impl = {
        MethodSelectDialogViewModel.Impl(defaultViewModelDispatcher())
    }

    // Registered under the interface type, while the binding itself produces Impl.
    val boundType = c_2(
        w_2.e(object : s_2<MethodSelectDialogViewModel>() {}.superType) as n_2<MethodSelectDialogViewModel>,
        MethodSelectDialogViewModel::class.java
    )
    val contextType = c_2(
        w_2.e(object : s_2<Activity>() {}.superType) as n_2<Activity>,
        Activity::class.java
    )
    val createdType = c_2(
        w_2.e(object : s_2<MethodSelectDialogViewModel.Impl>() {}.superType) as n_2<MethodSelectDialogViewModel.Impl>,
        MethodSelectDialogViewModel.Impl::class.java
    )

    // Activity-scoped singleton that resolves the view model through the activity's ViewModelStore
    val binding = b0_2(a_2.x, contextType, true, createdType, null, true) {
        // A cast that fails here throws ClassCastException for any Activity context that is not
        // g.n_2.
        val activity = context as g.n_2
        val factory = SimpleBlockViewModelProvider { creator(this) }
        g.d_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            .s(MethodSelectDialogViewModel.Impl::class.java)
    }

    val builder = this as d_2
    // The key pairs the binding's context and argument types with boundType.
    builder.d.a(d5_2(binding.b(), binding.g(), boundType, null), binding, builder.a, null)
}
