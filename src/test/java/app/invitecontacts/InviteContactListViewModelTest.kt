package app.invitecontacts

import android.Manifest.permission.READ_CONTACTS
import android.app.Application
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.utils.SchedulersProvider
import app.studio.SignInGraph
import backend.BackendServer
import com.cyvator.api.entities.response.CreateProspectResponse
import com.cyvator.core.ContactsPhoneReader
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboCursor
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The invite list as the contact list screen drives it: the phone's contacts read through
 * ContactsContract (grouped by letter, searched by name or number, numbers of other regions left
 * out), a contact's invite handed on, and the friend sent to the backend stand-in as a prospect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteContactListViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val errors = CopyOnWriteArrayList<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == android.util.Log.ERROR) errors += message
        }
    }

    /** The backend's answers to the prospects the view model sends, as its own chain receives them. */
    private val answers = CopyOnWriteArrayList<CreateProspectResponse>()

    @Before
    fun start() {
        System.setProperty("cyvator.api.url", BackendServer.start(0))
        Timber.plant(tree)
        RxJavaPlugins.setOnSingleSubscribe { _, observer ->
            @Suppress("UNCHECKED_CAST") val next = observer as SingleObserver<Any>
            object : SingleObserver<Any> by next {
                override fun onSuccess(value: Any) {
                    if (value is CreateProspectResponse) answers += value
                    next.onSuccess(value)
                }
            }
        }
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        Timber.uproot(tree)
        BackendServer.stop()
        System.clearProperty("cyvator.api.url")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theContactsAreListedByLetterSearchedAndAnInvitedFriendBecomesAProspect() {
        shadowOf(app).grantPermissions(READ_CONTACTS)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
        val graph = SignInGraph(app)
        val schedulers = object : SchedulersProvider() {
            override fun ioScheduler() = Schedulers.trampoline()
            override fun mainThreadScheduler() = Schedulers.trampoline()
        }
        val viewModel = InviteContactListViewModel(ContactsPhoneReader(), schedulers, graph.referralService, graph.analyticsTracker)

        val results = mutableListOf<Pair<Boolean, List<Any>>>()
        viewModel.searchResults.observeForever { results += it }
        fun search(query: String?): List<Any?> {
            val count = results.size
            // The phone's address book, as each query reads it.
            shadowOf(app.contentResolver).setCursor(Phone.CONTENT_URI, RoboCursor().apply {
                setColumnNames(listOf(Phone.DISPLAY_NAME, Phone.NUMBER))
                setResults(arrayOf(
                    arrayOf("Ann Marie Lee", "(212) 555-0100"),
                    arrayOf("Amy", "+33 1 42 68 53 00"),
                    arrayOf("Bob Stone", "02 9374 4000"),
                    arrayOf("bea", "555"),
                ))
            })
            viewModel.doSearch(app.contentResolver, query, fragment)
            waitFor { results.size > count }
            return results.last().second.map { (it as? ContactItem)?.contactFullName ?: it }
        }

        // Only numbers valid in the US, Canada, Australia, New Zealand or Britain are listed.
        assertEquals(listOf("A", "Ann Marie Lee", "B", "Bob Stone"), search(null))
        assertEquals(false, results.last().first)
        val ann = results.last().second[1] as ContactItem
        assertEquals(listOf("Ann", "Marie Lee", "+1 212-555-0100"), listOf(ann.firstName, ann.lastName, ann.contactPhoneNumber))
        // A search matches the start of a name or any part of a number, without letter headers.
        assertEquals(listOf("Bob Stone"), search("bo"))
        assertEquals(true, results.last().first)
        assertEquals(listOf("Ann Marie Lee"), search("555"))

        // The invite hands the contact to the screen, which texts it and records the prospect.
        val invited = mutableListOf<ContactItem>()
        viewModel.prospectCreated.observeForever { invited += it }
        viewModel.onContactSelected(ann)
        waitFor { invited.isNotEmpty() }
        assertEquals(listOf(ann), invited)
        viewModel.createProspect(ann)
        waitFor { answers.isNotEmpty() }
        assertEquals(setOf(CreateProspectResponse(true, "")), answers.toSet())
        assertEquals(emptyList<String>(), errors)

        // Without the backend the failure is only logged.
        BackendServer.stop()
        viewModel.createProspect(ann)
        waitFor { errors.isNotEmpty() }
        assertEquals(1, errors.count { it.startsWith("Error creating prospect") })
    }
}
