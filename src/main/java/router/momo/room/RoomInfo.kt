/*
 * Open base whose RoomInfoProvider properties are all fixed at null or zero; subclasses override
 * them with real values.
 */
package router.momo.room

open class RoomInfo : RoomInfoProvider {
    override val vid: String? = null
    override val name: String? = null
    override val founderMomoid: String? = null
    override val founderName: String? = null
    override val cover: String? = null
    override val notifyMode: Int = 0
    override val roomCreateTime: Long = 0
    override val version: Long = 0
}
