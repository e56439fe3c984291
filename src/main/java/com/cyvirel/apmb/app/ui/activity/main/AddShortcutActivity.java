/*
 * Lists the root menu actions that have no saved shortcut yet, saves a shortcut for the one the
 * user taps, then closes. Saved shortcuts are loaded once through ShortcutDao into the shortcuts
 * field by hasShortcut, which loadActions calls for each root action. onCreate must therefore
 * create the DAO before loadActions runs, and onItemClick later reuses the same cached list to
 * pick the new shortcut's order.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.action.MHAction;
import com.cyvirel.apmb.app.model.persistent.Shortcut;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import quabevio.AddShortcutAdapter;

import app.ui.base.BaseActivity;

import app.db.dao.ShortcutDao;

import java.util.ArrayList;
import java.util.List;

import app.menu.MenuActions;

import app.input.FontManager2;

public class AddShortcutActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public Toolbar toolbar;
    public ListView shortcutList;
    public AddShortcutAdapter adapter;
    public CustomTextView descriptionText;
    public ShortcutDao shortcutManager;
    public List<Shortcut> shortcuts;
    public List<MHAction> actions;


    /**
     * Builds the list the adapter shows; its positions match the list rows, which onItemClick
     * relies on when it indexes actions by position.
     */
    public final void loadActions() {
        List<IAction> rootActions = MenuActions.getRootActions();
        actions = new ArrayList<>();
        for (IAction action : rootActions) {
            // The action with id 90 is left out even when it has no shortcut.
            if (!hasShortcut(action.getId()) && action.getId() != 90) {
                actions.add(new MHAction(action.getId(), action.getParentId(), action.getNameResourceId(), action.getIconResourceId(), action.getLongNameResourceId()));
            }
        }
    }
    /**
     * Any exception from the lookup, such as a failed load, makes this return false, so the action
     * stays on offer.
     */
    public final boolean hasShortcut(int actionId) {
        try {
            // Loads the saved shortcuts only on the first call; later calls scan the cached list,
            // which is not reloaded after a save.
            if(shortcuts == null) {
                shortcuts = new ArrayList<>();
                shortcuts = shortcutManager.findAllOrdered();
            }
            for (Shortcut shortcut : shortcuts) {
                if (shortcut.getActionId() == actionId) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shortcut);

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        shortcutManager = new ShortcutDao();

        descriptionText = (CustomTextView) findViewById(R.id.txt_description_add_shortcut);

        loadActions();
        adapter = new AddShortcutAdapter(AddShortcutActivity.this, actions);

        shortcutList = (ListView) findViewById(R.id.list_add_shortcut);
        shortcutList.setOnItemClickListener(this);
        shortcutList.setAdapter(adapter);

        setTitleText(getString(R.string.title_activity_add_shortcut));
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            try {
                MHAction mhAction = actions.get(position);
                // The order value is the cached shortcut count, e.g. 3 saved shortcuts
                // give 3.
                Shortcut newShortcut = new Shortcut(mhAction.getId(), shortcuts.size());
                // A failed save is swallowed and the screen stays open; finish runs only after a
                // successful save.
                shortcutManager.save(newShortcut);
                finish();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
