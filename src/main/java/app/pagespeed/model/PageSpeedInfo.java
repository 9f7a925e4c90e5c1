/*
 * Plain data holder for one page-speed measurement; toString shows only pageName and costTime,
 * e.g. "----> page : Home cost : 120 ms ".
 */
package app.pagespeed.model;

public class PageSpeedInfo {
    public String previousPage;
    public String startPage;
    public String pageName;
    public int level;
    public long costTime;
    public String appVersion;
    public String deviceModel;
    public long startTime;
    public boolean cached = false;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("----> page : ");
        builder.append(pageName).append(" ");
        builder.append("cost : ");
        builder.append(costTime).append(" ms ");
        return builder.toString();
    }
}
