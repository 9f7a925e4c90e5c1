package lordazo.event;

import analytics.point.PointInfo;

/**
 * Sends a filled log point as a statistics event.
 */
public interface EventHandler {
    /**
     * Implementations here throw IllegalArgumentException when page, action or requireId is empty.
     */
    void handle(PointInfo pointInfo);
}
