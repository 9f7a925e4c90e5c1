/*
 * Two URL predicates: page requests for the app, blocked embedded subrequests.
 */
package app.web.chrome.client;

public interface UrlFilter {

    /**
     * 判断页面请求是否需要app处理
     */
    boolean isHandledUrl(String url);

    /**
     * 判断页面内嵌的子请求是否需要屏蔽
     */
    boolean isBlockedUrl(String url);

}
