/*
 * Starts the parking module's MainActivity through AppStart.follow with an explicit intent, since
 * no route names it. It checks that the activity is not finishing and that its view binding's root
 * holds the tab view. LoginTestSupport starts once for the class and resets after the test.
 */
package com.belberio.module_parking

import android.content.Intent
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The parking module's debug launcher, started as its module's launcher starts it (no route names it). */
@RunWith(RobolectricTestRunner::class)
class ParkingLauncherTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun theLauncherShowsItsScreen() {
        // follow returns the activity it started; the cast expects that activity to be the parking
        // MainActivity.
        val launcher = AppStart.follow(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        assertFalse(launcher.isFinishing)
        assertNotNull(launcher.viewBinding.root.findViewById(R.id.tabView))
    }
}
