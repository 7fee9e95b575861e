/*
 * Hosts the cart screen. On creation it inflates the layout, sets the toolbar and places a
 * CartFragment built from the launching intent's extras. If app start-up has not finished
 * initializing, it closes at once instead. A new intent sent to the running activity rebuilds the
 * fragment from that intent's extras.
 */
package co.belvirex.app.cart.modules.cart

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ActivityCartBinding
import co.belvirex.app.modules.base.BaseActivity
import com.belvirex.tracker.events.CartViewSource

internal class CartActivity : BaseActivity() {

    private lateinit var binding: ActivityCartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this fails the activity finishes without inflating, so binding stays unset.
        if (getAppStartUpRepository().isInitialized()) {
            binding = ActivityCartBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupView(intent)

            setSupportActionBar(binding.toolbar)
        } else {
            finish()
        }
    }

    override fun onNewIntent(localIntent: Intent) {
        super.onNewIntent(localIntent)
        setupView(localIntent ?: intent)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so all menu events are treated as handled, not only home.
        return true
    }

    private fun setupView(currentIntent: Intent) {
        // Each extra is optional, and a missing one reaches the fragment as null.
        val viewSource = currentIntent.extras?.getSerializable("Cart View Source") as CartViewSource?
        val viewSourceId = currentIntent.extras?.getString("Cart View Source Id")
        val viewSourceTitle = currentIntent.extras?.getString("Cart View Source Title")

        val fragment = CartFragment.newInstance(viewSource, viewSourceId, viewSourceTitle)

        // Replace swaps out any earlier fragment in the container, so repeated intents leave only
        // one.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

}
