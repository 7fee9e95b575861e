/*
 * Keeps the "cart" custom-block variable current by rebuilding the whole cart with GetCartUseCase
 * whenever cart products, the payment-due currency or the pending discounts change. activate
 * attaches two lifecycle-free LiveData observers and launches one discounts collector under the
 * current job. deactivate removes both observers and cancels that job, so each activate needs a
 * matching deactivate to stop the updates.
 */
package co.belvirex.app.utils.customblock

import androidx.lifecycle.Observer
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collectLatest

class CartStateFlow(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val getCartUseCase: GetCartUseCase = GetCartUseCase(),
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val pendingDiscountsRepositoryInterface: PendingDiscountsRepositoryInterface = belvirexBaseApplication.appComponent.getPendingDiscountsRepository(),
    private val ioDispatcher: CoroutineDispatcher = belvirexBaseApplication.appComponent.ioDispatcher(),
) : VariableStateFlow<CustomBlockVariableCart>("cart") {

    /**
     * The use case is a suspend function but Observer callbacks are not, so runBlocking makes the
     * LiveData dispatch thread (the main thread) wait until the rebuilt cart is stored.
     */
    private val observerProduct = Observer<List<CartItem>> {
        runBlocking {
            mutableVariable.value = getCartUseCase()
        }
    }

    /**
     * The emitted currency string is ignored. Any emission simply triggers the same full rebuild
     * as a product change.
     */
    private val observerSubtotal = Observer<String> {
        runBlocking {
            mutableVariable.value = getCartUseCase()
        }
    }

    /**
     * Replaced with a fresh job after deactivate cancels it, so a later activate can launch the
     * discounts collector again.
     */
    private var job = Job()

    override fun activate() {
        cartRepository.getProductsLiveData().observeForever(observerProduct)
        checkoutRepository.getPaymentDueCurrencyLiveData().observeForever(observerSubtotal)
        // The scope's parent is the current job, so the job.cancel in deactivate stops this
        // collector. The work runs on the injected IO dispatcher rather than on the caller's
        // thread.
        CoroutineScope(job + ioDispatcher).launch {
            // collectLatest cancels a rebuild that is still running when a newer discounts value
            // arrives, so only the latest emission writes the variable.
            pendingDiscountsRepositoryInterface.discounts().collectLatest {
                mutableVariable.value = getCartUseCase()
            }
        }
    }

    override fun deactivate() {
        cartRepository.getProductsLiveData().removeObserver(observerProduct)
        checkoutRepository.getPaymentDueCurrencyLiveData().removeObserver(observerSubtotal)
        // The observers are removed before the cancel, so no further LiveData change can write the
        // variable after deactivate.
        job.cancel("deactivating")
        job = Job()
    }
}
