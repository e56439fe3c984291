package app.input;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Set as a field's selection action-mode callback, it never lets the action mode start, so no
 * cut/copy/paste menu appears on the text (used on password fields).
 */
public class DisabledSelectionCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
