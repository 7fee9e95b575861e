/*
 * Bottom sheet for back-in-stock sign-up: its two buttons forward clicks to callbacks passed to
 * the constructor. The terms text is formatted with the title passed in.
 */
package co.belvirex.app.productdetails.modules.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.belvirex.app.R
import co.belvirex.app.productdetails.databinding.SheetBackInStockBinding
import co.belvirex.commonui.base.BaseBottomSheetDialogFragment

class SailthruBackInStockDialog(private val title: String = "", private val signUp: () -> Unit = {}, private val signUpPushNotification: () -> Unit = {}) : BaseBottomSheetDialogFragment<SheetBackInStockBinding>() {

    // Set to true because the title and callbacks live only in constructor arguments, not in a
    // Bundle; an instance the system recreates would get the defaults, an empty title and no-op
    // callbacks.
    override val closesWhenRestored = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SheetBackInStockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            signUpButton.setOnClickListener {
                signUp()
            }

            signUpPushNotificationButton.setOnClickListener {
                signUpPushNotification()
            }

            // The title fills both placeholders of the terms string; with the default empty title,
            // both are blank.
            backInStockTermsAndConditionsText.text = getString(R.string.back_in_stock_terms_and_conditions, title, title)

        }
    }

}
