package com.torravia.cammark.shot

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The continuous-shot hint points at the box the next shot fills, within the collage's pictures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoxStackLayoutTest {
    private val hint = BoxStackLayout(RuntimeEnvironment.getApplication())

    @Test
    fun followsTheShotsTakenAndStopsAtTheLastBox() {
        // After one shot, the next box is 2; two more steps stop at 3, the last box for this
        // setup.
        hint.setup(2, 3, 1)
        hint.updateCount(1)
        hint.animtToNext()
        assertEquals(2, hint.currentIndex)
        hint.animtToNext()
        hint.animtToNext()
        assertEquals(3, hint.currentIndex)
        // A smaller collage keeps the index inside it.
        hint.setup(1, 2, 0)
        // The smaller setup pulls index 3 back to 2.
        assertEquals(2, hint.currentIndex)
    }

    @Test
    fun abandoningEmptiesAndHidesTheHint() {
        hint.setup(2, 4, 0)
        hint.updateCount(3)
        BoxStackLayout.disappear(hint)
        // The index is reset to 0 even though three shots were counted.
        assertEquals(0, hint.currentIndex)
        assertEquals(View.GONE, hint.visibility)
    }
}
