package co.belvirex.app.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.standins.PlatformServer

import com.belvirex.tracker.events.AccountCreateSource
import com.sun.net.httpserver.HttpServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in, sign-up and forgot password on the authentication screen, against the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private lateinit var server: HttpServer
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = PlatformServer.start()
        idleUntil { BelvirexBaseApplication.instance.appStartUpRepository.isInitialized() }
        UserRepository.clear()
    }

    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        idle()
        server.stop(0)
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            idle()
        }
    }

    private fun openAuthentication(isSignUp: Boolean = false): Activity {
        idle()
        val application = RuntimeEnvironment.getApplication()
        val intent = UserAuthenticationNavigator.getIntent(application.packageName, AccountCreateSource.account_page, isSignUp = isSignUp)
        return Robolectric.buildActivity(UserAuthenticationActivity::class.java, intent).also { activities += it }.setup().get().also { idle() }
    }

    private fun Activity.signIn(email: String, password: String) {
        findViewById<TextView>(R.id.emailAddressEditText)!!.text = email
        findViewById<TextView>(R.id.passwordEditText)!!.text = password
        findViewById<View>(R.id.loginButton)!!.performClick()
    }

    private fun shownDialogText(): String {
        val dialog = ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog
        return listOfNotNull(dialog?.findViewById<TextView>(android.R.id.message)?.text).joinToString()
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semanticsNodes(it) }

    private fun Activity.composeNodes(): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = when {
            view is RootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(window.decorView).flatMap { semanticsNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    @Test
    fun signingInWithTheRightPasswordReturnsOk() {
        val activity = openAuthentication()

        activity.signIn("jane.doe@example.com", "correct-horse-7")
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(UserRepository.isUserLoggedIn)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStays() {
        val activity = openAuthentication()

        activity.signIn("jane.doe@example.com", "wrong-horse")
        idleUntil { shownDialogText().isNotEmpty() }

        assertEquals("Incorrect email or password.", shownDialogText())
        assertFalse(activity.isFinishing)
        assertFalse(UserRepository.isUserLoggedIn)
    }

    @Test
    fun anInvalidEmailIsNotSent() {
        val activity = openAuthentication()

        activity.signIn("jane.doe", "correct-horse-7")
        idle()

        assertEquals("Please enter a valid email address.", shownDialogText())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun forgotPasswordForAnUnknownEmailShowsTheError() {
        val activity = openAuthentication()

        activity.findViewById<View>(R.id.textViewChangePassword)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(co.belvirex.commonui.R.id.input)!!.text = "nobody@example.com"
        dialog.findViewById<View>(co.belvirex.commonui.R.id.positiveButton)!!.performClick()
        idleUntil { shownDialogText().isNotEmpty() }

        assertEquals("Incorrect email or password.", shownDialogText())
    }

    @Test
    fun signingUpCreatesTheCustomerAndSignsIn() {
        val activity = openAuthentication(isSignUp = true)
        idleUntil { activity.composeNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }

        val fields = activity.composeNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        listOf("Ada", "Lovelace", "ada@example.com", "analytical-9").zip(fields).forEach { (text, field) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        idle()
        activity.composeNodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                semanticsNodes(it).any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Create account" } == true }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ada@example.com", UserRepository.userEmail)
    }
}
