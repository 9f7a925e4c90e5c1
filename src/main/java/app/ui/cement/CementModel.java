package app.ui.cement;

import com.talvetra.framework.cement.CementAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A Cement model holds the data for a single view, which is bound to the view
 * in {@link #onBind(CementViewHolder)} and released in {@link #onUnbind(CementViewHolder)}.
 * <p>
 */
public abstract class CementModel<T extends CementViewHolder> implements Identifiable<CementModel<?>> {

    private long id;
    /**
     * The next automatically assigned id, counting down.
     */
    private static long nextId = -2L; // -1 is never used as an id

    public CementModel() {
        // The first default-constructed model gets -2, the next -3, and so on.
        this(nextId--);
    }

    public CementModel(long id) {
        this.id = id;
    }

    /**
     * Xorshift scramble used by computeHash to spread layout resource ids.
     */
    private static int mixInt(int key) {
        // Xorshift mix
        key = key ^ (key << 13);
        key = key ^ (key >>> 17);
        key = key ^ (key << 5);
        return key;
    }

    private static long mixLong(long key) {
        // Xorshift mix
        key = key ^ (key << 21);
        key = key ^ (key >>> 35);
        key = key ^ (key << 4);
        return key;
    }

    /**
     * FNV-1a hash of the characters.
     */
    private static long hashString(@NonNull CharSequence string) {
        // 64-bit FNV-1a offset basis and prime. The multiply wraps modulo 2^64 by Java long
        // arithmetic.
        long hash = 0xcbf29ce484222325L;
        final int length = string.length();
        for (int i = 0; i < length; i++) {
            // XORs the whole 16-bit char rather than single bytes.
            hash ^= string.charAt(i);
            hash *= 0x100000001b3L;
        }

        return hash;
    }

    /**
     * Returns this model's id.
     */
    public final long getId() {
        return id;
    }

    /**
     * Set a custom id for this model. Use {@link #setIdFromPair(long, long)} or other setIdFrom*
     * methods if creating a uniquely identifiable ID from multiple objects. This method is not
     * meant for that purpose. An id of -1 is ignored.
     */
    public void setId(long id) {
        // -1 is silently dropped, so a computed hash that happens to equal -1 leaves the id
        // unchanged.
        if (id == -1) {
            return;
        }

        this.id = id;
    }

    /**
     * Set the id using two id keys (longs).
     * <p>
     * This should be safe to call from the model's constructor. It does not reference any fields from
     * the subclass.
     *
     * @param first  first part of the id
     * @param second second part of the id
     */
    public void setIdFromPair(long first, long second) {
        // The first key is scaled by 31, so swapping the arguments usually gives a different id.
        setId(mixLong(first) * 31 + mixLong(second));
    }

    /**
     * Create a unique id by hashing a string.
     * <p>
     * This should be safe to call from the model's constructor. It does not reference any fields from
     * the subclass.
     *
     * @param string text to identify this model
     */
    public void setIdFromString(@Nullable CharSequence string) {
        // Null leaves the current id unchanged.
        if (string == null) {
            return;
        }
        setId(hashString(string));
    }

    /**
     * Create a unique id by hashing a string prefix and using a long suffix.
     * <p>
     * This should be safe to call from the model's constructor. It does not reference any fields from
     * the subclass.
     *
     * @param string     text to identify this model
     * @param longSuffix a number to uniquely identify this model
     */
    public void setIdFromStringAndLong(@Nullable CharSequence string, long longSuffix) {
        if (string == null) {
            return;
        }

        long hashId = hashString(string);
        setId(hashId * 31 + mixLong(longSuffix));
    }

    /**
     * Create a unique id by hashing a string prefix and string suffixes.
     * The id is left unchanged if any of the strings is null.
     * <p>
     * This should be safe to call from the model's constructor. It does not reference any fields from
     * the subclass.
     *
     * @param string       text to identify this model
     * @param stringSuffix a sequence of strings to uniquely identify this model
     */
    public void setIdFromStrings(@Nullable CharSequence string, CharSequence... stringSuffix) {
        if (string == null) {
            return;
        }

        long hashId = hashString(string);
        for (CharSequence str : stringSuffix) {
            // A null suffix aborts before setId, discarding the hash built so far; the id stays as
            // it was.
            if (str == null) {
                return;
            }
            hashId = hashId * 31 + hashString(str);
        }

        setId(hashId);
    }

    /**
     * Create a unique id by hashing a series of numbers.
     * The id is left unchanged if any of the numbers is null.
     * <p>
     * This should be safe to call from the model's constructor. It does not reference any fields from
     * the subclass.
     *
     * @param numbers a sequence of numbers that uniquely identify this model
     */
    public void setIdFromNumbers(Number... numbers) {
        // With no numbers, the loop is skipped and the id becomes 0.
        long hashId = 0;
        for (Number num : numbers) {
            if (num == null) {
                return;
            }
            // Uses Number.hashCode, so a Long is folded to an int first. Integer 5 and Long 5
            // produce the same id.
            hashId = hashId * 31 + mixLong(num.hashCode());
        }

        setId(hashId);
    }

    /**
     * @param parentSize the total number of items in the row (span count)
     * @param itemPosition the item position of the model in the row
     * @param totalItemCount the total number of items in the adapter
     * @return the size of the item in a row on the grid, 1 by default.
     */
    public int getSpanSize(int parentSize, int itemPosition, int totalItemCount) {
        return 1;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * @return A new {@link CementAdapter.IViewHolderCreator} to create the view holder; by default
     * the one of {@link #getViewHolderCreator()}, which row models override instead.
     */
    @NonNull
    public CementAdapter.IViewHolderCreator<T> createFactory() {
        return getViewHolderCreator();
    }

    @NonNull
    public CementAdapter.IViewHolderCreator<T> getViewHolderCreator() {
        throw new IllegalStateException(getClass().getName() + " overrides neither createFactory nor getViewHolderCreator");
    }

    /**
     * The binding logic. Initialize the view for the given view holder.
     *
     * @param holder holds reference to the view
     */
    public void onBind(@NonNull T holder) {
        bindData(holder);
    }

    /** The row models' name for {@link #onBind}. */
    public void bindData(@NonNull T holder) {
    }

    /**
     * Binds the view with a list of payloads. By default this does a full
     * {@link #onBind(CementViewHolder)}.
     *
     * @param holder   holds reference to the view
     * @param payloads the payloads of the change, may be null
     */
    public void bind(@NonNull T holder, @Nullable List<Object> payloads) {
        // Ignores payloads by default and does a full onBind.
        onBind(holder);
    }

    public void onViewAttached(@NonNull T holder) {
        attachedToWindow(holder);
    }

    public void attachedToWindow(@NonNull T holder) {
    }

    public void onViewDetached(@NonNull T holder) {
        detachedFromWindow(holder);
    }

    public void detachedFromWindow(@NonNull T holder) {
    }

    /**
     * Called when the view holder releases this model.
     *
     * @param holder holds reference to the view
     */
    public void onUnbind(@NonNull T holder) {
        unbind(holder);
    }

    public void unbind(@NonNull T holder) {
    }

    public void onViewRecycled(@NonNull T holder) {
    }

    /**
     * @return false by default.
     */
    public boolean isExpandable() {
        return false;
    }

    // Identifiable methods

    @Override
    public boolean isSameItem(@NonNull CementModel<?> other) {
        // Identity is the id alone; models of different types with equal ids count as the same
        // item.
        return getId() == other.getId();
    }

    @Override
    public boolean isSameContent(@NonNull CementModel<?> other) {
        // Always true by default, so content changes go undetected unless a subclass overrides
        // this (or isContentTheSame).
        return isContentTheSame(other);
    }

    public boolean isContentTheSame(@NonNull CementModel<?> item) {
        return true;
    }

    /**
     * Mixed hash of {@link #getLayoutRes()}.
     */
    public int computeHash() {
        // Depends only on the layout resource, so models sharing a layout hash equally.
        return mixInt(getLayoutRes());
    }
}
