/*
 * Publishes the "customer" custom-block variable between activate and deactivate. It recomputes
 * the variable through GetCustomerUseCase each time the user loading state emits.
 */
package co.belvirex.app.utils.customblock

import androidx.lifecycle.Observer
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCustomer
import co.belvirex.commonui.sealeds.UserLoadingState

class CustomerStateFlow(
    private val userRepository: UserRepository = UserRepository,
    getCustomerUseCase: GetCustomerUseCase = GetCustomerUseCase(),
) : VariableStateFlow<CustomBlockVariableCustomer>(name = "customer") {

    /**
     * The emitted state is unused. The use case reads the customer again on every emission.
     */
    private val observerCustomer = Observer<UserLoadingState> {
        mutableVariable.value = getCustomerUseCase()
    }

    /**
     * observeForever has no lifecycle owner, so this stays attached until deactivate removes it.
     */
    override fun activate() {
        userRepository.userLoadingStateLiveData.observeForever(observerCustomer)
    }

    override fun deactivate() {
        userRepository.userLoadingStateLiveData.removeObserver(observerCustomer)
    }
}
