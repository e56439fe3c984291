/*
 * Builds the ticket list screen from its arguments. The title is the string under SOURCE_KEY, and
 * each element of the collection under TICKETS_KEY becomes one plain text row.
 */
package elratix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.fragment.payment.elratix.ElraTixActivity;

import java.util.ArrayList;
import java.util.Collection;

import app.sotp.BaseFragment;

/**
 * The ATM tickets ElraTixActivity hands on (TICKETS_KEY) for the source under SOURCE_KEY.
 */
public class AtmTicketsListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_atm_tickets, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText(getArguments().getString(ElraTixActivity.SOURCE_KEY));
        // Arguments must be set and hold a collection under TICKETS_KEY. The collection is copied
        // into a list, and each row shows the element's toString text.
        Collection<?> tickets = (Collection<?>) getArguments().getSerializable(ElraTixActivity.TICKETS_KEY);
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, new ArrayList<Object>(tickets)));
        return view;
    }
}
