package router.base.wrapper

import kotlin.jvm.JvmStatic

/** Holds a value and hands it back cast to either type parameter; the casts are unchecked. */
class TypedHolder<A, B>(private val any: Any) {

    fun asA(): A {
        // Type erasure makes this cast unchecked, so a ClassCastException only appears where the
        // caller uses the result.
        return any as A
    }

    fun toA(): A {
        return any as A
    }

    fun asB(): B {
        return any as B
    }

    companion object {
        @JvmStatic
        fun <A, B> of(any: Any): TypedHolder<A, B> {
            return TypedHolder(any)
        }
    }
}
