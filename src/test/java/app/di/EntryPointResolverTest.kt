/*
 * Starts the app context with an ad info that supplies an empty token. It then resolves
 * PayEntryPoint both from the application and from a ContextWrapper around it. Both must yield the
 * same pay API instance, and repeated calls must return the same network API.
 */
package app.di

import android.content.ContextWrapper
import app.ad.AdInfo
import app.common2.BaseApplication
import app.context.AppContext
import app.log.AppParams
import entrypoint.PayEntryPoint
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointResolverTest.TestApp::class)
class EntryPointResolverTest {

    /**
     * Robolectric creates this empty subclass as the test's application, so getApplication can be
     * cast to it.
     */
    class TestApp : BaseApplication()

    private object NoAds : AdInfo {
        override fun getToken() = ""
        override fun getAppName() = "test"
        override fun getHeaders() = linkedMapOf<String, String>()
    }

    @Test
    fun viewModelsGetOneServerApiFromTheAppWideComponentThroughAnyContext() {
        val app = RuntimeEnvironment.getApplication() as TestApp
        AppContext.init(app, AppParams(""), false, NoAds)

        val api = EntryPointResolver.resolveEntryPoint(app, PayEntryPoint::class.java).getPayApi()
        assertNotNull(api)
        // The component keeps one instance, reached through a wrapped context too.
        assertSame(api, EntryPointResolver.resolveEntryPoint(ContextWrapper(app), PayEntryPoint::class.java).getPayApi())
        assertSame(
            EntryPointResolver.resolveEntryPoint(app, PayEntryPoint::class.java).getNetworkApi(),
            EntryPointResolver.resolveEntryPoint(app, PayEntryPoint::class.java).getNetworkApi()
        )
    }
}
