/*
 * The flags some callers need, implemented by FeatureFlagRepository, so those callers can depend
 * on this interface.
 */
package co.belvirex.commondomain.featureflags

interface FeatureFlagRepositoryInterface {
    val isJavascriptScrollEnabled: Boolean
    fun shouldAttachLangToPhoenixQueryParams(): Boolean
}
