/*
 * Decodes a semicolon-separated list of charge products, where each token holds three T/F flags
 * followed by a price, and filters the decoded list into price lists by charge kind.
 * getSimChargeProducts must run first. Each of the three static filters then walks the list and
 * keeps input order, including any duplicate prices.
 */
package com.cyvirel.apmb.app.model.other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SIMChargeProduct implements Serializable {

    private long price;
    private boolean normalCharge; //شارژ معمولی
    private boolean directCharge; //شارژ مستقیم
    private boolean amazingCharge; //شارژ شگفت انگیز.


    /**
     * Characters 0, 1 and 2 set the normal, direct and amazing flags, and only 'T' counts as true.
     * For example, "TFT50000" gives normal and amazing true, direct false and price 50000.
     */
    private static SIMChargeProduct fromString(String sim) {
        SIMChargeProduct simChargeProduct = new SIMChargeProduct();
        simChargeProduct.normalCharge = sim.charAt(0) == 'T';
        simChargeProduct.directCharge = sim.charAt(1) == 'T';
        simChargeProduct.amazingCharge = sim.charAt(2) == 'T';
        // A token shorter than 3 characters throws StringIndexOutOfBoundsException, and an empty
        // or non-numeric price throws NumberFormatException; neither is caught here or in
        // getSimChargeProducts.
        simChargeProduct.price = Long.parseLong(sim.substring(3, sim.length()));
        return simChargeProduct;
    }

    public static ArrayList<Long> getDirectChargePrices(ArrayList<SIMChargeProduct> simChargeProducts) {
        ArrayList<Long> toret = new ArrayList<Long>();
        for (SIMChargeProduct simChargeProduct : simChargeProducts) {
            if (simChargeProduct.directCharge) {
                toret.add(simChargeProduct.price);
            }
        }
        return toret;
    }

    /**
     * Purchase-code prices are picked by the normal flag, not by a flag of their own.
     */
    public static ArrayList<Long> getPurchaseCodePrices(ArrayList<SIMChargeProduct> simChargeProducts) {
        ArrayList<Long> toret = new ArrayList<Long>();
        for (SIMChargeProduct simChargeProduct : simChargeProducts) {
            if (simChargeProduct.normalCharge) {
                toret.add(simChargeProduct.price);
            }
        }
        return toret;
    }

    public static ArrayList<SIMChargeProduct> getSimChargeProducts(String simdata) {
        ArrayList<SIMChargeProduct> toRet = new ArrayList<SIMChargeProduct>();
        // StringTokenizer skips empty tokens, so ";;" or a trailing ';' adds no product, and an
        // empty string yields an empty list.
        StringTokenizer st = new StringTokenizer(simdata,";");
        while (st.hasMoreElements()) {
            String simStr = st.nextToken();
            SIMChargeProduct simChargeProduct = fromString(simStr);
            toRet.add(simChargeProduct);
        }
        return toRet;
    }

    /**
     * Picks products by the amazing flag.
     */
    public static ArrayList<Long> getStrangeChargePrices(ArrayList<SIMChargeProduct> simChargeProducts) {
        ArrayList<Long> toret = new ArrayList<Long>();
        for (SIMChargeProduct simChargeProduct : simChargeProducts) {
            if (simChargeProduct.amazingCharge) {
                toret.add(simChargeProduct.price);
            }
        }
        return toret;
    }

    public long getPrice() {
        return price;
    }

    public boolean isAmazingCharge() {
        return amazingCharge;
    }

    public boolean isDirectCharge() {
        return directCharge;
    }

    public boolean isNormalCharge() {
        return normalCharge;
    }

    /**
     * Only the price is rendered, so the flags don't appear in the string form.
     */
    @Override
    public String toString() {
        return Long.toString(price);
    }
}
