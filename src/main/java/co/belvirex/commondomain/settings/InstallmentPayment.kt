package co.belvirex.commondomain.settings

/**
 * Parsed from the app settings; no code reads its fields yet.
 */
class InstallmentPayment
