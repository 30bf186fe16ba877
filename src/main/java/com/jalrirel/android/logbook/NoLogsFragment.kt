/*
 * Shows the empty logbook screen, whose one button opens LogEntryActivity to add a first log. When
 * that activity returns with ADD_REQUEST_CODE, the view model is told the items changed. Unlike
 * the list screen, it never subscribes to view model state.
 */
package com.jalrirel.android.logbook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.jalrirel.android.RequestCode
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.main.logbook.ui.LogbookViewModel
import org.kodein.di.instance

class NoLogsFragment : Fragment() {

    companion object {
        private val ADD_REQUEST_CODE = RequestCode.next()
    }

    private val diAware = bindDiAware()

    // The view model is resolved with an empty argument map
    private val viewModel: LogbookViewModel by diAware.instance<Map<String, Any>, LogbookViewModel>(
        fArg = { emptyPrimitiveArgs() }
    )

    /**
     * Looked up again on every access through requireView, so it throws if read before
     * onCreateView returns or after the view is destroyed.
     */
    private val addFirstLogButton: Button get() = requireView().findViewById(R.id.add_first_log_button)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result, including a cancelled one, triggers onLogbookItemsChanged.
        if (requestCode == ADD_REQUEST_CODE) {
            viewModel.onLogbookItemsChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_logbook_no_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addFirstLogButton.setOnClickListener {
            startActivityForResult(
                Intent(activity, LogEntryActivity::class.java),
                ADD_REQUEST_CODE
            )
        }
    }
}
