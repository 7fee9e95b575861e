/*
 * Loads an authentication URL in a hidden web view and closes once the page finishes. onCreate
 * reads the "url" extra as a String and finishes at once if it is absent or not a String.
 * setupWebView installs a client whose onPageFinished notifies UserRepository and then finishes.
 * It then starts the load and moves the task to the back.
 */
package co.belvirex.app.modules.backgroundwebview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import co.belvirex.app.databinding.ActivityBackgroundWebviewBinding
import co.belvirex.app.utils.repositories.user.UserRepository

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks

class BackgroundWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBackgroundWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (intent.getSerializableExtra("url") as? String)?.let(::setupWebView) ?: finish()
    }

    private fun setupWebView(authUrl: String) {
        binding.backgroundWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The repository is told before finish(), so its follow-up runs even though the
                // activity is closing.
                UserRepository.authenticationUrlFinishedLoading()
                finish()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The Embrace hook is called before the superclass so the SDK records the page
                // start.
                WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon)
                super.onPageStarted(view, url, favicon)
            }
        }
        binding.backgroundWebview.loadUrl(authUrl)
        // true moves the whole task back even when this is not its root activity, keeping the load
        // out of view.
        moveTaskToBack(true)
    }
}
