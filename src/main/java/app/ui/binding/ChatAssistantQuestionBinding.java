/*
 * Gives typed access to the views of item_chat_assistant_question: an avatar, a title, a content
 * recycler, two container layouts and a nested binding for an included date header. inflate
 * creates the view tree and hands its root to bind. bind finds six ids under the root in order,
 * stops at the first missing one and throws a NullPointerException naming it. The timestamp header
 * is handled differently from the rest: its view is found, then bound through
 * MessagesDateHeaderBinding, and that nested binding is what the field keeps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

public final class ChatAssistantQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FixAspectRatioLinearLayout contentRoot;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout msgRoot;

    @NonNull
    public final RecyclerView contentRecycler;

    @NonNull
    public final MessagesDateHeaderBinding timestampHeader;

    @NonNull
    public final TextView title;

    private ChatAssistantQuestionBinding(@NonNull LinearLayout rootView,
                                              @NonNull FixAspectRatioLinearLayout contentRoot,
                                              @NonNull ImageView avatar, @NonNull LinearLayout msgRoot,
                                              @NonNull RecyclerView contentRecycler,
                                              @NonNull MessagesDateHeaderBinding timestampHeader,
                                              @NonNull TextView title) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.avatar = avatar;
        this.msgRoot = msgRoot;
        this.contentRecycler = contentRecycler;
        this.timestampHeader = timestampHeader;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatAssistantQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatAssistantQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only shapes the root's layout params. The addView
        // below attaches it when asked, and bind always runs on the new root.
        View root = inflater.inflate(R.layout.item_chat_assistant_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatAssistantQuestionBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // id is set before each lookup so a break leaves it naming the absent view; this order
            // decides which missing id is reported first.
            id = R.id.content_root;
            FixAspectRatioLinearLayout contentRoot = (FixAspectRatioLinearLayout) rootView.findViewById(id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            ImageView avatar = (ImageView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.llMsgRoot;
            LinearLayout msgRoot = (LinearLayout) rootView.findViewById(id);
            if (msgRoot == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView contentRecycler = (RecyclerView) rootView.findViewById(id);
            if (contentRecycler == null) {
                break missingId;
            }

            id = R.id.timestamp_header;
            // Kept as a plain View because the include's root is handed to MessagesDateHeaderBinding
            // rather than cast here.
            View timestampHeader = rootView.findViewById(id);
            if (timestampHeader == null) {
                break missingId;
            }
            // Runs right after the header is found and before tv_title is looked up, so anything
            // this call throws surfaces even when tv_title is also absent.
            MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

            id = R.id.tv_title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new ChatAssistantQuestionBinding((LinearLayout) rootView, contentRoot, avatar,
                    msgRoot, contentRecycler, binding_timestampHeader, title);
        }
        // Only reached by a break; the resource name puts the readable id in the message instead
        // of the bare int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
