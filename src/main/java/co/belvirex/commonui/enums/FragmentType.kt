/*
 * Reordering these constants changes their ordinal values, with DEFAULT at 0 and SMS_OPTIN at 7.
 */
package co.belvirex.commonui.enums

/**
 * The kind of top-level fragment a menu destination opens; DEFAULT for destinations without their own.
 */
enum class FragmentType {
    DEFAULT,
    ACCOUNT,
    CART,
    COLLECTIONS,
    DASHBOARD,
    REFERRAL,
    SEARCH,
    SMS_OPTIN
}
