/*
 * Drives exposure callbacks for the models of a RecyclerView backed by a CementAdapter. The scroll
 * listener and data observer built here, once the caller registers them, call dispatchExposure at
 * throttled moments. A pass reads two ranges from the layout manager: partly visible positions and
 * completely visible positions. It then walks the first range. ExposureListener models get
 * onFullExposure for each position and also get onExposure when the position is inside the second
 * range. DetailedExposureItem models get the holder-based pair instead.
 */
package app.exposure;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.exposure.util.RangeUtils;
import app.ui.cement.CementViewHolder;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.cement.CementAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

public class ExposureHelper {

    public static void dispatchExposure(RecyclerView recyclerView) {
        dispatchExposureSafely(recyclerView);
    }

    /**
     * Gives 0 (horizontal) or 1 (vertical) for a LinearLayoutManager or
     * StaggeredGridLayoutManager. Any other layout manager, or none, gives -1.
     */
    public static int getOrientation(RecyclerView recyclerView) {
        return findOrientation(recyclerView);
    }

    /**
     * Every kind of adapter change funnels into the same throttled, delayed dispatch on this
     * recyclerView.
     */
    public static RecyclerView.AdapterDataObserver createDataObserver(@NonNull RecyclerView recyclerView) {
        return new RecyclerView.AdapterDataObserver() {
            private final int intervals = 50;
            private final int DELAY = 350;

            public long lastDispatchTime = 0L;

            private void scheduleDispatch() {
                // A change within 50 ms of the last accepted one is dropped, not queued. With
                // changes at t, t+30 and t+60 ms, the first and third each post a dispatch; the
                // second is covered by the first, which runs at t+350.
                if (System.currentTimeMillis() - lastDispatchTime < intervals) {
                    return;
                }
                lastDispatchTime = System.currentTimeMillis();
                // The pass runs 350 ms later from the view's message queue, so ranges are read
                // after the change notification has returned.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchExposure(recyclerView);
                    }
                }, DELAY);
            }

            @Override
            public void onChanged() {
                scheduleDispatch();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                scheduleDispatch();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                scheduleDispatch();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                scheduleDispatch();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                scheduleDispatch();
            }
        };
    }

    /**
     * All state, including the cached orientation, belongs to one listener instance. If the
     * listener is shared across lists, the first list's orientation applies to all of them.
     */
    public static RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            private final int intervals = 120;
            // -2 means the orientation has not been read yet. Once read, the value is kept for the
            // listener's life, even -1.
            public int orientation = -2;
            public long lastScrollTime = 0L;

            private int getCachedOrientation(RecyclerView recyclerView) {
                if (orientation == -2) {
                    orientation = getOrientation(recyclerView);
                }
                return orientation;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Each new drag or fling resets the throttle clock, so the first movement
                        // it produces dispatches at once.
                        lastScrollTime = 0L;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        lastScrollTime = 0L;
                        // Coming to rest always triggers a pass, whatever the throttle says.
                        dispatchExposure(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Movement during a fling's settling phase is ignored; the pass comes when the
                // state turns idle.
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }

                // 0: horizontal list, only dx counts; 1: vertical list, only dy counts
                final int orientation = getCachedOrientation(recyclerView);
                if (orientation == RecyclerView.HORIZONTAL) {
                    if (dx == 0) {
                        return;
                    }
                } else if (orientation == RecyclerView.VERTICAL) {
                    if (dy == 0) {
                        return;
                    }
                } else {
                    // With an unknown orientation (-1), movement never dispatches, leaving only
                    // the idle-state pass.
                    return;
                }

                final long currentTime = System.currentTimeMillis();
                // At most one pass per 120 ms of movement. With scrolls at 1000, 1050 and 1130 ms
                // after a reset, passes run at 1000 and 1130.
                if (currentTime - lastScrollTime < intervals) {
                    return;
                }
                lastScrollTime = currentTime;
                dispatchExposure(recyclerView);
            }
        };
    }

    /**
     * An exception from listener code or a holder cast is logged and swallowed. Positions after
     * the failing one are not visited in that pass.
     */
    private static void dispatchExposureSafely(RecyclerView recyclerView) {
        try {
            dispatchExposureImpl(recyclerView);
        } catch (Exception e) {
            MDLog.printErrStackTrace("momo", e);
        }
    }

    private static void dispatchExposureImpl(RecyclerView recyclerView) {
        // A null adapter or a non-Cement adapter ends the pass.
        if (!isCementAdapter(recyclerView.getAdapter())) {
            return;
        }

        final Object adapter = recyclerView.getAdapter();
        final int[] exposureRange = getLayoutExposureRange(recyclerView);
        final int[] visibleRange = getLayoutVisibleRange(recyclerView);

        // Null here means the layout manager is neither an ExposureRangeProvider nor one of the
        // two known types, or is absent.
        if (exposureRange == null || visibleRange == null) {
            return;
        }
        // LinearLayoutManager reports -1 when nothing is laid out, and a negative start ends the
        // pass. The visible range is not checked. When no item is completely visible it is [-1,
        // -1], so onExposure fires for no position.
        if (exposureRange[0] < 0){
            return;
        }
        for (int position = exposureRange[0]; position <= exposureRange[1]; position++) {
            final Object item = getAdapterItem(adapter, position);
            // ExposureListener is tested first, so a model that implements both interfaces gets
            // only the position-based calls.
            if (item instanceof ExposureListener) {
                final ExposureListener listener = (ExposureListener)item;
                listener.onFullExposure(recyclerView.getContext(), position);
                if (position >= visibleRange[0] && position <= visibleRange[1]) {
                    listener.onExposure(recyclerView.getContext(), position);
                }
            } else if (item instanceof DetailedExposureItem){
                final DetailedExposureItem listener = (DetailedExposureItem) item;
                // A position with no bound holder is skipped. The cast assumes Cement holders; any
                // other holder type throws, and the exception is caught by dispatchExposureSafely.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder == null) {
                    continue;
                }
                listener.onHolderFullExposure(recyclerView.getContext(), position, (CementViewHolder) holder);
                if (position >= visibleRange[0] && position <= visibleRange[1]) {
                    listener.onHolderExposure(recyclerView.getContext(), position, (CementViewHolder) holder);
                }
            }
        }
    }

    private static int findOrientation(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (LinearLayoutManager.class.isInstance(layoutManager)) {
            return ((LinearLayoutManager)layoutManager).getOrientation();
        } else if (StaggeredGridLayoutManager.class.isInstance(layoutManager)) {
            return ((StaggeredGridLayoutManager)layoutManager).getOrientation();
        }
        return -1;
    }

    @Nullable
    @Size(2L)
    private static int[] getLayoutExposureRange(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The provider check comes before the built-in types, so a LinearLayoutManager subclass
        // that implements ExposureRangeProvider supplies its own ranges.
        if (ExposureRangeProvider.class.isInstance(layoutManager)) {
            final ExposureRangeProvider provider = (ExposureRangeProvider)layoutManager;
            return provider.getExposureRange();
        } else if (LinearLayoutManager.class.isInstance(layoutManager)) {
            final LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
            return new int[]{ lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition() };
        } else if (StaggeredGridLayoutManager.class.isInstance(layoutManager)) {
            final StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager)layoutManager;
            final int[] firstIndices = lm.findFirstVisibleItemPositions(null);
            final int[] lastIndices = lm.findLastVisibleItemPositions(null);
            // A staggered grid reports one first and one last position per span; RangeUtils.min
            // and max fold them into a single [first, last] pair.
            return new int[]{RangeUtils.min(firstIndices), RangeUtils.max(lastIndices)};
        }
        return null;
    }

    @Nullable
    @Size(2L)
    private static int[] getLayoutVisibleRange(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (ExposureRangeProvider.class.isInstance(layoutManager)) {
            final ExposureRangeProvider provider = (ExposureRangeProvider)layoutManager;
            return provider.getVisibleRange();
        } else if (LinearLayoutManager.class.isInstance(layoutManager)) {
            final LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
            // Only completely visible items count here; this pair gates onExposure and
            // onHolderExposure.
            return new int[]{ lm.findFirstCompletelyVisibleItemPosition(), lm.findLastCompletelyVisibleItemPosition() };
        } else if (StaggeredGridLayoutManager.class.isInstance(layoutManager)) {
            final StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager)layoutManager;
            final int[] firstIndices = lm.findFirstCompletelyVisibleItemPositions(null);
            final int[] lastIndices = lm.findLastCompletelyVisibleItemPositions(null);
            return new int[]{RangeUtils.min(firstIndices), RangeUtils.max(lastIndices)};
        }
        return null;
    }

    private static boolean isCementAdapter(Object adapter) {
        return adapter instanceof CementAdapter;
    }

    private static Object getAdapterItem(Object adapter, int position) {
        if (adapter instanceof CementAdapter) {
            return ((CementAdapter)adapter).getModel(position);
        }
        return null;
    }


}
