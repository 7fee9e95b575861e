package co.belvirex.app.utils.dataSources.auth

import co.belvirex.commondomain.commerce.UserToken

/**
 * Signs the store's web pages in after an app sign-in.
 */
interface BelvirexMultipassDataSourceInterface {
    /** The URL that signs the web session in, or null when there is none to load. */
    suspend fun authenticate(email: String, token: UserToken): String?
}

/**
 * This code holds no multipass hand-off of the platform's (its BelvirexMultipassService has no
 * calls), so the data source it gives has no URL to load and sign-in ends when the customer is loaded.
 */
object BelvirexMultipassDataSourceFactory {

    private object NoMultipassDataSource : BelvirexMultipassDataSourceInterface {
        override suspend fun authenticate(email: String, token: UserToken): String? = null
    }

    fun getDataSource(): BelvirexMultipassDataSourceInterface = NoMultipassDataSource
}
