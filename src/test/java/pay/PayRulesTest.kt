/*
 * Checks two pay rules under Robolectric: the timed loop of a state-machine state, and the member
 * state that SuperUserManager derives from the VIP info it is given. The loop tests build a bare
 * machine and state and watch the callbacks. The member test calls reset first, so VIP info from
 * an earlier test cannot leak in.
 */
package pay

import app.statemachine.AbstractMachine
import app.statemachine.AbstractState
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.me.bean.VipInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PayRulesTest {

    /**
     * Minimal subclasses, used only to get instances of the base machine and state.
     */
    private class Machine : AbstractMachine()
    private class State(m: Machine) : AbstractState<Machine>(m)

    /** G13: a loop with timeOutCount 3 calls loop(0..2) and then timeout() once. */
    @Test
    fun g13_loopRunsItsCountThenTimesOut() {
        /**
         * Ticks may arrive off the test thread, so the list is synchronized and the latch marks
         * the end.
         */
        val ticks = Collections.synchronizedList(mutableListOf<Long>())
        val done = CountDownLatch(1)
        /**
         * With a count of 3, the expected trace is loop(0), loop(1), loop(2) and then timeout().
         */
        State(Machine()).loop("check", 5, 3, object : AbstractState.LoopRunnable {
            override fun loop(index: Long) { ticks.add(index) }
            override fun timeout() { done.countDown() }
        })
        /**
         * False here means timeout() never ran within 5 seconds.
         */
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(0L, 1L, 2L), ticks.toList())
    }

    /** G13: a destroyed state schedules nothing. */
    @Test
    fun g13_destroyedStateDoesNotLoop() {
        val s = State(Machine())
        s.destroy()
        // A destroyed state returns null from loop instead of scheduling.
        assertEquals(null, s.loop(null, 5, 1, object : AbstractState.LoopRunnable {
            override fun loop(index: Long) {}
            override fun timeout() {}
        }))
    }

    /** B15: the member state follows the VIP info the back end sends; reset drops it. */
    @Test
    fun b15_memberStateFollowsVipInfo() {
        SuperUserManager.reset()
        SuperUserManager.updateVipStatus(VipInfo().apply { type = "svip" })
        assertTrue(SuperUserManager.isSuperUser() && SuperUserManager.isSvip())
        // Null info clears the super-user flag but leaves the state reporting normal.
        SuperUserManager.updateVipStatus(null)
        assertFalse(SuperUserManager.isSuperUser())
        assertTrue(SuperUserManager.isSuperNormal())
        // Only reset drops the remembered member state.
        SuperUserManager.reset()
        assertFalse(SuperUserManager.isSuperNormal())
    }
}
