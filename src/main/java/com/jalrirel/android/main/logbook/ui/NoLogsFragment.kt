/*
 * Shown when there are no logs, this offers one button that opens LogEntryActivity to add a first
 * entry. Any result returned for ADD_REQUEST_CODE, saved or cancelled, tells the shared
 * LogbookViewModel that items changed. The view model can then reload and publish a new state.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R

class NoLogsFragment : BaseFragment() {

    companion object {
        /**
         * Its own code, drawn once from RequestCode.next() when the companion loads, and checked
         * in onActivityResult.
         */
        val ADD_REQUEST_CODE = RequestCode.next()
    }

    override val layoutId = R.layout.fragment_logbook_no_items
    val viewModel by bindViewModel<LogbookViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_REQUEST_CODE) {
            viewModel.onLogbookItemsChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.add_first_log_button)
            .setOnClickListener {
                startActivityForResult(
                    Intent(activity, LogEntryActivity::class.java),
                    ADD_REQUEST_CODE
                )
            }
    }
}
