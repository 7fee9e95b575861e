package co.belvirex.commondomain.themeoptions

/**
 * Parsed from the theme options; no code reads its fields yet.
 */
class DisplayName
