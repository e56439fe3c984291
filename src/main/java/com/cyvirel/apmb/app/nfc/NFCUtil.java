/*
 * Stores the NFC card list in preferences as one JSON string under "nfc_cards". Each card's number
 * and token are encrypted before saving and decrypted on load. Both directions pick the cipher by
 * the same API-level test. saveCards copies each card through Gson so that encryption changes only
 * the copies.
 */
package com.cyvirel.apmb.app.nfc;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvirel.apmb.app.model.other.nfc.NFCCard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefsStore;
import app.security.SecureStorage;
import security.KeystoreHelper;

public class NFCUtil {

    /**
     * saveCards sets this to the caller's own list object, so later changes to that list show up
     * here; loadCards does not fill it.
     */
    public static List<NFCCard> cachedCards;

    /**
     * Changes the given card in place and returns the same instance, with its number and token
     * turned into ciphertext. Below API 23 SecureStorage is used; otherwise KeystoreHelper is
     * used, with separate aliases for number and token.
     */
    public static NFCCard encryptCard(NFCCard card) throws Exception {
        if (Build.VERSION.SDK_INT < 23) {
            SecureStorage s = SecureStorage.getInstance();
            card.setCardNumber(SecureStorage.getInstance().encrypt(card
                    .getCardNumber()));
            card.setToken(s.encrypt(card.getToken()));
        } else {
            KeystoreHelper keystoreHelper = KeystoreHelper.getInstance();

            card.setCardNumber(keystoreHelper.encrypt("card_number", card
                    .getCardNumber()));
            card.setToken(keystoreHelper.encrypt("token", card
                    .getToken()));
        }
        return card;
    }

    /**
     * Returns null, not an empty list, when nothing is stored, when the stored string is empty or
     * when it holds no cards, because destCards is created only on the first card.
     */
    public static List<NFCCard> loadCards(Context context) {
        String crd = PrefsStore.getInstance(context).getSecureString("nfc_cards", null, PrefsStore.MODE_CIPHER_B);
        List<NFCCard> destCards = null;
        List<NFCCard> loads;
        if (crd != null) {
            if (crd.length() > 0) {
                new ArrayList<NFCCard>();
                Type type = new TypeToken<List<NFCCard>>() {
                }.getType();
                loads = new Gson().fromJson(crd, type);
                for (NFCCard nfcCard : loads) {
                    if (destCards == null) {
                        destCards = new ArrayList<NFCCard>();
                    }
                    if (Build.VERSION.SDK_INT < 23) {
                        SecureStorage s = SecureStorage.getInstance();
                        // A card that fails to decrypt is dropped and the rest still load.
                        // The card hash is copied across.
                        try {
                            NFCCard card = new NFCCard();
                            card.setCardNumber(s.decrypt(nfcCard
                                    .getCardNumber()));
                            card.setToken(s.decrypt(nfcCard
                                    .getToken()));
                            // Only number, token, expiry and hash go into the new card; any
                            // mobileNo or pin present in the stored JSON is not restored.
                            card.setExpireDate(nfcCard.getExpireDate());
                            card.setCardHash(nfcCard.getCardHash());
                            destCards.add(card);

                        } catch (Exception ignored) {
                            ignored.getMessage();
                        }
                    } else {

                        // This branch has no per-card try, so an exception from decryption leaves
                        // the loop instead of skipping the card.
                        KeystoreHelper keystoreHelper = KeystoreHelper.getInstance();

                        NFCCard card = new NFCCard();
                        card.setCardNumber(keystoreHelper.decrypt("card_number"
                                , nfcCard.getCardNumber()));
                        card.setToken(keystoreHelper.decrypt("token"
                                , nfcCard.getToken()));
                        card.setExpireDate(nfcCard.getExpireDate());
                        card.setCardHash(nfcCard.getCardHash());
                        destCards.add(card);

                    }
                }
            }
        }
        return destCards;
    }

    public static void saveCards(Context context, List<NFCCard> cards) throws Exception {
        // cachedCards ends up as the caller's list, and the loop below encrypts copies of those
        // card objects.
        cachedCards = new ArrayList<>();
        cachedCards = cards;
        final List<NFCCard> encryptedCards = new ArrayList<NFCCard>();
        for (NFCCard card : cachedCards) {
            // The round trip copies every serialised field, cardHash included, so the stored hash
            // is the caller's value and is not derived from ciphertext.
            encryptedCards.add(encryptCard(new Gson().fromJson(new Gson().toJson(card), NFCCard.class)));
        }

        // Expiry, mobileNo and pin are serialised as they are, since only number and token were
        // encrypted.
        final String cardsJson = new Gson().toJson(encryptedCards);
        PrefsStore.getInstance(context).putSecureString("nfc_cards", cardsJson, PrefsStore.MODE_CIPHER_B);
    }
}
