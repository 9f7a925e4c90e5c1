/*
 * Bean definition bound to a name, which collects the classes it may be injected into, in
 * insertion order, for buildTargetDag to match against.
 */
package app.bean

import java.util.LinkedHashSet

class NamedBeanDefinition<out T: Any>(val targetName: String, beanId: Int, sourceClass: Class<out T>): BeanDefinition<T>(beanId, sourceClass) {
    private val targetClassSet = LinkedHashSet<Class<*>>()
    val possibleTargetClasses: Set<Class<*>>
        get() = targetClassSet

    fun addPossibleTargetClass(clazz: Class<*>) {
        targetClassSet.add(clazz)
    }
}
