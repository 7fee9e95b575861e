/*
 * Activity that hosts the sign-in flow. From its intent it reads an account creation source, an
 * optional Storefront.Product and a sign-up flag, and it places a UserAuthenticationFragment built
 * from those values in the container. It watches the AccountViewModel loading state. Once the user
 * is Loaded, it returns RESULT_OK to its caller and closes.
 */
package co.belvirex.app.account.modules.userauthentication

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import co.belvirex.app.account.R
import co.belvirex.app.account.databinding.ActivityUserAuthenticationBinding
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commonandroid.setupToolbar
import co.belvirex.commonui.sealeds.UserLoadingState
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource

class UserAuthenticationActivity : BaseActivity() {

    private lateinit var binding: ActivityUserAuthenticationBinding

    private val viewModel: AccountViewModel by viewModels {
        viewModelFactoryProducer.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Safe casts turn a missing extra or one of another type into null instead of throwing.
        val source = intent?.getSerializableExtra("source") as? AccountCreateSource
        setupObservers()
        val sourceProduct = intent?.getSerializableExtra("product") as? Storefront.Product
        // isSignUp is false when the extra is absent. It can be null only through the intent?.
        // chain.
        setupView(source, sourceProduct, intent?.getBooleanExtra("isSignUp", false))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Handle the Up button click
            finish()
        }
        // Returns true for every item, so no menu item falls through to the base class handling.
        return true
    }

    private fun setupObservers() {
        setupObserver(
            viewModel.userLoadingStateLiveData to ::userLoadingStateObserver
        )
    }

    private fun setupView(source: AccountCreateSource?, sourceProduct: Storefront.Product?, isSignUp: Boolean?) {
        setupToolbar(binding.toolbar, co.belvirex.app.R.string.common_sign_in)
        binding.toolbar.updateToolbarItemsColor()
        val fragment = UserAuthenticationFragment.newInstance(source, sourceProduct, isSignUp)
        // replace discards any fragment already in the container. Because savedInstanceState is
        // not checked, a recreated activity also swaps in a new fragment built from the intent.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    private fun userLoadingStateObserver(userLoadingState: UserLoadingState) {
        if (userLoadingState is UserLoadingState.Loaded) {
            // The intent the activity was started with is passed back, so the caller receives its
            // own extras with the result. States other than Loaded are ignored.
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
