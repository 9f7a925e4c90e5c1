/*
 * Wraps the chat-freeze popup layout, whose root is a LinearLayout, and exposes no child views.
 * bind only checks the root for null and casts it, so any content of the layout is reached through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class PopupChatFreezeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PopupChatFreezeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupChatFreezeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChatFreezeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_chat_freeze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChatFreezeBinding bind(@NonNull View rootView) {
        // No child lookup follows, so this is the only check; a root that is not a LinearLayout
        // fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PopupChatFreezeBinding((LinearLayout) rootView);
    }
}
