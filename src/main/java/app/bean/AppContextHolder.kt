package app.bean

import info.torvemex.android.appasm.DAG

/**
 * The bean registry: definitions by class and by qualifier name, the singleton instances made
 * from them, and the startup DAG built per target class.
 */
class AppContextHolder(val dagBuilder: DagBuilder = DagBuilder { DAG.of(it) }) {
    fun interface DagBuilder {
        fun buildDag(beanIds: Set<Int>): DAG
    }

    val beanDefinitionInstanceMap = HashMap<Class<*>, Any>()
    val classBeanDefinitionMap = HashMap<Class<*>, TargetBeanDefinition<*>>()
    val qualifierBeanDefinitionMap = HashMap<String, NamedBeanDefinition<*>>()
    val targetClassBeanDefinitionMap = HashMap<Class<*>, DAG>()

    fun register(clazz: Class<*>, definition: TargetBeanDefinition<*>) {
        classBeanDefinitionMap[clazz] = definition
    }

    fun register(definition: NamedBeanDefinition<*>) {
        qualifierBeanDefinitionMap[definition.targetName] = definition
    }
}
