package co.belvirex.app.modules.base

/**
 * A screen shown over the one that opened it; its subclasses animate it in and out.
 */
abstract class BaseModalActivity : BaseActivity()
