/*
 * Display fields for an item; every property, even badgeCount, is nullable.
 */
package app.router.message.info

interface IconItem {
    val title: String?
    val subtitle: String?
    val icon: String?
    val iconRes: Int?
    val badgeCount: Int?
}
