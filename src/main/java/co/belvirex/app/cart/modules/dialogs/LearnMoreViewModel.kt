/*
 * Supplies the learn-more content for the dialog. A load reads the info from the order protection
 * repository in one synchronous call and sets it on a live event that the fragment observes.
 */
package co.belvirex.app.cart.modules.dialogs

import androidx.lifecycle.ViewModel
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.app.utils.helpers.SingleLiveEvent

/**
 * Every parameter has a default, so ViewModelProvider can create this class without a factory.
 */
class LearnMoreViewModel(
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository()
) : ViewModel() {

    val learnMoreInfo = SingleLiveEvent<LearnMoreInfo>()

    fun loadLearnMoreInfo() {
        // LiveData's value setter must be called on the main thread.
        learnMoreInfo.value = orderProtectionRepository.getLearnMoreDialogInfo()
    }
}
