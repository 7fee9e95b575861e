/*
 * Shows a multi-page entry as a tab bar above a child container. The view model loads the page
 * named by the "id" argument. Each delivery rebuilds one tab per listed tab and selects the first.
 * Each selection replaces the container's content with a WebBridgePageFragment for the same id and
 * that tab's index.
 */
package co.belvirex.webbridgepages.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.webbridgepages.di.internalGraph
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * A multi-page Phoenix page (argument "id"): a tab bar over the selected tab's web-bridge page.
 */
class WebBridgeMultiPageFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first use in onViewCreated, after onAttach has injected viewModelFactory;
     * reading it earlier would touch an uninitialised lateinit field.
     */
    private val viewModel: WebBridgeMultiPageViewModel by viewModels { viewModelFactory }

    /**
     * A missing argument gives "", which is passed to loadPage as is.
     */
    private val pageId: String
        get() = arguments?.getString("id").orEmpty()

    private lateinit var tabLayout: TabLayout
    /**
     * Generated once per fragment instance, so showTab addresses the container this fragment
     * created.
     */
    private val containerId = View.generateViewId()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        internalGraph().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tabLayout = TabLayout(inflater.context)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            // LayoutParams(-1, 0, 1f) means full width (MATCH_PARENT) and zero height with weight
            // 1, so the container takes all the height the tab bar leaves.
            addView(FragmentContainerView(context).apply { id = containerId }, LinearLayout.LayoutParams(-1, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.multiPageInfoLiveData.observe(viewLifecycleOwner, ::showTabs)
        viewModel.loadPage(pageId)
    }

    private fun showTabs(pageInfo: PageInfo.WebBridge.PhoenixMultiPage) {
        // Cleared first so that a second delivery of page info does not append tabs to the old
        // ones.
        tabLayout.removeAllTabs()
        // Added with setSelected false, so adding a tab selects nothing before the listener is in
        // place.
        pageInfo.tabs.indices.forEach { tabLayout.addTab(tabLayout.newTab(), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Selecting tab 0 fires onTabSelected, which shows the first page; with no tabs, getTabAt
        // returns null and the container stays empty.
        tabLayout.getTabAt(0)?.select()
    }

    private fun showTab(pageIndex: Int) {
        childFragmentManager.beginTransaction()
            .replace(containerId, WebBridgePageFragment().apply {
                arguments = bundleOf("id" to pageId, "pageIndex" to pageIndex, "showBackButton" to false)
            })
            .commit()
    }
}
