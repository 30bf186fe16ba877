package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import android.app.Activity

import org.kodein.di.DI.Key
import org.kodein.di.DI.Module

import org.kodein.di.android.ActivityRetainedScope

import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher

import org.kodein.di.bindings.Singleton
import org.kodein.di.bindings.NoArgBindingDI

import org.kodein.di.internal.DIBuilderImpl

import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.TypeTokensJVMKt

/**
 * Binds the MethodSelectDialogViewModel interface to Impl, built per Activity context.
 */
val SelectVehicleCreateMethodModule = Module("SelectVehicleCreateMethodModule") {

    // Every Impl receives defaultViewModelDispatcher.
    val creator: NoArgBindingDI<*>.() -> MethodSelectDialogViewModel.Impl = {
        MethodSelectDialogViewModel.Impl(defaultViewModelDispatcher())
    }

    // Registered under the interface type, while the binding itself produces Impl.
    val boundType = GenericJVMTypeTokenDelegate(
        TypeTokensJVMKt.e(object : TypeReference<MethodSelectDialogViewModel>() {}.superType) as JVMTypeToken<MethodSelectDialogViewModel>,
        MethodSelectDialogViewModel::class.java
    )
    val contextType = GenericJVMTypeTokenDelegate(
        TypeTokensJVMKt.e(object : TypeReference<Activity>() {}.superType) as JVMTypeToken<Activity>,
        Activity::class.java
    )
    val createdType = GenericJVMTypeTokenDelegate(
        TypeTokensJVMKt.e(object : TypeReference<MethodSelectDialogViewModel.Impl>() {}.superType) as JVMTypeToken<MethodSelectDialogViewModel.Impl>,
        MethodSelectDialogViewModel.Impl::class.java
    )

    // Activity-scoped singleton that resolves the view model through the activity's ViewModelStore
    val binding = Singleton(ActivityRetainedScope.x, contextType, true, createdType, null, true) {
        // A cast that fails here throws ClassCastException for any Activity context that is not
        // androidx.appcompat.app.AppCompatActivity.
        val activity = context as androidx.appcompat.app.AppCompatActivity
        val factory = SimpleBlockViewModelProvider { creator(this) }
        androidx.lifecycle.ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            .s(MethodSelectDialogViewModel.Impl::class.java)
    }

    val builder = this as DIBuilderImpl
    // The key pairs the binding's context and argument types with boundType.
    builder.d.a(Key(binding.b(), binding.g(), boundType, null), binding, builder.a, null)
}
