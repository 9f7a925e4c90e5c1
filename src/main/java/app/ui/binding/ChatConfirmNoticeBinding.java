/*
 * Holds the views of the chat confirm-notice item: two rows, each a LinearLayout with an icon and
 * a text view, under a LinearLayout root. inflate creates the view tree and hands it to bind,
 * which resolves all six children by id, and the private constructor only stores what bind found.
 * The fields are final, so one binding always refers to the same view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ChatConfirmNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The first and second rows are parallel groups: the ll, iv and tv fields share the First or
     * Second suffix of their row.
     */
    @NonNull
    public final LinearLayout llFirstNotice;
    @NonNull
    public final LinearLayout llSecondNotice;
    @NonNull
    public final ImageView ivFirstNotice;
    @NonNull
    public final ImageView ivSecondNotice;
    @NonNull
    public final LargerSizeTextView tvFirstNotice;
    @NonNull
    public final LargerSizeTextView tvSecondNotice;

    private ChatConfirmNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFirstNotice,
                              @NonNull LinearLayout llSecondNotice, @NonNull ImageView ivFirstNotice,
                              @NonNull ImageView ivSecondNotice, @NonNull LargerSizeTextView tvFirstNotice,
                              @NonNull LargerSizeTextView tvSecondNotice) {
        this.rootView = rootView;
        this.llFirstNotice = llFirstNotice;
        this.llSecondNotice = llSecondNotice;
        this.ivFirstNotice = ivFirstNotice;
        this.ivSecondNotice = ivSecondNotice;
        this.tvFirstNotice = tvFirstNotice;
        this.tvSecondNotice = tvSecondNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps bind working on the
        // inflated root; with attachToRoot true, inflate would return the parent instead. A null
        // parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_chat_item_confirm_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatConfirmNoticeBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run icons first, then rows, then texts; if several views are missing, only
            // the first in this order is reported.
            id = R.id.iv_first_notice;
            ImageView ivFirstNotice = (ImageView) rootView.findViewById(id);
            if (ivFirstNotice == null) {
                break missingId;
            }

            id = R.id.iv_second_notice;
            ImageView ivSecondNotice = (ImageView) rootView.findViewById(id);
            if (ivSecondNotice == null) {
                break missingId;
            }

            id = R.id.ll_first_notice;
            LinearLayout llFirstNotice = (LinearLayout) rootView.findViewById(id);
            if (llFirstNotice == null) {
                break missingId;
            }

            id = R.id.ll_second_notice;
            LinearLayout llSecondNotice = (LinearLayout) rootView.findViewById(id);
            if (llSecondNotice == null) {
                break missingId;
            }

            id = R.id.tv_first_notice;
            LargerSizeTextView tvFirstNotice = (LargerSizeTextView) rootView.findViewById(id);
            if (tvFirstNotice == null) {
                break missingId;
            }

            id = R.id.tv_second_notice;
            LargerSizeTextView tvSecondNotice = (LargerSizeTextView) rootView.findViewById(id);
            if (tvSecondNotice == null) {
                break missingId;
            }

            // Argument order here differs from lookup order and must follow the constructor
            // signature; the two ImageViews, two LinearLayouts and two text views share types, so
            // swapping a pair would still compile but bind the wrong row.
            return new ChatConfirmNoticeBinding((LinearLayout) rootView, llFirstNotice, llSecondNotice,
                    ivFirstNotice, ivSecondNotice, tvFirstNotice, tvSecondNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
