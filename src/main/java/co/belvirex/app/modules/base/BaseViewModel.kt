/*
 * Base view model exposing a loading flag and four error channels that screens observe. Every
 * setter uses postValue, so it may be called from any thread; observers receive the value later on
 * the main thread. onBackPressed acts only when the app was opened from a push notification. It
 * then opens the main screen, finishes the activity, and clears the flag.
 */
package co.belvirex.app.modules.base

import android.app.Activity

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.belvirex.app.R
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.navigation.MainNavigator

import java.util.HashMap

open class BaseViewModel : ViewModel() {

    /**
     * Plain LiveData keeps its last value, so an observer attached later still sees whether
     * loading is in progress.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val showGenericErrorLiveEvent = SingleLiveEvent<Int>()
    val showErrorLiveEvent = SingleLiveEvent<String>()
    val showErrorResLiveEvent = SingleLiveEvent<Int>()
    val showErrorAndDismissLiveEvent = SingleLiveEvent<Int>()

    open fun showLoading() {
        loadingLiveData.postValue(true)
    }

    protected open fun hideLoading() {
        loadingLiveData.postValue(false)
    }

    protected fun showGenericError() {
        showGenericErrorLiveEvent.postValue(R.string.common_something_went_wrong)
    }

    protected fun showErrorAndDismiss(@StringRes errorRes: Int) {
        showErrorAndDismissLiveEvent.postValue(errorRes)
    }

    protected fun showError(errorMessage: String) {
        showErrorLiveEvent.postValue(errorMessage)
    }

    protected fun showError(@StringRes errorRes: Int) {
        showErrorResLiveEvent.postValue(errorRes)
    }

    protected fun isOpenedFromPushNotification(): Boolean {
        return PreferencesHelper.getInstance().isLaunchedFromPushNotification
    }

    open fun onBackPressed(activity: Activity) {
        if (isOpenedFromPushNotification()) {
            // An empty map opens the main screen without extra parameters.
            MainNavigator.openMainActivity(activity, HashMap())
            activity.finish()
            // The flag is cleared after rerouting, so only the first back press after a
            // notification launch goes to the main screen.
            PreferencesHelper.getInstance().isLaunchedFromPushNotification = false
        }
    }
}
