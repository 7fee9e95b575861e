package co.belvirex.commondomain.usecases

import android.net.Uri
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import javax.inject.Inject

/**
 * Fills the customer fields a configured page url may hold, e.g.
 * "https://shop.example/rewards?email={{customer.email}}"; without a stored email the field
 * becomes empty.
 */
class UrlFieldSubstitutionUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface
) {
    companion object {
        const val CUSTOMER_EMAIL_FIELD = "{{customer.email}}"
    }

    operator fun invoke(url: String): String {
        return url.replace(CUSTOMER_EMAIL_FIELD, Uri.encode(userRepository.userEmail.orEmpty()))
    }
}
