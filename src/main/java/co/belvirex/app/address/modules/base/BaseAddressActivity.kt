/*
 * onCreate sets the content from the binding before it wires the listeners and observers, because
 * both read binding. A tap on the province field opens the picker dialog, and the chosen name
 * comes back through onProvinceSelected. Save builds a CheckoutAddress from the fields and leaves
 * checking and saving to the view model. The view model's events drive the loading dialog, the
 * error dialogs and closing.
 */
package co.belvirex.app.address.modules.base

import android.os.Bundle
import androidx.annotation.StringRes
import co.belvirex.app.address.R
import co.belvirex.app.address.databinding.ActivityAddressBinding
import co.belvirex.app.address.modules.provinces.ProvincesDialogFragment
import co.belvirex.app.address.utils.listeners.ProvincePickerListener
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupToolbar
import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * The address form: the fields of [BaseAddressViewModel.addressLiveData], the province picked from
 * the provinces dialog, and save; the screen closes once the address is saved. The address is in
 * the shop's country, whose provinces are R.array.address_provinces.
 */
abstract class BaseAddressActivity : BaseToolbarActivity(), ProvincePickerListener {

    /**
     * Supplied by each subclass; onCreate observes it, so it must be ready when onCreate runs.
     */
    abstract val viewModel: BaseAddressViewModel

    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding: ActivityAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.provinceEditText.setSafeOnClickListener {
            ProvincesDialogFragment.newInstance(resources.getStringArray(R.array.address_provinces).toList())
                .show(supportFragmentManager, ProvincesDialogFragment.TAG)
        }
        binding.saveButton.setSafeOnClickListener { viewModel.onSaveClicked(formAddress()) }

        with(viewModel) {
            setupObserver(addressLiveData to ::showAddress)
            setupObserver(userEmailLiveData to binding.emailEditText::setText)
            setupObserver(loadingLiveData to { if (it) showLoadingDialog() else dismissLoadingDialog() })
            setupObserver(errorLiveEvent to { DialogHelper.showErrorDialog(this@BaseAddressActivity, it) })
            // The three error streams all open the same error dialog.
            setupObserver(showErrorLiveEvent to { DialogHelper.showErrorDialog(this@BaseAddressActivity, it) })
            setupObserver(showGenericErrorLiveEvent to { DialogHelper.showErrorDialog(this@BaseAddressActivity, it) })
            setupObserver(updateAddressSuccessLiveEvent to { finish() })
        }
    }

    /**
     * Reads binding, so subclasses call it only after this onCreate has run.
     */
    protected fun setupToolbar(@StringRes titleRes: Int) {
        setupToolbar(binding.toolbar, titleRes)
    }

    override fun onProvinceSelected(province: String) {
        binding.provinceEditText.setText(province)
    }

    private fun showAddress(address: CheckoutAddress) = with(binding) {
        // A null email leaves the field as it was, for example holding the signed-in email.
        address.email?.let(emailEditText::setText)
        streetEditText.setText(address.street)
        unitEditText.setText(address.unit)
        cityEditText.setText(address.city)
        provinceEditText.setText(address.state)
        zipEditText.setText(address.zipcode)
    }

    /**
     * Every field but the province is trimmed, since the province comes from the picker. The
     * country code falls back to an empty string when no shop or default country is configured.
     */
    private fun formAddress() = with(binding) {
        CheckoutAddress(
            email = emailEditText.text.toString().trim(),
            street = streetEditText.text.toString().trim(),
            unit = unitEditText.text.toString().trim(),
            city = cityEditText.text.toString().trim(),
            state = provinceEditText.text.toString(),
            countryCode = BelvirexConfiguration.shop?.defaultCountry?.isoCode.orEmpty(),
            zipcode = zipEditText.text.toString().trim()
        )
    }
}
