package co.belvirex.app.utils.repositories.tapcartuser

import co.belvirex.app.utils.repositories.user.UserRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object BelvirexUserRepository : BelvirexUserRepositoryInterface {

    private val identifiedUserIdMutableFlow = MutableStateFlow<String?>(null)

    /** The customer id the platform's user stands for; null until one is identified. */
    val identifiedUserId: StateFlow<String?> = identifiedUserIdMutableFlow

    override suspend fun identifyUser() {
        identifiedUserIdMutableFlow.value = UserRepository.getUserId()
    }
}
