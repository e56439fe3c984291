package elratix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.sotp.BaseFragment;

/**
 * ElraTixActivity's first step: the card the ATM tickets are for. No code names the request that
 * issues or lists the tickets, so the screen shows the card only.
 */
public class ElraTixFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_atm_tickets, container, false);
        Object source = getArguments().getSerializable("source");
        if (source instanceof SecureAccountCard) {
            ((TextView) view.findViewById(R.id.txt_title)).setText(((SecureAccountCard) source).getID());
        }
        return view;
    }
}
