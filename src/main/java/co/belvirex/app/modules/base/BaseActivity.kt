/*
 * Shared base for app activities. It adds the custom font style to the theme, colours the status
 * bar from the merchant configuration, hides the keyboard on pause, and offers a loading dialog,
 * an error dialog that closes the screen, view-model lookup, and a login flow.
 * launchLoginActivityForResult starts the authentication screen through a launcher registered at
 * construction. The result goes to onUserLoginSuccess, which does nothing by default, or to
 * onUserLoginFailed, which finishes by default; subclasses override these.
 */
package co.belvirex.app.modules.base

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dialogs.LoadingDialog
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface
import co.belvirex.commonandroid.isDark
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.extensions.activity.hideKeyboard
import co.belvirex.commondomain.utils.LogHelper

import com.belvirex.tracker.events.AccountCreateSource

abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null
    /**
     * Read from the application singleton during construction, so the application instance must
     * exist before any activity is created.
     */
    @JvmField protected val appStartUpRepository: AppStartUpRepositoryInterface = BelvirexBaseApplication.instance.appStartUpRepository

    // user auth activity result
    private val loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        // Any result other than RESULT_OK, including the user backing out, is treated as a failed
        // login.
        if (it.resultCode == RESULT_OK) {
            onUserLoginSuccess()
        } else {
            onUserLoginFailed()
        }
    }

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // force=true lets the font style override matching attributes of the activity theme; it is
        // applied on every getTheme call.
        theme.applyStyle(R.style.CustomFontFamilyTheme, true)
        return theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    open fun onUserLoginSuccess() {

    }

    open fun onUserLoginFailed() {
        finish()
    }

    fun showLoadingDialog(cancellable: Boolean = false, cancelCallback: ((Boolean) -> Unit)? = null) {
        // Any dialog still showing is dismissed before a new one is created, so repeated calls
        // never stack dialogs.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog.show(this, null, isCancelable = cancellable, listener = cancelCallback)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun showErrorAndDismissObserver(@StringRes errorRes: Int) {
        // finish() runs from the dialog's callback, so the screen closes only after the user
        // responds to the error.
        DialogHelper.showErrorDialog(this, errorRes) { finish() }
    }

    private fun setupStatusBar() {
        // Only when a merchant primary colour is configured and converts to a colour; otherwise
        // the status bar keeps the theme default.
        BelvirexConfiguration.app?.settings?.themeOptions?.merchantThemePrimary?.getAsColor()?.let { statusBarColor ->
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setStatusBarColor(statusBarColor)
                // A dark bar gets 0, which clears the light-status flag and keeps light icons; a
                // light bar gets dark icons for contrast.
                decorView.systemUiVisibility = if (isDark(statusBarColor)) {
                    0
                } else {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

    /**
     * Open so a subclass can return a different repository; the base version returns the field set
     * at construction.
     */
    open fun getAppStartUpRepository() = appStartUpRepository

    /** The view model of type [T] kept by [owner], made on first use. */
    inline fun <reified T : ViewModel> createViewModel(owner: ViewModelStoreOwner = this): T =
        ViewModelProvider(owner)[T::class.java]

    fun launchLoginActivityForResult() {
        try {
            val intent = UserAuthenticationNavigator.getIntent(packageName = packageName, source = AccountCreateSource.account_page)
            loginActivityResult.launch(intent)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), e.message, e)
        }
    }
}
