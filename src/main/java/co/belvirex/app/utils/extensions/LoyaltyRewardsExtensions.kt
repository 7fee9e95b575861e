/*
 * Ties a rewards-button flag in a ViewModel to the loyalty repository's redeem state, with a theme
 * switch that turns the button off for good.
 */
package co.belvirex.app.utils.extensions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Shows the rewards button while the customer can redeem rewards, unless the theme hides the
 * checkout loyalty icon. A failed check goes to [onError] and leaves the button as it was.
 */
fun ViewModel.setupLoyaltyRewards(
    shouldShowMyRewardsButton: MutableLiveData<Boolean>,
    loyaltyRepository: LoyaltyRepositoryInterface,
    @Suppress("UNUSED_PARAMETER") themesRepository: ThemesRepositoryInterface,
    belvirexConfiguration: BelvirexConfigurationInterface,
    onError: (Throwable) -> Unit,
) {
    // The theme check runs once, at setup: when it hides the icon, the flag is set false at once
    // and the repository is never observed.
    if (belvirexConfiguration.themeOptions?.hideCheckoutLoyaltyIcon == true) {
        shouldShowMyRewardsButton.value = false
        return
    }
    viewModelScope.launch {
        // Null states are skipped, so the flag keeps its value until a real answer arrives;
        // collection ends with the ViewModel's scope.
        loyaltyRepository.canRedeemRewards.filterNotNull()
            .catch { onError(it) }
            .collect { shouldShowMyRewardsButton.postValue(it) }
    }
}
