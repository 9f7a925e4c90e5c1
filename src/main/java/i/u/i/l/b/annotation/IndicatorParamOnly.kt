package i.u.i.l.b.annotation

/**
 * 这个注解只可用于方法的参数或字段
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class IndicatorParamOnly
