/*
 * Supplies the three home screen tabs: cards, accounts and shortcuts. Each tab is a fresh fragment
 * with a title from string resources. getPageTitle and getItem use the same position order, 0 to
 * 2, and getCount keeps the pager inside that range.
 */
package quabevio;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.card.ui.CardsFragment;
import app.internaltransfer.AccountsFragment;
import app.sotp.ShortcutFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored, but titles are read from MyApplication.context.
     */
    public Context context;

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = null;
        // Positions outside 0 to 2 give a null title.
        switch (position) {
            case 0:
                title = MyApplication.context.getString(R.string.my_cards);
                break;
            case 1:
                title = MyApplication.context.getString(R.string.accounts);
                break;
            case 2:
                title = MyApplication.context.getString(R.string.shortcuts);
                break;
        }
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frg = null;
        // Each call builds a new fragment. Positions outside 0 to 2 return null.
        switch (position) {
            case 0:
                frg = new CardsFragment();
                break;
            case 1:
                frg = new AccountsFragment();
                break;
            case 2:
                frg = new ShortcutFragment();
                break;
        }
        return frg;
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem and getPageTitle.
        return 3;
    }


}
