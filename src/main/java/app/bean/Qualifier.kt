package app.bean

/**
 * Qualifier of beans
 */
interface Qualifier {

}
