/*
 * Builds a customer from the user repository's current loading state. Only a Loaded state gives a
 * customer with its raw id and first name; any other state, including no value yet, gives null.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCustomer
import co.belvirex.commonui.sealeds.UserLoadingState
import co.belvirex.datamodel.helpers.RawIdHelper

class GetCustomerUseCase(
    private val userRepository: UserRepository = UserRepository,
) {
    operator fun invoke(): CustomBlockVariableCustomer? {
        return when (val user = userRepository.userLoadingStateLiveData.value) {
            is UserLoadingState.Loaded -> CustomBlockVariableCustomer(
                id = RawIdHelper.rawId(user.user),
                firstName = user.user.firstName
            )

            else -> null
        }
    }
}
