package app

import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Gives each test a new default EventBus, as Robolectric gives it a new application. The bus is a
 * JVM-wide static: it would keep the subscribers of earlier tests' screens, and a main-thread post
 * still queued when Robolectric clears the main looper after a test would leave its poster waiting
 * for that lost message, so no later test got a main-thread event posted from another thread.
 */
class FreshEventBus : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
