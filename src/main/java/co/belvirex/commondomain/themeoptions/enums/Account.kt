/*
 * Maps a lowercase text setting onto one of three account modes, falling back to OPTIONAL for
 * null, unknown or differently cased values.
 */
package co.belvirex.commondomain.themeoptions.enums

enum class Account {

    //region Public Entries
    OPTIONAL,
    DISABLED,
    REQUIRED;
    //endregion

    companion object {

        //region Public Methods
        fun getAccount(value: String?): Account {
            return when (value) {
                "required" -> REQUIRED
                "optional" -> OPTIONAL
                "disabled" -> DISABLED
                else -> OPTIONAL
            }
        }
        //endregion
    }
}
