/*
 * Backs the sign-in and sign-up screen: it keeps the typed email and password, validates them
 * through the validation helper, and runs login through the authentication use case. Outcomes go
 * back to the view as LiveData and single events for loading, error dialogs, the forgot-password
 * dialog and mode switching. The init block registers an observer on the repository's user loading
 * state, and onCleared removes it. Whenever the user is logged in, that observer waits for pending
 * authScope work and then clears the credential fields.
 */
package co.belvirex.app.account.modules

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.account.utils.enums.AuthenticationErrorsType
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.poko.AuthenticationDialogData
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase
import co.belvirex.app.utils.helpers.SingleLiveEvent
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commonui.sealeds.UserLoadingState
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * authScope supplies the coroutine context for login work, so onAuthentication can find that work
 * among its job's children and wait for it.
 */
class AccountViewModel @Inject constructor(
    private val validationHelper: ValidationHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    private val authenticateUserUseCase: AuthenticateUserUseCase,
    @Named("Authentication") private val authScope: CoroutineScope
) : ViewModel() {

    /**
     * These hold only what onEmailChanged and onPasswordChanged last received. They are read only
     * by onSwapClicked, which carries them into the other mode.
     */
    var authEmail: String? = null
    var authPassword: String? = null

    val hideKeyboardSingleEvent = SingleLiveEvent<Unit>()

    val showSwapActionViewLiveEvent = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = SingleLiveEvent<AuthenticationDialogData>()

    val isSignUpLiveData = MutableLiveData<Boolean>()

    val appLogoLiveData = MutableLiveData<String>()

    val emailSentDialogLiveEvent = SingleLiveEvent<AuthenticationDialogData>()

    val showForgotPasswordSingleEvent = SingleLiveEvent<ForgotPasswordDialogData>()

    /**
     * Set to the current credentials on each swap and to a pair of nulls after authentication; the
     * LiveData itself is never set to null.
     */
    val emailAndPasswordLiveData = MutableLiveData<Pair<String?, String?>>()

    val authenticationUrlLiveData = userRepository.authenticationUrlReceivedLiveEvent

    /**
     * Forwards every repository value unchanged through setValue, so the view sees the same states
     * as the observer below.
     */
    val userLoadingStateLiveData = MediatorLiveData<UserLoadingState>().apply { addSource(userRepository.userLoadingStateLiveData, ::setValue) }

    /**
     * Ignores the emitted state and checks isUserLoggedIn on each emission, so any later state
     * change while logged in triggers clearing again.
     */
    private val onAuthenticationObserver = Observer<UserLoadingState> { _ ->
        if (userRepository.isUserLoggedIn) {
            onAuthentication()
        }
    }

    init {
        // observeForever has no lifecycle owner, so the matching removeObserver in onCleared is
        // the only thing that detaches it.
        userRepository.userLoadingStateLiveData.observeForever(onAuthenticationObserver)
        loadingLiveData.postValue(false)
        errorLiveData.postValue(null)
        belvirexConfiguration.app?.mainLogo?.let {
            appLogoLiveData.postValue(it)
        }
    }

    fun onCreated() {
        errorLiveData.postValue(null)
    }

    fun onUserAuthenticationCreated(showSignUp: Boolean? = false) {
        // A null argument becomes false through orFalse, so the screen starts in sign-in mode.
        isSignUpLiveData.value = showSignUp.orFalse()
        showSwapActionViewLiveEvent.postValue(belvirexConfiguration.isAccountCreationEnabled)
    }

    fun onEmailChanged(email: String) {
        authEmail = email
    }

    fun onPasswordChanged(password: String) {
        authPassword = password
    }

    fun onSwapClicked() {
        // Toggles the current value, and null counts as false, so the first swap from an unset
        // state gives true.
        isSignUpLiveData.postValue(!isSignUpLiveData.value.orFalse())
        emailAndPasswordLiveData.value = authEmail to authPassword
    }

    fun onForgotPasswordClicked() {
        // The dialog's positive action calls back into onSendResetPasswordLinkClicked with
        // whatever email the user enters there.
        val data = ForgotPasswordDialogData(
            message = getForgotPasswordMessage(),
            backgroundUrl = belvirexConfiguration.themeOptions?.forgotPasswordBackground,
            positiveMessage = resourceRepository.getString(R.string.account_send_reset_password_link),
            placeholderText = resourceRepository.getString(R.string.common_email),
            placeholderDrawable = co.belvirex.app.account.R.drawable.ic_lock_circle_open,
            positiveAction = { email -> onSendResetPasswordLinkClicked(email) },
            hasCenteredText = true,
        )
        showForgotPasswordSingleEvent.postValue(data)
    }

    fun onLoginClicked(
        email: String,
        password: String,
        source: AccountCreateSource?,
    ) {
        hideKeyboardSingleEvent.call()
        // An invalid field has already posted its error dialog inside isValidFields, so loading
        // never starts.
        if (!isValidLoginFields(email, password)) return

        logInUser(email, password, source)
    }

    private fun onSendResetPasswordLinkClicked(email: String) {
        hideKeyboardSingleEvent.call()
        if (!isValidEmail(email)) return

        showLoading()

        // Runs in viewModelScope rather than authScope, so onAuthentication does not wait on a
        // reset request.
        viewModelScope.launch {
            try {
                userRepository.resetUserPassword(email)
                emailSentDialogLiveEvent.value =
                    AuthenticationDialogData.GeneralDialogData(
                        title = R.string.common_email,
                        description = R.string.account_reset_password_email_sended,
                    )
            } catch (e: Exception) {
                failure(e, AuthenticationErrorsType.CHANGE_PASSWORD)
            }
            // Reached after both success and a caught exception, so the spinner is cleared either
            // way.
            hideLoading()
        }
    }

    private fun isValidLoginFields(
        email: String,
        password: String,
    ): Boolean =
        isValidFields(AuthenticationErrorsType.SIGN_IN) { validationHelper.validateUserFields(email, password) }

    /**
     * validationAction returns null when the fields are valid, or a string resource id describing
     * the problem. A non-null id posts a GeneralDialogData titled by errorType and makes this
     * return false.
     */
    private fun isValidFields(
        errorType: AuthenticationErrorsType,
        validationAction: () -> Int?,
    ): Boolean {
        val errorCode = validationAction.invoke()
        errorCode?.let {
            errorLiveData.postValue(getAuthenticationErrors(errorType, it))
        }
        return errorCode == null
    }

    /**
     * Uses the single-argument validateUserFields, so only the email is checked and errors carry
     * the change-password title.
     */
    private fun isValidEmail(email: String?) =
        isValidFields(AuthenticationErrorsType.CHANGE_PASSWORD) { validationHelper.validateUserFields(email) }

    private fun processAuthPageAction(
        errorsType: AuthenticationErrorsType,
        block: suspend () -> Unit,
    ) {
        showLoading()
        viewModelScope.launch {
            try {
                // Running the block in authScope's context makes it a child of that scope's job,
                // which is what onAuthentication joins before clearing fields.
                withContext(authScope.coroutineContext) {
                    block.invoke()
                }
            } catch (e: Exception) {
                failure(e, errorsType)
            } finally {
                // finally hides loading on success, on a caught failure, and on cancellation.
                hideLoading()
            }
        }
    }

    private fun logInUser(email: String, password: String, source: AccountCreateSource? = null) {
        processAuthPageAction(AuthenticationErrorsType.SIGN_IN) {
            authenticateUserUseCase.invoke(
                email = email,
                password = password,
                source = source,
            )
        }
    }

    private fun onAuthentication() {
        viewModelScope.launch {
            // Wait for pending authentication work before clearing the fields
            authScope.coroutineContext.job.children.forEach {
                it.join()
            }
            clearAuthFields()
        }
    }

    private fun failure(exception: Exception, errorType: AuthenticationErrorsType) {
        // A UserException with a message becomes an ApiErrorDialogData showing that raw text.
        // Without a message, it uses messageRes or the default string. Any other exception gets
        // the default string.
        errorLiveData.value = when (exception) {
            is UserException -> {
                exception.message?.let {
                    getAuthenticationErrors(errorType, it)
                } ?: getAuthenticationErrors(
                    errorType,
                    exception.messageRes ?: R.string.common_error_message_default
                )
            }
            else -> getAuthenticationErrors(errorType, R.string.common_error_message_default)
        }
    }

    /**
     * The when has no else branch, so adding an entry to AuthenticationErrorsType will not compile
     * until it gets a title here.
     */
    private fun getErrorTitle(
        authenticationErrorsType: AuthenticationErrorsType,
    ): Int =
        when (authenticationErrorsType) {
            AuthenticationErrorsType.SIGN_UP -> R.string.account_creation
            AuthenticationErrorsType.SIGN_IN -> R.string.account_error_message_login
            AuthenticationErrorsType.CHANGE_PASSWORD -> R.string.account_change_password_error
        }

    /**
     * Resource-id overload, which yields a GeneralDialogData; the String overload below yields an
     * ApiErrorDialogData instead.
     */
    private fun getAuthenticationErrors(
        authenticationErrorsType: AuthenticationErrorsType,
        @StringRes message: Int,
    ): AuthenticationDialogData.GeneralDialogData = AuthenticationDialogData.GeneralDialogData(
        title = getErrorTitle(
            authenticationErrorsType = authenticationErrorsType
        ),
        description = message
    )

    private fun getAuthenticationErrors(
        authenticationErrorsType: AuthenticationErrorsType,
        message: String,
    ): AuthenticationDialogData.ApiErrorDialogData = AuthenticationDialogData.ApiErrorDialogData(
        title = getErrorTitle(
            authenticationErrorsType = authenticationErrorsType
        ),
        description = message
    )

    private fun hideLoading() {
        loadingLiveData.postValue(false)
    }

    private fun showLoading() {
        loadingLiveData.postValue(true)
    }

    /**
     * A configured message that is null, empty or only whitespace, such as "  ", falls back to the
     * bundled dialog message.
     */
    private fun getForgotPasswordMessage() =
        belvirexConfiguration.themeOptions?.forgotPasswordMessage?.let {
            if (it.isNotBlank()) it else null
        } ?: resourceRepository.getString(R.string.account_forgot_password_dialog_message)

    private fun clearAuthFields() {
        // Emits a pair of nulls so observers can empty their inputs; authEmail and authPassword
        // themselves are left unchanged.
        emailAndPasswordLiveData.value = null to null
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the forever observer registered in init; without this the repository's LiveData
        // would keep this ViewModel reachable.
        userRepository.userLoadingStateLiveData.removeObserver(onAuthenticationObserver)
    }
}
