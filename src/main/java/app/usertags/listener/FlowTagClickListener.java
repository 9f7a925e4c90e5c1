/*
 * Receives a click on one tag of a FlowTagLayout, with that tag's view and index.
 */
package app.usertags.listener;

import android.view.View;

import com.talvetra.momo.userTags.view.FlowTagLayout;

public interface FlowTagClickListener {
  public void onTagClick(FlowTagLayout flowTagLayout, View v, int tagIndex);
}
