/*
 * Binds the login layout's views to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up three required children and stores them, with the root, in final fields.
 * If any child is absent, bind throws a NullPointerException that names that view's resource, so a
 * caller gets either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button btnIm;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final EditText etUrl;

    private ActivityLoginBinding(@NonNull LinearLayout root, @NonNull Button btnIm,
        @NonNull Button btnStart, @NonNull EditText etUrl) {
        this.root = root;
        this.btnIm = btnIm;
        this.btnStart = btnStart;
        this.etUrl = etUrl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no parent layout parameters and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. Attaching happens in the next step, and with attachToParent true a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw below.
        int id;
        missingId: {
            id = R.id.im;
            Button btnIm = rootView.findViewById(R.id.im);
            if (btnIm == null) {
                break missingId;
            }

            // This id comes from a different package's R class than the other two lookups, so an
            // error for it names that package's entry.
            id = com.momo.proxy.R.id.start;
            Button btnStart = rootView.findViewById(com.momo.proxy.R.id.start);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.url;
            EditText etUrl = rootView.findViewById(R.id.url);
            if (etUrl == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view error.
            return new ActivityLoginBinding((LinearLayout) rootView, btnIm, btnStart, etUrl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
