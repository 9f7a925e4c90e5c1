/*
 * Gives the debug screen typed access to its one text input and eight text views. inflate loads
 * the layout, optionally adds it to a parent, and then defers to bind. bind resolves the nine
 * children in a fixed order and wraps them with the LinearLayout root. It stops at the first child
 * it cannot find and throws a NullPointerException naming that id, so later children are not
 * looked up in that case.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class DebugActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView rifleSwitchText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView showUserIdText;

  @NonNull
  public final TextView switchEnvText;

  @NonNull
  public final TextView teenText;

  @NonNull
  public final TextView testText;

  private DebugActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText editInput,
      @NonNull TextView text1, @NonNull TextView channelText, @NonNull TextView rifleSwitchText,
      @NonNull TextView shareText, @NonNull TextView showUserIdText,
      @NonNull TextView switchEnvText, @NonNull TextView teenText, @NonNull TextView testText) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.text1 = text1;
    this.channelText = channelText;
    this.rifleSwitchText = rifleSwitchText;
    this.shareText = shareText;
    this.showUserIdText = showUserIdText;
    this.switchEnvText = switchEnvText;
    this.teenText = teenText;
    this.testText = testText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attachToParent is applied manually
    // afterwards, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Lookups run in field order and the block exits at the first null; if both tv_share and
    // tv_teen were absent, the message would name tv_share.
    missingId: {
      id = R.id.edit;
      EditText editInput = rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView channelText = rootView.findViewById(id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.tv_rifle_switch;
      TextView rifleSwitchText = rootView.findViewById(id);
      if (rifleSwitchText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tv_show_userid;
      TextView showUserIdText = rootView.findViewById(id);
      if (showUserIdText == null) {
        break missingId;
      }

      id = R.id.tv_switch_env;
      TextView switchEnvText = rootView.findViewById(id);
      if (switchEnvText == null) {
        break missingId;
      }

      id = R.id.tv_teen;
      TextView teenText = rootView.findViewById(id);
      if (teenText == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView testText = rootView.findViewById(id);
      if (testText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // surfaces as a ClassCastException rather than the missing-view message.
      return new DebugActivityBinding((LinearLayout) rootView, editInput, text1, channelText,
          rifleSwitchText, shareText, showUserIdText, switchEnvText, teenText, testText);
    }
    // id still holds the value from the failed step, which getResourceName converts into a
    // readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
