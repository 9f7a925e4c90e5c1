/*
 * Receives the selected tag indices of a FlowTagLayout, along with an int change type.
 */
package app.usertags.listener;

import com.talvetra.momo.userTags.view.FlowTagLayout;

import java.util.List;

public interface FlowTagSelectListener {
  public void onTagsSelected(FlowTagLayout flowTagLayout, int changeType, List<Integer> selectItems);
}
