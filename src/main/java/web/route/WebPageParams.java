/*
 * Carries the title, URL, optional Serializable payload and request code that
 * WebRouter.openWebPage reads when opening a web page; the values can be set only through the
 * nested builder.
 */
package web.route;

import java.io.Serializable;

/**
 * WebView 页面打开参数
 *
 */
public class WebPageParams {
    private String title;
    private String url;
    private Serializable params;
    /** 请求打开webView的requestCode */
    private int requestCode = -1;

    public Serializable getParams() {
        return params;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each with-method writes straight into the one WebPageParams created in the constructor;
     * unset fields stay null, or -1 for the request code.
     */
    public static class WebPageParamsBuilder {
        private WebPageParams page;

        public WebPageParamsBuilder() {
            page = new WebPageParams();
        }

        public WebPageParamsBuilder withParams(Serializable params) {
            page.params = params;
            return this;
        }

        public WebPageParamsBuilder withRequestCode(int requestCode) {
            page.requestCode = requestCode;
            return this;
        }

        public WebPageParamsBuilder withTitle(String title) {
            page.title = title;
            return this;
        }

        public WebPageParamsBuilder withUrl(String url) {
            page.url = url;
            return this;
        }

        /**
         * Returns the same instance each time, so a with-method called after build changes the
         * object already returned.
         */
        public WebPageParams build() {
            return page;
        }
    }
}
