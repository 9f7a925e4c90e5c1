/*
 * Base for bean definitions: an id plus the class that gets instantiated.
 */
package app.bean

abstract class BeanDefinition<out T: Any>(val beanId: Int, val sourceClass: Class<out T>) {

}
