/*
 * Resolves beans from the maps held in an AppContextHolder. A definition is looked up by qualifier
 * name or by class, and is then instantiated once per source class and cached. Dependency DAGs are
 * built per target class from the ids of matching definitions and cached in the same way. The
 * public functions only delegate to private workers, and two of those workers are synchronized.
 */
package app.bean

import info.torvemex.android.appasm.DAG
import java.util.HashSet

/**
 * small tool functions
 */

fun <T: Any> resolveInstance(context: AppContextHolder, beanDefinition: BeanDefinition<T>): T {
    return instantiate(context, beanDefinition)
}

fun <T: Any> getBean(context: AppContextHolder, clazz: Class<T>, qualifier: Qualifier?): T {
    return findBean(context, clazz, qualifier)
}

fun getTargetDag(context: AppContextHolder, targetClass: Class<*>): DAG {
    return buildTargetDag(context, targetClass)
}

/**
 * Both synchronized top-level functions here lock on the same file-level class, so instantiation
 * and DAG building never overlap.
 */
@Synchronized
private fun <T: Any> instantiate(context: AppContextHolder, beanDefinition: BeanDefinition<T>): T {
    val beanInstanceMap = context.beanDefinitionInstanceMap
    val sourceClass = beanDefinition.sourceClass
    // The cache is keyed by source class, not by beanId, so two definitions that share a source
    // class yield one shared instance.
    var result = beanInstanceMap.get(sourceClass)
    if (result == null) {
        // initialize bean
        try {
            // This needs an accessible no-arg constructor, and any failure is rethrown as
            // IllegalArgumentException without its cause.
            result = sourceClass.newInstance()
        } catch (ignored: Exception) {
            throw IllegalArgumentException("cannot instantiate bean ${sourceClass.name}")
        }
        beanInstanceMap.put(sourceClass, result)
    }
    return result as T
}

@Suppress("UNCHECKED_CAST")
private fun <T: Any> findBean(context: AppContextHolder, clazz: Class<T>, qualifier: Qualifier?): T {
    var beanDefinition: BeanDefinition<T>? = null
    if (qualifier != null) {
        // A non-null qualifier takes precedence and its toString() is the key; clazz is then used
        // only in the error message.
        beanDefinition = context.qualifierBeanDefinitionMap.get(qualifier.toString()) as BeanDefinition<T>?
    } else {
        beanDefinition = context.classBeanDefinitionMap.get(clazz) as BeanDefinition<T>?
    }
    if (beanDefinition == null) {
        throw IllegalStateException("no bean definition found for ${clazz.name}.")
    }
    return instantiate(context, beanDefinition)
}

@Synchronized
private fun buildTargetDag(context: AppContextHolder, targetClass: Class<*>): DAG {
    val targetClassDagMap = context.targetClassBeanDefinitionMap
    var dag = targetClassDagMap.get(targetClass)
    if (dag == null) {
        // This is a set, so a bean matched both by target class and by name is counted once.
        val beanIds = HashSet<Int>()
        for (beanDefinition in context.classBeanDefinitionMap.values) {
            if (beanDefinition.targetClass == targetClass) {
                beanIds.add(beanDefinition.beanId)
            }
        }
        for (beanDefinition in context.qualifierBeanDefinitionMap.values) {
            if (beanDefinition.possibleTargetClasses.contains(targetClass)) {
                beanIds.add(beanDefinition.beanId)
            }
        }

        // Built only on the first request for a target class; later calls return the cached DAG
        // even if definitions change afterwards.
        dag = context.dagBuilder.buildDag(beanIds)
        targetClassDagMap.put(targetClass, dag)
    }
    return dag
}
