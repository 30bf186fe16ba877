/*
 * Registers the emissions precheck bindings in Kodein: the view model is cached per activity in
 * the retained scope and backed by the activity's ViewModelStore, while every tracker request
 * builds a new tracker.
 */
package com.jalrirel.android.emissionsprecheck

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckTracker
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

public val emissionsModule: DI.Module =
    DI.Module("EmissionsModule") {
        bind<EmissionsPrecheckViewModel> {
            // The scope context must be an AppCompatActivity, or the cast below throws
            // ClassCastException.
            scoped(org.kodein.di.android.ActivityRetainedScope).singleton {
                // The view model is kept in the activity's ViewModelStore and built by the factory on first access.
                val activity = context as AppCompatActivity
                val viewModel: EmissionsPrecheckViewModel.Impl by activity.viewModels {
                    SimpleBlockViewModelProvider {
                        EmissionsPrecheckViewModel.Impl(
                            scanClient = instance(),
                        )
                    }
                }
                // Reading the lazy delegate here creates the Impl through the factory only when
                // the store lacks one.
                viewModel
            }
        }

        bindProvider<EmissionsPrecheckTracker> {
            EmissionsPrecheckTracker(instance())
        }
    }
