/*
 * Hosts Compose content in a ComposeView inside a freshly set-up activity and reads it through its
 * semantics tree. After construction, nodes, texts and node search the merged tree. click runs a
 * node's click action directly and then advances the main looper, so recomposition has happened
 * before the caller reads again.
 */
package co.belvirex.commonuicompose

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hosts Compose content in a ComposeView of an activity and reads it through its semantics. */
class ComposeHost(content: @Composable () -> Unit) {
    /**
     * Set once in init, after the first idle, so every later read sees composed content.
     */
    private val root: ViewRootForTest

    init {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Animations off, as a user may set them: spinners then hold still instead of asking for
        // frames while the looper idles.
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        activity.setContentView(ComposeView(activity).apply { setContent(content) })
        idle()
        // The first view depth-first that implements ViewRootForTest; !! fails the host if there
        // is none.
        root = findRoot(activity.window.decorView)!!
    }

    /**
     * The merged tree puts a child's text on its clickable parent, so clicking by text reaches the
     * clickable node.
     */
    fun nodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    fun texts(): List<String> =
        nodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    /**
     * Matches the full text exactly and takes the first such node; it throws
     * NoSuchElementException if there is none.
     */
    fun node(text: String): SemanticsNode = nodes().first { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }

    fun click(node: SemanticsNode) {
        // Runs the OnClick action without a touch event; it throws if the node has no click
        // action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun click(text: String) = click(node(text))

    /**
     * Five steps of 100 ms move the looper clock 500 ms in all, running everything due on the way.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Searches depth-first in child order and stops at the first match.
     */
    private fun findRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }
}
