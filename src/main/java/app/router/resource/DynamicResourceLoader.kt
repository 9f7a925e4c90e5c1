package app.router.resource

import com.talvetra.android.router.momo.resource.DynamicResourceRouter

/**
 * 动态资源加载器接口
 */
interface DynamicResourceLoader {
    
    /**
     * 加载业务对应的资源
     * 
     * @param business 业务类型枚举
     * @param callback 回调
     */
    fun loadBusiness(business: DynamicResourceRouter.BusinessType, 
                    callback: DynamicResourceRouter.Callback?): Boolean
    
    /**
     * @param showLoading 是否显示加载界面
     * @param showLoadTip 是否显示加载提示
     * @param callback 回调
     */
    fun loadWithTip(showLoading: Boolean, showLoadTip: Boolean, 
                   callback: DynamicResourceRouter.Callback?): Boolean
    
    /**
     * @param callback 回调
     */
    fun loadFallback(callback: DynamicResourceRouter.Callback?): Boolean
    
    /**
     * Takes no business type, so the answer covers the loader as a whole rather than one business,
     * and it returns directly instead of through a Callback.
     */
    fun hasCache(): Boolean
    
    /**
     * Like hasCache, this query takes no arguments and answers synchronously, whereas every load
     * method takes a nullable Callback and also returns a Boolean.
     */
    fun isUpdating(): Boolean
    
    /**
     * 根据业务类型和资源类型加载
     * 
     * @param business 业务类型
     * @param resourceType 资源类型
     * @param callback 回调
     */
    fun loadByType(business: DynamicResourceRouter.BusinessType, 
                  resourceType: Int, 
                  callback: DynamicResourceRouter.Callback?): Boolean
    
    /**
     * 加载所有资源
     * 
     * @param callback 回调
     */
    fun loadAll(callback: DynamicResourceRouter.Callback?): Boolean
    
    /**
     * 加载指定的资源项
     * 
     * @param callback 回调
     * @param showLoading 是否显示加载界面
     * @param showLoadTip 是否显示加载提示
     * @param resourceItems 要加载的资源项
     */
    fun loadItems(callback: DynamicResourceRouter.Callback?, 
                 showLoading: Boolean,
                 showLoadTip: Boolean, 
                 vararg resourceItems: String): Boolean
    
    /**
     * 加载特定业务的资源
     * 
     * @param business 业务类型
     * @param callback 回调
     * @param showLoading 是否显示加载界面
     * @param showLoadingTip 是否显示加载提示
     */
    fun loadWithLoading(business: DynamicResourceRouter.BusinessType, 
                       callback: DynamicResourceRouter.Callback?,
                       showLoading: Boolean,
                       showLoadingTip: Boolean): Boolean
}
