package com.torravia.cammark.team.pay

import android.widget.FrameLayout
import android.widget.TextView
import app.di.EntryPointResolver
import com.torravia.cammark.App
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.network.request.DebugCredentials
import com.torravia.cammark.network.request.LoginRequest
import data.prefs.AppPreferences
import entrypoint.PayEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PayServer
import stubserver.PayServerRule
import stubserver.StubServer

/** Team pay lists the stand-in's team products by pay channel; paying for one leaves its order unpaid. */
@RunWith(RobolectricTestRunner::class)
class TeamPayActivityTest {
    @get:Rule
    val payServer = PayServerRule()

    @Before
    fun setUp() {
        forgetAppPreferences()
        System.setProperty("app.server", StubServer.baseUrl(payServer.server))
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
    }

    @After
    fun tearDown() {
        System.clearProperty("app.server")
    }

    @Test
    fun theTeamProductsAreListedByChannelAndAnOrderStaysUnpaid() {
        // Signed in to the team server, as the app is after a login: the token is kept.
        val api = EntryPointResolver.resolveEntryPoint(App.application, PayEntryPoint::class.java).getPayApi()
        val token = runBlocking { api.login(LoginRequest("TEST", DebugCredentials())) }.result!!.loginToken
        AppPreferences.getInstance(App.application).let { it.putString2(it.tokenKey, token) }

        val page = Robolectric.buildActivity(TeamPayActivity::class.java).setup().get()
        awaitOnMain { page.binding.product2.takeIf { it.childCount > 0 } }
        // WeChat first: its two plans, each with its price and team size.
        assertEquals(listOf("398", "68"), listOf(page.binding.product1, page.binding.product2).map { it.text(com.common.pay.R.id.price_text) })
        assertEquals(page.getString(com.common.pay.R.string.pzsjdk_pay_v_m_t_v, 10), page.binding.product1.text(com.common.pay.R.id.max_members))
        page.binding.channel1Check.performClick()
        assertEquals("398", page.binding.product1.text(com.common.pay.R.id.price_text))
        assertEquals(android.view.View.GONE, page.binding.product2.visibility)

        page.binding.channel0Check.performClick()
        awaitOnMain { page.viewModel.loginState.value.data?.userInfo }
        page.binding.payBtn.performClick()
        awaitOnMain { ShadowToast.getTextOfLatestToast() }
        val (_, product, paid) = PayServer.orders(payServer.server).single()
        assertEquals("team_year_wx", product)
        assertFalse(paid)
    }

    private fun FrameLayout.text(id: Int) = findViewById<TextView>(id).text.toString()
}
