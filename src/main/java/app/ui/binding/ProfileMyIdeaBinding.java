/*
 * Binds the profile_my_idea layout: a LinearLayout root with a text view, an image view and a
 * RecyclerView, exposed as final typed fields. The inflate overloads create the tree and forward
 * it to bind. bind checks all three children in order and reports the first missing ID through a
 * NullPointerException. No instance can exist with a null field, since construction happens only
 * after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ProfileMyIdeaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LargerSizeTextView ideaDesc;

    @NonNull
    public final ImageView ivIdeaRedDot;

    @NonNull
    public final RecyclerView recyclerIdea;

    private ProfileMyIdeaBinding(@NonNull LinearLayout rootView,
            @NonNull LargerSizeTextView ideaDesc, @NonNull ImageView ivIdeaRedDot,
            @NonNull RecyclerView recyclerIdea) {
        this.rootView = rootView;
        this.ideaDesc = ideaDesc;
        this.ivIdeaRedDot = ivIdeaRedDot;
        this.recyclerIdea = recyclerIdea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileMyIdeaBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree whose XML root layout params are not applied until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileMyIdeaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false produces parent-appropriate layout params while returning the
        // inflated LinearLayout, which bind then casts; attaching is done only by the addView call
        // below.
        View root = inflater.inflate(R.layout.profile_my_idea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMyIdeaBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Order matters only for which ID is reported: with both idea_desc and recycler_idea
            // missing, the message names idea_desc.
            id = R.id.idea_desc;
            LargerSizeTextView ideaDesc = rootView.findViewById(id);
            if (ideaDesc == null) {
                break missingId;
            }

            id = R.id.iv_idea_red_dot;
            ImageView ivIdeaRedDot = rootView.findViewById(id);
            if (ivIdeaRedDot == null) {
                break missingId;
            }

            id = R.id.recycler_idea;
            RecyclerView recyclerIdea = rootView.findViewById(id);
            if (recyclerIdea == null) {
                break missingId;
            }

            // The cast requires the layout root element to be a LinearLayout; a different root
            // type throws a ClassCastException here.
            return new ProfileMyIdeaBinding((LinearLayout) rootView, ideaDesc, ivIdeaRedDot,
                    recyclerIdea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
