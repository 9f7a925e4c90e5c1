/*
 * Bean definition tied to one target class, which buildTargetDag matches by equality.
 */
package app.bean

class TargetBeanDefinition<out T: Any>(val targetClass: Class<*>, beanId: Int, sourceClass: Class<out T>): BeanDefinition<T>(beanId, sourceClass) {

}
