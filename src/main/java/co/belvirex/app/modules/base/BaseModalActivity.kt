/*
 * Modal screens call setupModalToolbar once their toolbar exists. The navigation listener calls
 * onBackPressed, so tapping the up arrow closes the screen the same way back does.
 */
package co.belvirex.app.modules.base

import androidx.appcompat.widget.Toolbar

/**
 * A screen shown over the one that opened it; its subclasses animate it in and out.
 */
abstract class BaseModalActivity : BaseActivity() {

    /** [toolbar] as the action bar, whose home button closes the screen. */
    fun setupModalToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
