/*
 * Interface with one nested implementation that receives the selected issue store, a message bus
 * and app billing through its constructor.
 */
package com.jalrirel.android.diagnostic.issuedetails

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.messagebus.MessageBus

interface IssueIdPremiumCombo {
    class Impl(
            private val store: SelectedIssueIdStore,
            private val messageBus: MessageBus,
            private val appBilling: AppBilling
    ) : IssueIdPremiumCombo {
    }
}
