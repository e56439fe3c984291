package app.sotp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.persistent.Shortcut;
import com.cyvirel.apmb.app.ui.activity.main.AddShortcutActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.db.dao.ShortcutDao;
import app.menu.MenuActions;
import quabevio.ShortcutAdapter;

/**
 * The shortcuts tab of MainActivity: the saved shortcuts as tiles. A tap runs the shortcut's action
 * through the host (action 200). The toolbar's edit button toggles edit mode, in which a tile can be
 * removed and AddShortcutActivity adds new ones; back leaves edit mode first.
 */
public class ShortcutFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        ShortcutAdapter.ShortcutClickListener {

    /**
     * The host keeps the fragment that may take its back press.
     */
    public interface ChildListener {
        void setChildController(BaseFragment baseFragment);
    }

    private final ShortcutDao shortcutDao = new ShortcutDao();
    private final List<Shortcut> shortcuts = new ArrayList<>();
    private ShortcutAdapter adapter;
    private View addButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shortcuts, container, false);
        adapter = new ShortcutAdapter(getActivity(), shortcuts, R.layout.item_action_tile);
        adapter.setListener(this);
        GridView grid = view.findViewById(R.id.grid_shortcuts);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        addButton = view.findViewById(R.id.btn_add_shortcut);
        addButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddShortcutActivity.class)));
        getActivity().findViewById(R.id.btn_edit_shortcut).setOnClickListener(v -> setEditMode(!adapter.isEditMode()));
        ((ChildListener) getActivity()).setChildController(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        shortcuts.clear();
        try {
            shortcuts.addAll(shortcutDao.findAllOrdered());
        } catch (SQLException ignored) {
            // an unreadable table shows no shortcuts
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * True when the press only ended edit mode.
     */
    public boolean handleBackPress() {
        if (!adapter.isEditMode()) {
            return false;
        }
        setEditMode(false);
        return true;
    }

    private void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        addButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IAction action = MenuActions.findActionById(shortcuts.get(position).getActionId());
        if (action != null && !adapter.isEditMode()) {
            requestAction(200, action);
        }
    }

    @Override
    public void onShortcutClick(Shortcut shortcut) {
        shortcutDao.delete(shortcut);
        shortcuts.remove(shortcut);
        adapter.notifyDataSetChanged();
    }
}
