package i.u.i.l.b.annotation

/**
 * 仅保留在源码中的标记，可用于参数或字段
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class IndicatorMarker
