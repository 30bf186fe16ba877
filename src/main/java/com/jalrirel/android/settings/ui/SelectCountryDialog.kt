/*
 * Shows a single-choice list of the supported countries with the country of the language view
 * model's current locale state preselected. Choosing a country reports it to that view model and
 * closes the dialog, and dismissing only closes it.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.extensions.capitalized
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.viewmodels.LanguageSettingViewModel
import com.jalrirel.android.store.CountryStore
import java.util.Locale
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/** The settings graph's "select-country" dialog: picks one of the supported countries, as the language dialog picks a language. */
@Composable
internal fun SelectCountryDialog(navController: NavHostController) {
    // The view model comes from the composition's Kodein container, and its locale LiveData drives
    // the preselection.
    val languageViewModel by localDI().instance<LanguageSettingViewModel>()
    // Until the LiveData emits, the default state's country is the one preselected.
    val state by languageViewModel.localeLD.observeAsState(LanguageSettingViewModel.State.getDefault())
    // Picking and dismissing both pop the back stack, and a null pick skips countrySubmitted but
    // still closes the dialog.
    GenericListPickerDialog(
        onDismiss = { navController.popBackStack() },
        title = stringResource(R.string.select_country),
        mode = PickerMode.SingleMode<Locale>(
            callback = { country ->
                country?.let(languageViewModel::countrySubmitted)
                navController.popBackStack()
            },
            initialItem = state.countryLocale,
        ),
        items = CountryStore.Impl.SUPPORTED_COUNTRIES,
        getTitle = { it.displayCountry.capitalized() },
    )
}
