package co.belvirex.utilities.annotations

/**
 * Marks a class or member whose name must survive shrinking, because it is looked up by name
 * (for example a dynamic feature's entry point).
 */
@Retention(AnnotationRetention.BINARY)
annotation class DoNotRename
