/*
 * Binds the left-side quoted message view used in chat. inflate builds the tree and passes its
 * root to bind, which looks up eight required children in order and stores them with the
 * RelativeLayout root in final public fields. The first absent child stops the lookups and makes
 * bind throw a NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewChatLeftReferBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivLeftPlayVoice;

    @NonNull
    public final ImageView ivLeftVoicePoint;

    /**
     * Typed as plain View, so the lookup accepts a view of any class with that id.
     */
    @NonNull
    public final View lineRefer;

    @NonNull
    public final LinearLayout llReferVoiceContent;

    @NonNull
    public final TextView tvReferDuration;

    @NonNull
    public final LargerSizeTextView tvReferName;

    @NonNull
    public final LargerSizeTextView tvReferTextContent;

    private ViewChatLeftReferBinding(@NonNull RelativeLayout root, @NonNull ImageView ivContent,
        @NonNull ImageView ivLeftPlayVoice, @NonNull ImageView ivLeftVoicePoint,
        @NonNull View lineRefer, @NonNull LinearLayout llReferVoiceContent,
        @NonNull TextView tvReferDuration, @NonNull LargerSizeTextView tvReferName,
        @NonNull LargerSizeTextView tvReferTextContent) {
        this.root = root;
        this.ivContent = ivContent;
        this.ivLeftPlayVoice = ivLeftPlayVoice;
        this.ivLeftVoicePoint = ivLeftVoicePoint;
        this.lineRefer = lineRefer;
        this.llReferVoiceContent = llReferVoiceContent;
        this.tvReferDuration = tvReferDuration;
        this.tvReferName = tvReferName;
        this.tvReferTextContent = tvReferTextContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewChatLeftReferBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatLeftReferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so on request, and throws if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.view_chat_left_refer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatLeftReferBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw below.
        int id;
        missingId: {
            // Field names do not always match their ids; ivContent comes from
            // iv_refer_image_content, and the voice icons from the iv_refer_left ids.
            id = R.id.iv_refer_image_content;
            ImageView ivContent = rootView.findViewById(R.id.iv_refer_image_content);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_refer_left_play_voice;
            ImageView ivLeftPlayVoice = rootView.findViewById(R.id.iv_refer_left_play_voice);
            if (ivLeftPlayVoice == null) {
                break missingId;
            }

            id = R.id.iv_refer_left_voice_point;
            ImageView ivLeftVoicePoint = rootView.findViewById(R.id.iv_refer_left_voice_point);
            if (ivLeftVoicePoint == null) {
                break missingId;
            }

            id = R.id.line_refer;
            View lineRefer = rootView.findViewById(R.id.line_refer);
            if (lineRefer == null) {
                break missingId;
            }

            id = R.id.ll_refer_voice_content;
            LinearLayout llReferVoiceContent = rootView.findViewById(R.id.ll_refer_voice_content);
            if (llReferVoiceContent == null) {
                break missingId;
            }

            id = R.id.tv_refer_duration;
            TextView tvReferDuration = rootView.findViewById(R.id.tv_refer_duration);
            if (tvReferDuration == null) {
                break missingId;
            }

            id = R.id.tv_refer_name;
            LargerSizeTextView tvReferName = rootView.findViewById(R.id.tv_refer_name);
            if (tvReferName == null) {
                break missingId;
            }

            id = R.id.tv_refer_text_content;
            LargerSizeTextView tvReferTextContent = rootView.findViewById(R.id.tv_refer_text_content);
            if (tvReferTextContent == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all eight lookups succeed; a root of
            // another type throws ClassCastException.
            return new ViewChatLeftReferBinding((RelativeLayout) rootView, ivContent,
                ivLeftPlayVoice, ivLeftVoicePoint, lineRefer, llReferVoiceContent, tvReferDuration,
                tvReferName, tvReferTextContent);
        }
        // id keeps the value set before the failed lookup. If only tv_refer_text_content is
        // absent, seven lookups pass and the message ends with that entry's resource name;
        // getResourceName throws Resources.NotFoundException for an id with no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
