/*
 * Keeps page records keyed by web view id in an insertion-ordered map, each stamped with the
 * current device id. The title and user-agent setters create a plain record when none exists,
 * while addPage always puts a new MGPageData carrying extra info in place of any earlier record.
 * Lookups treat a null or empty id as absent.
 */
package app.webview.page

import app.device5.DeviceInfo
import talvetra.com.mklibrary.core.fdt.MGPageData
import talvetra.com.mklibrary.core.fdt.PageData

import java.util.LinkedHashMap

class PageRegistry
{
    // Putting to an id that is already present keeps its first position, so iteration follows the
    // order in which ids first appeared.
    var pages: LinkedHashMap<String, PageData> = LinkedHashMap()
    
    private fun createPage(webViewId: String): PageData {
        val page: PageData = PageData()
        page.setUuid(webViewId)
        page.setDeviceID(DeviceInfo.getDeviceId())
        pages.put(webViewId, page)
        return page
    }
    
    fun addPage(webViewId: String, info: String){
        val pageData = MGPageData()
        pageData.setUuid(webViewId)
        pageData.setDeviceID(DeviceInfo.getDeviceId())
        pageData.info = (info)
        // Drops any earlier record for this id, including the title and user agent the setters
        // stored on it.
        pages[webViewId] = (pageData)
    }
    
    fun clear() {
        pages.clear()
    }
    
    fun getPage(webViewId: String?): PageData? {
        return if (webViewId == null || webViewId.length == 0) null else pages.get(webViewId)
    }
    
    fun removePage(webViewId: String?) {
        if (webViewId != null) {
            pages.remove(webViewId)
        }
    }
    
    // Creates the page entry on first use.
    fun setPageUserAgent(webViewId: String?, userAgent: String?) {
        if(webViewId != null){
            if (pages[webViewId]==null) {
                createPage(webViewId).setUserAgent(userAgent)
            }
            else{
                pages[webViewId]?.setUserAgent(userAgent)
            }
        }

    }
    
    // Creates the page entry on first use.
    fun setPageTitle(webViewId: String?, title: String?) {
        if(webViewId != null){
            if(pages[webViewId]==null){
                createPage(webViewId).setTitle(title)
            }else{
                pages[webViewId]?.setTitle(title)
            }
        }
        
    }
    
}
