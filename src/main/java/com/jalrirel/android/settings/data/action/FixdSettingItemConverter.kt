/*
 * Turns one setting action into the view that displays it. Every branch but premium activation
 * builds a new view from the given context on each call. The action-to-view pairing is fixed here,
 * so a change to which screen an action opens belongs in this mapping.
 */
package com.jalrirel.android.settings.data.action

import android.content.Context

import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.android.settings.ui.activatepremium.ActivatePremiumSettingView
import com.jalrirel.android.settings.ui.activevehicleprotection.ActiveVehicleProtectionSettingView
import com.jalrirel.android.settings.ui.bluetoothtype.ForceBluetoothClassicSettingView
import com.jalrirel.android.settings.ui.currency.CurrencySettingView
import com.jalrirel.android.settings.ui.diy.DiyLevelSettingView
import com.jalrirel.android.settings.ui.email.EmailAddressSettingView
import com.jalrirel.android.settings.ui.joinbeta.JoinBetaSettingView
import com.jalrirel.android.settings.ui.logout.LogoutSettingView
import com.jalrirel.android.settings.ui.mileage.MileageUnitSettingsView
import com.jalrirel.android.settings.ui.name.NameSettingView
import com.jalrirel.android.settings.ui.opensourceliscenses.OpenSourceLicensesSettingView
import com.jalrirel.android.settings.ui.password.PasswordSettingView
import com.jalrirel.android.settings.ui.phone.PhoneSettingView
import com.jalrirel.android.settings.ui.privacypolicy.PrivacyPolicySettingView
import com.jalrirel.android.settings.ui.tos.TOSSettingView

class FixdSettingItemConverter : SettingItemConverter {

    /**
     * The when is the return value and has no else branch, so a new SettingItemAction value will
     * not compile until a branch is added here.
     */
    override fun convert(context: Context, action: SettingItemAction): BaseSettingView = when (action) {
        SettingItemAction.MILEAGE_UNIT -> MileageUnitSettingsView(context)
        SettingItemAction.CURRENCY -> CurrencySettingView(context)
        // Some view names differ from their action names: this one and the Bluetooth one below
        // cannot be found by searching for the action's name.
        SettingItemAction.CAR_CARE_PREFERENCE -> DiyLevelSettingView(context)
        SettingItemAction.EMAIL_ADDRESS -> EmailAddressSettingView(context)
        SettingItemAction.PASSWORD -> PasswordSettingView(context)
        SettingItemAction.NAME -> NameSettingView(context)
        SettingItemAction.PHONE_NUMBER -> PhoneSettingView(context)
        SettingItemAction.LOGOUT -> LogoutSettingView(context)
        SettingItemAction.BLUETOOTH_TYPE -> ForceBluetoothClassicSettingView(context)
        SettingItemAction.VEHICLE_PROTECTION -> ActiveVehicleProtectionSettingView(context)
        SettingItemAction.BETA -> JoinBetaSettingView(context)
        SettingItemAction.TOS -> TOSSettingView(context)
        SettingItemAction.PRIVACY_POLICY -> PrivacyPolicySettingView(context)
        SettingItemAction.OPEN_SOURCE_LICENSES -> OpenSourceLicensesSettingView(context)
        // This branch is the only one that goes through getInstance instead of a constructor, so
        // it may not return a new view on each call.
        SettingItemAction.ACTIVATE_PREMIUM -> ActivatePremiumSettingView.getInstance(context)
    }
}
