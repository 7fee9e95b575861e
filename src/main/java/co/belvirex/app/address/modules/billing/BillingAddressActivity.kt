/*
 * Billing-address screen built on the shared address activity, which supplies the binding, toolbar
 * setup and form handling. It adds a shortcut that makes billing the same as shipping, shown only
 * when the view model allows it.
 */
package co.belvirex.app.address.modules.billing

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.address.modules.base.BaseAddressActivity
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

class BillingAddressActivity : BaseAddressActivity() {

    override val viewModel: BillingAddressViewModel by lazy {
        ViewModelProvider(this).get(BillingAddressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupView()
    }

    private fun setupView() {
        setupToolbar(R.string.address_billing)

        binding.billingCheckboxLayout.apply {
            setVisible(viewModel.shouldShowCheckbox)
            setSafeOnClickListener {
                // Clicking only ever ticks the box; nothing here unticks it, and the view model
                // then copies the shipping address into billing.
                binding.shippingCheckbox.isChecked = true

                viewModel.makeBillingSameAsShipping()
            }
        }
    }

}
