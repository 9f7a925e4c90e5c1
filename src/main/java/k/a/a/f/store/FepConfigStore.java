/*
 * Serves FepStrategy objects and per-bid values from a FepConfig that is parsed from JSON and held
 * in one volatile field. getStrategy finds a strategy by name and lets a project strategy reject a
 * bid. evictExpired uses getStrategy and the strategy's TTL to drop either one project entry or a
 * whole strategy. clearKey swaps in a newly parsed config, and removeBid edits the stored config
 * through TaskExecutor.
 */
package k.a.a.f.store;

import android.text.TextUtils;

import app.device5.task.TaskExecutor;

import com.galravan.mdlog.MDLog;

import java.util.Map;

import k.a.a.config.ConfigStorage;
import k.a.a.config.FepConfig;
import k.a.a.config.FepStrategy;
import k.a.a.config.FepUtils;
import k.a.a.f.strategy.ProjectFepStrategy;

import org.json.JSONObject;

public class FepConfigStore implements ConfigStorage {
    /**
     * Replaced as a whole by clearKey; volatile makes the new reference visible to threads that
     * read it afterwards.
     */
    private volatile FepConfig config;

    public FepConfigStore(String json) {
        this.config = FepConfig.parse(json);
    }


    /**
     * For a non-empty bid, reads the stored config JSON, deletes the bid from data.bids and writes
     * the result back. Any exception, including a missing data or bids object, is printed and
     * nothing further is written.
     */
    private void removeBid(final String bid) {
        if (!TextUtils.isEmpty(bid)) {
            Runnable runnable=new Runnable () {
                @Override
                public void run() {
                    try {
                        String json=FepUtils.readConfig();
                        JSONObject obj=new JSONObject(json);
                        JSONObject data=obj.optJSONObject("data");
                        JSONObject bids=data.optJSONObject("bids");
                        // 从本地配置中删除这个bid
                        bids.remove(bid);
                        String value=obj.toString();
                        FepUtils.writeConfig(value);
                        MDLog.d("FepPublishManager", "syncLocalConfig -> \n" + obj.toString());
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            TaskExecutor.execute(1, runnable);
        }
    }

    /**
     * Returns null when there is no config, no strategy under that name, or a ProjectFepStrategy
     * whose isAllowed rejects the bid; any other strategy is returned whatever the bid.
     */
    @Override
    public FepStrategy getStrategy(final String strategy, final String bid) {
        if (config != null) {
            Map<String, FepStrategy> strategies = config.getStrategies();
            if (strategies != null && strategies.get(strategy) != null) {
                FepStrategy fepStrategy = strategies.get(strategy);
                if (fepStrategy instanceof ProjectFepStrategy) {
                    if (!fepStrategy.isAllowed(bid)) {
                        return null;
                    }
                    return fepStrategy;
                } else {
                    return fepStrategy;
                }
            }
        }

        return null;
    }

    /**
     * Reparses value and replaces the whole config, so all strategies and values change at once.
     */
    @Override
    public void clearKey(String value) {
        config = FepConfig.parse(value);
    }

    /**
     * Yields "" when the config or its strategies map is null; otherwise the result is read from
     * the values map by bid.
     */
    @Override
    public String getValue(String bid) {
        return config != null && config.getStrategies() != null ? config.getValues().get(bid) : "";
    }

    @Override
    public String getName() {
        return config != null ? config.getName() : null;
    }

    /**
     * Because this goes through getStrategy, a project strategy that rejects the bid is never
     * evicted. Once the bid's TTL has passed since lastCacheTime, a project strategy clears only
     * the bid/key entry. Any other strategy is removed from the map, so getStrategy returns null
     * for key until clearKey loads a new config. Returns false on every path.
     */
    public boolean evictExpired(String bid, String key, long lastCacheTime) {
        if (config != null) {
            final FepStrategy cacheStrategy = getStrategy(key, bid);
            if(null !=cacheStrategy&&  FepUtils.isExpired(lastCacheTime, cacheStrategy.getTtl(bid))) {

                FepStrategy fepStrategy = config.getStrategies().get(key);
                if (fepStrategy instanceof ProjectFepStrategy) {
                    fepStrategy.clearEntry(bid, key);
                } else {
                    config.getStrategies().remove(key);
                }
            }
        }
        return false;
    }
}
