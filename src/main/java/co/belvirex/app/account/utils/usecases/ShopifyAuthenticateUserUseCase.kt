/*
 * Signs a user in with email and password by handing both straight to the user repository, whose
 * result is returned unchanged.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCustomer
import javax.inject.Inject

class ShopifyAuthenticateUserUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface
) {

    suspend operator fun invoke(email: String, password: String) =
        userRepository.authenticateUser(email, password)
}
