/*
 * Runs the sign-up screen: Compose state holds the four text fields, and a StateFlow holds
 * everything else the screen renders. Screen events arrive through invoke and are turned into
 * state updates. A sign-up click is validated first and only then passed to the account creation
 * use case. Loading and error fields are updated around that call. Init loads the terms text once,
 * in the background, and also decides whether the marketing consent switch is offered.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase
import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.AccountCreateSource

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUpViewModel @Inject constructor(
    private val createAccountAndAuthenticateUseCase: CreateAccountAndAuthenticateUseCase,
    private val validationHelper: ValidationHelperInterface,
    internal val resourceRepository: ResourceRepositoryInterface,
    @Named("Authentication") private val authScope: CoroutineScope,
    private val versionsRepository: VersionsRepositoryInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    @Named("SailthruMarketing") private val sailthruMarketingIntegration: SailthruIntegration?
) : ViewModel(), SignUpUIContract.EventHandler {

    /**
     * Set by LaunchContextReceived and forwarded unchanged to account creation; it stays null if
     * that event never arrives before sign-up.
     */
    private var product: Storefront.Product? = null
    private var source: AccountCreateSource? = null

    /**
     * The only writer of screen state; every change goes through update so concurrent copies don't
     * overwrite one another.
     */
    private val _state = MutableStateFlow(SignUpUIContract.SignUpUIState())
    val uiState: StateFlow<SignUpUIContract.SignUpUIState> = _state.asStateFlow()

    /**
     * The fetch is asynchronous, so the screen first renders the default state and gains terms and
     * consent afterwards.
     */
    init {
        viewModelScope.launch {
            val termsAndConditions = buildTermsAndConditions()
            _state.update {
                // The switch is offered, starting checked, only when terms text exists, Sailthru
                // marketing is enabled in preferences and the integration has opt-in lists. A null
                // integration makes optInLists null, which counts as empty and hides the switch.
                it.copy(
                    termsAndConditions = termsAndConditions,
                    marketingConsentState = if (termsAndConditions.isNullOrEmpty() || !preferencesHelper.isSailthruMarketingEnabled() || sailthruMarketingIntegration?.optInLists.isNullOrEmpty().orFalse()) {
                        null
                    } else {
                        SignUpUIContract.MarketingConsentState(true)
                    }
                )
            }
        }
    }

    /**
     * Can be prefilled from the launch context before the user types.
     */
    var email by mutableStateOf(TextFieldValue(""))

    var firstName by mutableStateOf(TextFieldValue(""))

    var lastName by mutableStateOf(TextFieldValue(""))

    var password by mutableStateOf(TextFieldValue(""))

    /**
     * takeUnless turns an empty title or URL into null, so an empty value is treated the same as a
     * missing one. The three values fill the placeholders of the terms string in the order shop
     * name, privacy URL, terms URL.
     */
    private suspend fun buildTermsAndConditions(): String? {
        val versions = versionsRepository.fetch()
        return safeLet(
            belvirexConfiguration.app?.title?.takeUnless { it.isEmpty() },
            versions?.listing?.privacyURL?.takeUnless { it.isEmpty() },
            versions?.listing?.termsOfServiceURL?.takeUnless { it.isEmpty() }
        ) { shopName, privacyUrl, termsUrl ->
            resourceRepository.getString(
                R.string.account_terms_and_conditions,
                shopName,
                privacyUrl,
                termsUrl
            )
        }
    }

    /**
     * A missing marketing consent flag on a click is sent on as false, so a hidden switch never
     * grants consent.
     */
    override fun invoke(event: SignUpUIContract.Event) = when (event) {
        is SignUpUIContract.Event.ErrorDialogDismissed -> _state.update { it.copy(errorMessage = null) }
        is SignUpUIContract.Event.KeyboardHidden -> _state.update { it.copy(showFieldErrors = false) }
        is SignUpUIContract.Event.SignUpClicked -> onSignupClicked(
            event.firstName,
            event.lastName,
            event.email,
            event.password,
            event.consentedForMarketing.orFalse()
        )
        is SignUpUIContract.Event.LaunchContextReceived -> setLaunchContext(event.product, event.source, event.email)
        is SignUpUIContract.Event.MarketingSwitchToggled -> _state.update {
            // When no consent state exists, the safe call keeps it null, so a toggle event on a
            // hidden switch changes nothing.
            it.copy(
                marketingConsentState = it.marketingConsentState?.copy(
                    checked = !it.marketingConsentState.checked
                )
            )
        }
    }

    private fun setLaunchContext(
        product: Storefront.Product?,
        source: AccountCreateSource?,
        email: String? = null
    ) {
        this.product = product
        this.source = source
        // Product and source are overwritten even with null, but the email field is replaced only
        // when an email was supplied.
        email?.let { this.email = TextFieldValue(it) }
    }

    private fun onSignupClicked(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        consentedForMarketing: Boolean,
    ) {
        // Set before validation so field errors become visible; a KeyboardHidden event clears the
        // flag again.
        _state.update { it.copy(showFieldErrors = true) }
        val errorMessage = errorMessageForInvalidFields(email, password, firstName, lastName)
        // Invalid input shows a dialog and no account request is made.
        if (errorMessage != null) {
            _state.update { it.copy(errorMessage = errorMessage) }
            return
        }

        createUser(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            source = source,
            sourceProduct = product,
            consentedForMarketing = consentedForMarketing
        )
    }

    private fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource?,
        sourceProduct: Storefront.Product?,
        consentedForMarketing: Boolean
    ) = processAuthPageAction {
        createAccountAndAuthenticateUseCase(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            source = source,
            sourceProduct = sourceProduct,
            consentedForMarketing = consentedForMarketing
        )
    }

    /**
     * isLoading is set synchronously, before the coroutine starts, so the screen reflects loading
     * at once.
     */
    private fun processAuthPageAction(callback: suspend () -> Unit) {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // The callback runs in the auth scope's context, while the view model coroutine
                // waits for it to finish.
                withContext(authScope.coroutineContext) {
                    callback.invoke()
                }
            } catch (exception: Exception) {
                // Both catch and finally clear isLoading; finally also covers the success path,
                // where no error is set.
                _state.update { it.copy(isLoading = false, errorMessage = exception.messageForException()) }
            } finally {
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * A UserException prefers its message text, then its resource id, then the default message;
     * any other exception shows the default message.
     */
    private fun Exception.messageForException(): String = when (this) {
        is UserException -> this.message ?: resourceRepository.getString(
            this.messageRes ?: R.string.common_error_message_default
        )
        else -> resourceRepository.getString(R.string.common_error_message_default)
    }

    private fun errorMessageForInvalidFields(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
    ): String? {
        // The helper returns a string resource id for the first problem it finds, or null when all
        // fields pass.
        return validationHelper.validateUserFields(email, password, firstName, lastName)
            ?.let { messageId -> resourceRepository.getString(messageId) }
    }
}
