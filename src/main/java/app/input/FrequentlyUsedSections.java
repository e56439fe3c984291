/*
 * Builds the grouped pick lists offered for a product type, where each section pairs a
 * FrequentlyUsedAdapter with a localized title. sectionForType is the entry point: it creates the
 * UsefulInputStore on first use and then dispatches on the type id. Accounts and cards combine the
 * user's own items from AccountManager with saved entries of that type from FrequentlyUsedManager,
 * unless excludeEmpty is set. The other types list saved entries only.
 */
package app.input;

import android.content.Context;

import com.bki.mobilebanking.android.R;
import app.account.AccountManager;
import app.adapter.FrequentlyUsedAdapter;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.section.SectionGroup;
import app.section.SectionItem;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;

import java.util.ArrayList;
import java.util.List;

public class FrequentlyUsedSections {

	/**
	 * Static and shared by all callers; sectionForType sets it lazily while it is still null.
	 */
	public static UsefulInputStore sourceProvider;

	public static SectionGroup accountSection(Context context, boolean excludeEmpty) {
		SectionGroup sectionTree = new SectionGroup();
		List<FrequentlyUsed> selfAccounts = new ArrayList<FrequentlyUsed>();
		List<SecureAccountCard> accountCardList = AccountManager.getInstance().getAccounts();
		if (accountCardList != null) {
			for (SecureAccountCard c : accountCardList) {
				// The title becomes null when it only repeats the ID or is empty, for example ID
				// "0101" with title "0101".
				String title = (c.getID().equals(c.getTitle()) || c.getTitle().equals("")) ? null : c.getTitle();
				// Own accounts are wrapped as FrequentlyUsed records of the ACCOUNT type, so one
				// adapter class can show both own and saved entries.
				selfAccounts.add(new FrequentlyUsed(ProductType.ACCOUNT.getId(), c.getID(), title));
			}
		}
		FrequentlyUsedAdapter selfAccountsAdapter = new FrequentlyUsedAdapter(context, selfAccounts);
		SectionItem selfAccountsItem = new SectionItem(context, selfAccountsAdapter, MyApplication.context.getString(R.string.accounts));
		sectionTree.addItem(selfAccountsItem);
		// With excludeEmpty true, the group holds only the own-accounts section, even when the
		// account list was null and that section is empty.
		if (!excludeEmpty) {
			FrequentlyUsedAdapter otherAccountsAdapter = new FrequentlyUsedAdapter(context, frequentlyUsedByType(ProductType.ACCOUNT.getId()));
			SectionItem otherAccountsItem = new SectionItem(context, otherAccountsAdapter, MyApplication.context.getString(R.string.other_account));
			sectionTree.addItem(otherAccountsItem);
		}
		return sectionTree;
	}

	public static SectionGroup billSection(Context context, boolean exsludeempty) {
		SectionGroup sectionTree = new SectionGroup();
		FrequentlyUsedAdapter adapter = new FrequentlyUsedAdapter(context, frequentlyUsedByType(ProductType.BILL.getId()));
		SectionItem item = new SectionItem(context, adapter, MyApplication.context.getString(R.string.bill_id));
		sectionTree.addItem(item);
		return sectionTree;
	}

	public static SectionGroup cardSection(Context context, boolean excludeEmpty, boolean showOwnBankOnly) {
		SectionGroup sectionTree = new SectionGroup();
		List<FrequentlyUsed> selfCards = new ArrayList<>();
		List<SecureAccountCard> cardCardList = AccountManager.getInstance().getCards();
		if (cardCardList != null) {
			for (SecureAccountCard c : cardCardList) {
				// when requested, keep only cards starting with 603770
				if (!showOwnBankOnly || c.getID().startsWith("603770")) {
					// Same title rule as for accounts: a title that repeats the ID or is empty
					// becomes null.
					String title = (c.getID().equals(c.getTitle()) || c.getTitle().equals("")) ? null : c.getTitle();
					selfCards.add(new FrequentlyUsed(ProductType.CARD.getId(), c.getID(), title));
				}
			}
		}
		FrequentlyUsedAdapter selfCardsAdapter = new FrequentlyUsedAdapter(context, selfCards);
		SectionItem selfCardsItem = new SectionItem(context, selfCardsAdapter, MyApplication.context.getString(R.string.my_cards));
		sectionTree.addItem(selfCardsItem);
		// As in accountSection, the saved-cards section is appended only when excludeEmpty is
		// false. The own-bank filter applies to the user's own cards, not to saved ones.
		if (!excludeEmpty) {
			FrequentlyUsedAdapter otherCardsAdapter = new FrequentlyUsedAdapter(context, frequentlyUsedByType(ProductType.CARD.getId()));
			SectionItem otherCardsItem = new SectionItem(context, otherCardsAdapter, MyApplication.context.getString(R.string.other_cards));
			sectionTree.addItem(otherCardsItem);
		}
		return sectionTree;
	}

	public static SectionGroup loanSection(Context context, boolean exsludeempty) {
		SectionGroup sectionTree = new SectionGroup();
		FrequentlyUsedAdapter adapter = new FrequentlyUsedAdapter(context, frequentlyUsedByType(ProductType.LOAN.getId()));
		SectionItem item = new SectionItem(context, adapter, MyApplication.context.getString(R.string.loan_number));
		sectionTree.addItem(item);
		return sectionTree;
	}

	public static List<FrequentlyUsed> frequentlyUsedByType(int type) {
		// Reads the saved entries for a numeric type id from the FrequentlyUsedManager singleton
		// on each call, so every section reflects the store as it was when built.
		return FrequentlyUsedManager.getInstance().getByType(type);
	}

	public static SectionGroup mobileSection(Context context, boolean exsludeempty) {
		SectionGroup sectionTree = new SectionGroup();
		FrequentlyUsedAdapter adapter = new FrequentlyUsedAdapter(context, frequentlyUsedByType(ProductType.MOBILE.getId()));
		SectionItem item = new SectionItem(context, adapter, MyApplication.context.getString(R.string.phone_number));
		sectionTree.addItem(item);
		return sectionTree;
	}

	public static SectionGroup ibanSection(Context context, boolean exsludeempty) {
		SectionGroup sectionTree = new SectionGroup();
		FrequentlyUsedAdapter adapter = new FrequentlyUsedAdapter(context, frequentlyUsedByType(ProductType.IBAN.getId()));
		SectionItem item = new SectionItem(context, adapter, MyApplication.context.getString(R.string.shabas));
		sectionTree.addItem(item);
		return sectionTree;
	}

	public static SectionGroup sectionForType(Context context, int type, boolean exsludeempty, boolean onlyOwnBankCard) {
		// The store is created once, then reused across calls and callers.
		if (sourceProvider == null)
			initSourceProvider();
		SectionGroup section = null;
		if (type == ProductType.ACCOUNT.getId()) {
			section = accountSection(context, exsludeempty);
		} else if (type == ProductType.CARD.getId()) {
			section = cardSection(context, exsludeempty, onlyOwnBankCard);
		} else if (type == ProductType.LOAN.getId()) {
			section = loanSection(context, exsludeempty);
		} else if (type == ProductType.MOBILE.getId()) {
			section = mobileSection(context, exsludeempty);
		} else if (type == ProductType.IBAN.getId()) {
			section = ibanSection(context, exsludeempty);
		} else if (type == ProductType.BILL.getId()) {
			section = billSection(context, exsludeempty);
		}
		// A type id that matches none of the six branches returns null, so callers must handle a
		// missing group.
		return section;
	}

	public static void initSourceProvider() {
		sourceProvider = new UsefulInputStore();
	}


}
