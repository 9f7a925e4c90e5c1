/*
 * Binds the chat notice item: a LinearLayout root holding a notice TextView and an included date
 * header that gets its own MessagesDateHeaderBinding. bind first resolves the header view and
 * delegates to that binding's bind, then finds the notice text, and only when both succeed does it
 * build this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ChatNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNotice;
    /**
     * A nested binding rather than a view; the header view found under timestamp_header is reached
     * through its getRoot.
     */
    @NonNull
    public final MessagesDateHeaderBinding timestampHeader;

    private ChatNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotice,
            @NonNull MessagesDateHeaderBinding timestampHeader) {
        this.rootView = rootView;
        this.tvNotice = tvNotice;
        this.timestampHeader = timestampHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and a null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_chat_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatNoticeBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.timestamp_header;
            // Looked up as a plain View because the header's own root type is handled by
            // MessagesDateHeaderBinding.bind.
            View timestampHeader = rootView.findViewById(id);
            if (timestampHeader == null) {
                break missingId;
            }
            // timestamp_header is bound as a nested binding, so a view missing inside it is
            // reported from MessagesDateHeaderBinding.bind before tv_notice is looked up.
            MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

            id = R.id.tv_notice;
            TextView tvNotice = (TextView) rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            return new ChatNoticeBinding((LinearLayout) rootView, tvNotice, binding_timestampHeader);
        }
        // The id reported here can only be timestamp_header or tv_notice, whichever lookup
        // returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
