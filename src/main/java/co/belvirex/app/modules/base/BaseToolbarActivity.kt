/*
 * Both up paths end in onHomeClicked, which subclasses may override; returning true marks the up
 * press as handled.
 */
package co.belvirex.app.modules.base

/**
 * A screen with its own toolbar as action bar (setupToolbar shows its up arrow): up goes back.
 */
abstract class BaseToolbarActivity : BaseActivity() {

    override fun onSupportNavigateUp(): Boolean {
        onHomeClicked()
        return true
    }

    open fun onHomeClicked() {
        onBackPressedDispatcher.onBackPressed()
    }
}
