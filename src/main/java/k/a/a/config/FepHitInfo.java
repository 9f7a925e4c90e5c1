/*
 * Holds the result of matching a URL against fep strategies; a new instance starts as a miss whose
 * applied URL is the input URL. toString leaves out strategy.
 */
package k.a.a.config;

/**
 * Fep 匹配结果
 */
public class FepHitInfo {
    /**
     * 是否匹配到fep
     */
    public boolean hit;
    public boolean needApplyFepStrategy;
    /**
     * 应用后的url
     */
    public String fepAppliedUrl;
    /**
     * 匹配到的fep策略对象
     */
    public FepStrategy strategy;

    public FepHitInfo(String url) {
        fepAppliedUrl = url;
        hit = false;
        needApplyFepStrategy = false;
        strategy = null;
    }

    @Override
    public String toString() {
        return "hit: " + hit +
                " needApplyFepStrategy: " + needApplyFepStrategy +
                " fepAppliedUrl: " + fepAppliedUrl;
    }
}
