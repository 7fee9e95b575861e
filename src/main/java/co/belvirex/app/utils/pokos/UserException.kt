/*
 * An exception whose user-facing message comes from the server or from string resources.
 */
package co.belvirex.app.utils.pokos

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

/**
 * An error to show the user: the server's own message when there is one, otherwise a string
 * resource.
 */
class UserException(
    serverDefinedErrorMessage: String? = null,
    @StringRes errorMessageResource: Int? = null,
) : Exception(serverDefinedErrorMessage) {

    @StringRes
    val messageRes: Int? = errorMessageResource

    /**
     * Picks the server message first, then messageRes, then defaultMessageRes, so an exception
     * made with only a resource id shows that resource's string.
     */
    fun errorMessage(
        resourceRepository: ResourceRepositoryInterface,
        @StringRes defaultMessageRes: Int = R.string.common_error_message_default,
    ): String = message ?: resourceRepository.getString(messageRes ?: defaultMessageRes)
}
