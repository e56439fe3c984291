/*
 * Lists the child actions of a parent action as a menu. The parent is given through
 * setParentAction before the view is made, or comes back from saved state as an MHAction.
 * onCreateView loads its children from MenuActions into the adapter. A tapped row is handed to
 * requestAction with code 200. onSaveInstanceState stores the parent, and both onCreateView and
 * onViewStateRestored read it back.
 */
package app.internaltransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.action.MHAction;

import java.io.Serializable;

import quabevio.ActionMenuAdapter;
import app.menu.MenuActions;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

public class ActionListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView actionList;
    private ActionMenuAdapter actionAdapter;
    private IAction[] actions;
    private IAction parentAction;
    private final String parentActionKey = "parent_action";
    private String helpResName = "MainActivity";

    public ActionListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHelpResName(helpResName);
        // Inflate the layout for this fragment
        if (savedInstanceState != null && savedInstanceState.getSerializable(parentActionKey) != null) {
            MHAction action = (MHAction) savedInstanceState.getSerializable(parentActionKey);
            setParentAction(action);
        }

        View view = inflater.inflate(R.layout.fragment_action_list, container, false);
        actionList = (ListView) view.findViewById(R.id.list_actions);

        //checking parent action for retrieving child actions.
        if (getParentAction() != null) {
            actions = MenuActions.getChildActions(getParentAction().getId());
            actionAdapter = new ActionMenuAdapter(getActivity(), actions);
            actionList.setAdapter(actionAdapter);
        }

        actionList.setOnItemClickListener(this);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_main));

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        requestAction(200, actions[position]);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(parentActionKey, parentAction);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onCreateView, so setting the parent here does not rebuild the list that is
        // already shown.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable serialParent = savedInstanceState.getSerializable(parentActionKey);
            if (serialParent != null) {
                setParentAction((MHAction) serialParent);
            }
        }
    }

    public IAction getParentAction() {
        return parentAction;
    }

    public void setParentAction(IAction parentAction) {
        this.parentAction = parentAction;
    }

}
