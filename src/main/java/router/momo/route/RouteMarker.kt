package router.momo.route

/**
 * 标记接口，不含任何方法
 */
interface RouteMarker
