/*
 * Runtime-retained marker annotation for classes, visible through reflection.
 */
package app.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Component
