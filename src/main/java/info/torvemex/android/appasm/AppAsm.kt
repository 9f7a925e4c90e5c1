package info.torvemex.android.appasm

import java.util.concurrent.ConcurrentHashMap

/**
 * The startup beans by node id, as the schedulers look them up.
 */
object AppAsm {
    private val beans = ConcurrentHashMap<Int, Any>()

    @JvmStatic
    fun registerBean(id: Int, bean: Any) {
        beans[id] = bean
    }

    @JvmStatic
    fun getBean(id: Int): Any? = beans[id]
}
