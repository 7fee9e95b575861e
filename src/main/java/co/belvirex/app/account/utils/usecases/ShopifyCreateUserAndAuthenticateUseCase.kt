/*
 * Creates a customer account through the user repository, then signs in with the same email and
 * password through the authenticate use case, and returns whatever customer that sign-in yields.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCustomer

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource

import javax.inject.Inject

class ShopifyCreateUserAndAuthenticateUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
    private val shopifyAuthenticateUserUseCase: ShopifyAuthenticateUserUseCase
) {

    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource,
        sourceProduct: Storefront.Product?,
        acceptsMarketing: Boolean
    ): BelvirexCustomer? {
        userRepository.createCustomer(firstName, lastName, email, password, source, sourceProduct, acceptsMarketing)
        return shopifyAuthenticateUserUseCase(email, password)
    }
}
