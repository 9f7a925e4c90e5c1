package router.momo.room

/**
 * Read-only view of a room, implemented by [RoomInfo].
 */
interface RoomInfoProvider {
    val vid: String?
    val name: String?
    val founderMomoid: String?
    val founderName: String?
    val cover: String?
    val notifyMode: Int
    val roomCreateTime: Long
    val version: Long
}
