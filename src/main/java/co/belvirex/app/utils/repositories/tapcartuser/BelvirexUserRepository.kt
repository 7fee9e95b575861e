/*
 * Publishes the signed-in customer's id as a state flow. identifyUser copies UserRepository's
 * current id into it, and collectors see each new distinct value. It stays null until the first
 * call.
 */
package co.belvirex.app.utils.repositories.tapcartuser

import co.belvirex.app.utils.repositories.user.UserRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object BelvirexUserRepository : BelvirexUserRepositoryInterface {

    private val identifiedUserIdMutableFlow = MutableStateFlow<String?>(null)

    override val identifiedUserId: StateFlow<String?> = identifiedUserIdMutableFlow

    override suspend fun identifyUser() {
        identifiedUserIdMutableFlow.value = UserRepository.getUserId()
    }
}
