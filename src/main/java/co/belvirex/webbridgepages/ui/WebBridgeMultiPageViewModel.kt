/*
 * Loads a page by id and publishes it only if it is a PhoenixMultiPage; the fragment observes
 * multiPageInfoLiveData and builds its tabs from each value.
 */
package co.belvirex.webbridgepages.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The tabs of a multi-page Phoenix page; each tab is shown by a [WebBridgePageFragment].
 */
class WebBridgeMultiPageViewModel @Inject constructor(
    private val pagesRepository: PagesRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val themesRepository: ThemesRepositoryInterface,
    private val featureFlagRepository: FeatureFlagRepositoryInterface,
) : BaseViewModel() {

    /**
     * Holds no value until a load succeeds; this code leaves it unset when the result is null or
     * another page type, so observers are not called.
     */
    val multiPageInfoLiveData = MutableLiveData<PageInfo.WebBridge.PhoenixMultiPage>()

    fun loadPage(pageId: String) {
        // viewModelScope runs on the main dispatcher, which LiveData's value setter requires, and
        // it cancels the load when the view model is cleared.
        viewModelScope.launch {
            (pagesRepository.getPageInfoById(pageId) as? PageInfo.WebBridge.PhoenixMultiPage)?.let {
                multiPageInfoLiveData.value = it
            }
        }
    }
}
