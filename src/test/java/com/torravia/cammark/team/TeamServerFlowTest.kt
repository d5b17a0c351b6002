/*
 * Runs the team calls against a local HttpServer that is started before each test and stopped
 * after it. Its base URL goes into the "app.server" system property before AppContext.init. Each
 * test logs in through the pay API taken from the Hilt entry point, and the server keeps that
 * user's join across requests within the test. View-model results arrive asynchronously and are
 * read through await.
 */
package com.torravia.cammark.team

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.ad.AdInfo
import app.common.RequestException
import app.common.Resource
import app.common.launchSafelyWithHandler
import app.common2.BaseApplication
import app.context.AppContext
import app.di.EntryPointResolver
import app.log.AppParams
import com.sun.net.httpserver.HttpServer
import com.torravia.cammark.network.entity.ShareInfo
import com.torravia.cammark.network.request.DebugCredentials
import com.torravia.cammark.network.request.JoinTeamRequest
import com.torravia.cammark.network.request.LoginRequest
import com.torravia.cammark.team.invite.InviteViewModel
import entrypoint.PayEntryPoint
import invite.FetchInviteCodeLambda
import invite.InviteStateUpdater
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.URL
import java.util.Base64

/** Teams through the app's server client against the stand-in server: join, list, invite code, photos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TeamServerFlowTest.TestApp::class)
class TeamServerFlowTest {

    class TestApp : BaseApplication()

    /**
     * Passed to AppContext.init with an empty token, a fixed app name and no extra headers.
     */
    private object NoAds : AdInfo {
        override fun getToken() = ""
        override fun getAppName() = "test"
        override fun getHeaders() = linkedMapOf<String, String>()
    }

    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = StubServer.start()
        System.setProperty("app.server", StubServer.baseUrl(server))
        AppContext.init(RuntimeEnvironment.getApplication(), AppParams(""), false, NoAds)
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("app.server")
    }

    /**
     * Polls every 10 ms for up to 10 seconds. Each round first runs pending main-looper work, then
     * returns the probe's first non-null value. Past the deadline, check throws
     * IllegalStateException with "no answer". The probe always runs at least once.
     */
    private fun <T : Any> await(probe: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "no answer" }
            Thread.sleep(10)
        }
    }

    private fun fetchInviteCode(): Resource<*> {
        val viewModel = InviteViewModel()
        // The updater writes the fetch's outcome into the view model's state, which is Initial
        // until then, so the first non-Initial state is returned.
        launchSafelyWithHandler(viewModel.viewModelScope, FetchInviteCodeLambda(viewModel), InviteStateUpdater(viewModel))
        return await { viewModel.state.value.takeIf { it !is Resource.Initial } }
    }

    @Test
    fun aMemberJoinsByCodeIsListedInTheTeamAndGetsItsInviteCode() {
        val api = EntryPointResolver.resolveEntryPoint(RuntimeEnvironment.getApplication(), PayEntryPoint::class.java).getPayApi()
        val me = runBlocking { api.login(LoginRequest("TEST", DebugCredentials())) }.result!!.userInfo!!

        // Not in a team yet: the invite code is refused.
        assertEquals(RequestException("9204"), fetchInviteCode().error)

        // An unknown code answers 9202, the real one succeeds, and joining again with the same
        // code answers 9201.
        assertEquals(9202, runBlocking { api.joinTeam(JoinTeamRequest("NOSUCH")) }.code)
        assertTrue(runBlocking { api.joinTeam(JoinTeamRequest("T8K2QF")) }.isSuccess())
        assertEquals(9201, runBlocking { api.joinTeam(JoinTeamRequest("T8K2QF")) }.code)

        val team = runBlocking { api.getTeamUserInfo() }.result!!.teamInfo!!
        assertEquals("Survey crew", team.name)
        // The value is 0 because the logged-in user joined the team rather than owning it; the
        // owner is the server's user 4001.
        assertEquals(0, team.isOwner)
        assertEquals(4001L, team.owner!!.id)
        assertEquals(listOf(me.id), team.members!!.map { it!!.id })

        // Now that the user is in the team, the same fetch succeeds; the cast fails if it still
        // returns an error.
        val shown = fetchInviteCode() as Resource.Success<*>
        val share = shown.data as ShareInfo
        assertEquals("T8K2QF", share.code)
        assertTrue(share.link!!.endsWith("T8K2QF"))
    }

    @Test
    fun anUploadedPhotoComesBackInTheTeamsPhotoRecords() {
        val api = EntryPointResolver.resolveEntryPoint(RuntimeEnvironment.getApplication(), PayEntryPoint::class.java).getPayApi()
        runBlocking {
            // A separate debug user, whose name "Kai" later shows as the record's team nickname.
            api.login(LoginRequest("TEST", DebugCredentials("member9", "Kai")))
            api.joinTeam(JoinTeamRequest("T8K2QF"))
        }
        val image = byteArrayOf(1, 2, 3, 4)
        val uploaded = mutableListOf<Resource<Unit>>()
        // The four bytes go up as Base64, and each outcome the upload reports is collected; the
        // first one must be a success.
        UploadViewModel().uploadImage(Base64.getEncoder().encodeToString(image), "a.jpg", "Harbour Road", uploaded::add)
        assertTrue(await { uploaded.firstOrNull() } is Resource.Success)

        val photos = PhotoViewModel()
        photos.fetchPhotos(1, System.currentTimeMillis())
        val page = (await { photos.scope.value.takeIf { it !is Resource.Initial } } as Resource.Success).data
        val record = page.data.single()
        assertEquals("Harbour Road", record.location)
        assertEquals("Kai", record.memberInfo!!.teamNickname)
        // The photo's URL is fetched from the server, and its bytes must equal the four uploaded.
        assertEquals(image.toList(), URL(record.photoList.single().url).readBytes().toList())

        // A page past the records is empty, and an earlier listing time leaves the new photo out.
        photos.fetchPhotos(2, System.currentTimeMillis())
        // Waiting for page 2 specifically keeps the earlier page-1 success from being taken as
        // this answer.
        assertTrue(await { (photos.scope.value as? Resource.Success)?.data?.takeIf { it.curPage == 2 } }.data.isEmpty())
        photos.fetchPhotos(1, 0L)
        // The probe also requires page 1 to be empty, because the state holds the earlier
        // non-empty page 1 until this answer arrives.
        assertTrue(await { (photos.scope.value as? Resource.Success)?.data?.takeIf { it.curPage == 1 && it.data.isEmpty() } } != null)
    }
}
