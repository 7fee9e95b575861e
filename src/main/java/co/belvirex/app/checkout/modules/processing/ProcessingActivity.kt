/*
 * Empties the cart's products and clears the checkout, then reports RESULT_OK and closes without
 * showing anything. The result is set before finish so the activity that started this one receives
 * it.
 */
package co.belvirex.app.checkout.modules.processing

import android.os.Bundle
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository

/**
 * Opened once a checkout has been paid ("paymentType" extra): the order is placed, so the cart and
 * its checkout are emptied, and the screen closes with RESULT_OK for the checkout that opened it.
 */
class ProcessingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CartRepository.setProducts(emptyList())
        CheckoutRepository.clear()
        setResult(RESULT_OK)
        finish()
    }
}
