/*
 * Callback receiving the zero-based position of a tapped option in OptionDialog.
 */
package app.ui.dialog;

public interface OptionClickListener {
    
    void onOptionSelected(int index);

}
