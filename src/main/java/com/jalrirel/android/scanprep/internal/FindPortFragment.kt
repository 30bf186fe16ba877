/*
 * Shows the step where the user locates the vehicle port and plugs in the sensor. The view binding
 * exists only between onCreateView and onDestroyView. Click handlers set in onViewCreated either
 * open the port finder page through the browser launcher or hand control to the view model. The
 * view model, browser launcher and analytics client are resolved through Kodein property
 * delegates.
 */
package com.jalrirel.android.scanprep.internal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.scanprep.databinding.FragmentFindPortBinding
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.instance

internal class FindPortFragment : Fragment() {

    /**
     * Nullable so the fragment does not keep the view tree after its view is destroyed; read it
     * through requireBinding.
     */
    private var binding: FragmentFindPortBinding? = null

    private val diAware = bindDiAware()
    private val viewModel: ScanPrepViewModel by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFindPortBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the old views, so any later requireBinding call fails
        // loudly instead of touching stale views.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than onCreateView, so the page is tracked again each time the
        // user comes back, for example from the browser.
        mixpanel.trackInstallInVehiclePage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().apply {
            helpMeFindItButton.setThrottledClickListener {
                // The context comes from the inflated view, which is live whenever its click
                // listener can fire.
                goToPortLocator(view.context)
            }
            sensorPluggedInButton.setThrottledClickListener {
                // The fragment does not navigate itself; the view model decides whether a further
                // page or a final response follows.
                viewModel.userIsReadyToScan()
            }
        }
    }

    private fun goToPortLocator(context: Context) {
        goToPortFinderPage(browserLauncher, context)
    }

    /**
     * Throws IllegalStateException if called before onCreateView or after onDestroyView has cleared
     * the binding.
     */
    private fun requireBinding(): FragmentFindPortBinding {
        return checkNotNull(binding) { "No binding available!!" }
    }
}
