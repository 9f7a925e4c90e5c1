package app.config2

import app.like.bigstyle.ContainerExpiredItemModel
import app.like.bigstyle.LikeSmallStyleItemModel

/**
 * Tips: 首页删除User数据源
 */
class DeleteListUser(
    val model: ContainerExpiredItemModel,
    //最后一个删除的数据
    val deleteModel: LikeSmallStyleItemModel
)
