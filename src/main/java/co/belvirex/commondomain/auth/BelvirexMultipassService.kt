package co.belvirex.commondomain.auth

/**
 * The Retrofit service of the Belvirex multipass endpoint.
 */
interface BelvirexMultipassService
