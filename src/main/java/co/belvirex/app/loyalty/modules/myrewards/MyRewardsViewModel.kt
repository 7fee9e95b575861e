/*
 * Exposes the loyalty repository's integration and customer standing to the My Rewards screen.
 * loadRewards starts a refresh, and its result arrives through customerRewardsLiveData rather than
 * as a return value.
 */
package co.belvirex.app.loyalty.modules.myrewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.loyalty.CustomerRewards
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The My Rewards screen: the customer's standing, and what the program's settings show beside it.
 */
class MyRewardsViewModel @Inject constructor(
    private val loyaltyRepository: LoyaltyRepositoryInterface,
    private val userRepository: UserRepositoryInterface,
) : BaseViewModel() {

    /**
     * A getter, so each read goes to the repository.
     */
    val loyaltyIntegration: BaseLoyaltyIntegration?
        get() = loyaltyRepository.loyaltyIntegration

    val customerRewardsLiveData: LiveData<CustomerRewards?> = loyaltyRepository.customerRewards.asLiveData()

    val isUserLoggedIn: Boolean
        get() = userRepository.isUserLoggedIn

    fun loadRewards() {
        // Launched in viewModelScope, so the refresh is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { loyaltyRepository.refresh() }
    }
}
