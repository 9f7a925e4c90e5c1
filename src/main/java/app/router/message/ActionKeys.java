/*
 * String constants for action names, grouped by feature in nested interfaces; each value starts
 * with a dot.
 */
package app.router.message;

public interface ActionKeys {

    public static interface BlocklistAction {

        final static String addBlockAction = ".action.blocklist.block.add";

        final static String showBlockAction = ".action.show.block";

        final static String deleteBlockAction = ".action.blocklist.delete.block";
    }

    public static interface MainTabAction {

        final static String pushToMainTabAction = ".action.click_push_to_maintab";
    }

    public static interface FindGeneAction {

        final static String geneUpdateCountAction = ".action.find.gene.update_count";
    }

    /**
     * Fields of an interface are implicitly public, static and final, so the final modifier here
     * changes nothing.
     */
    public static interface KeyboardAction {
        final static String statusChangeAction = ".action.keyboard.status_change";
    }
}
