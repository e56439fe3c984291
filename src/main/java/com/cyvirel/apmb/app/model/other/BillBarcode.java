/*
 * Wraps a bill barcode string of 19 to 26 characters and cuts it into named parts on demand. The
 * constructor rejects null or out-of-range lengths, so every later extract works on a string of at
 * least 19 characters. The file, bill and payment ids are returned with leading zeros dropped,
 * while the other parts come from fixed offsets. fromBillId builds a barcode from a bare bill id
 * by zero padding.
 */
package com.cyvirel.apmb.app.model.other;

public class BillBarcode {

    private final static int MAX_LENGTH = 26;
    private final static int MIN_LENGTH = 19;
    private final static int FIXED_TAIL_LENGTH = 13;
    private final static int PAYMENT_LENGTH = 13;
    private final String barcode;

    public BillBarcode(String barcode) {
        // Only the length range is checked; the characters themselves are not, so letters or
        // spaces pass.
        if (barcode == null || barcode.length()<MIN_LENGTH || barcode.length()>MAX_LENGTH) {
            throw new BillBarcodeNotValidException();
        }
        this.barcode = barcode;
    }

    public enum BarcodePart {BillId, PaymentId, File, Subsidiary, Service, Control, Price, Year, Period, CTL1, CTL2}

    public String extract(BarcodePart part) {
        switch (part) {
            // Takes the first 8 characters with leading zeros removed, e.g. "00012345" gives
            // "12345". Once a non-zero is seen, the flag keeps all later zeros, and an all-zero
            // prefix gives an empty string.
            case File:
                String rawFileCode = barcode.substring(0, 8);
                boolean containsNoZero = false;
                StringBuilder toReturnFileCode = new StringBuilder();
                for (int i = 0; i < rawFileCode.length(); i++) {
                    if (rawFileCode.charAt(i) != '0' || containsNoZero) {
                        containsNoZero = true;
                        toReturnFileCode.append(rawFileCode.charAt(i));
                    }
                }
                return toReturnFileCode.toString();
            case BillId:

                // The bill id is everything before the last 13 characters, so it is 6 to 13
                // characters long depending on barcode length, with leading zeros dropped the same
                // way.
                int billIdEnd= barcode.length()-PAYMENT_LENGTH;
                boolean containsNoZero2 = false;
                StringBuilder toReturnBillId= new StringBuilder();
                for (int i = 0; i < billIdEnd; i++) {
                    if (barcode.charAt(i) != '0' || containsNoZero2) {
                        containsNoZero2 = true;
                        toReturnBillId.append(barcode.charAt(i));
                    }
                }
                return toReturnBillId.toString();

           case PaymentId:
                // The payment id is always the last 13 characters, with leading zeros dropped.
                int paymentIdStart= barcode.length()-PAYMENT_LENGTH;
                boolean containsNoZero4 = false;
                StringBuilder toReturnpaymentId= new StringBuilder();
                for (int i = paymentIdStart; i < barcode.length(); i++) {
                    if (barcode.charAt(i) != '0' || containsNoZero4) {
                        containsNoZero4 = true;
                        toReturnpaymentId.append(barcode.charAt(i));
                    }
                }
                return toReturnpaymentId.toString();


            // These parts use fixed offsets: Price needs at least 21 characters and CTL2 needs 26.
            // A shorter barcode makes charAt or substring throw StringIndexOutOfBoundsException.
            case Subsidiary:
                return barcode.substring(8, 11);
            case Service:
                return barcode.charAt(11) + "";
            case Control:
                return barcode.charAt(12) + "";
            case Price:
                return barcode.substring(13, 21);
            case Year:
                return barcode.charAt(21) + "";
            case Period:
                return barcode.substring(22, 24);
            case CTL1:
                return barcode.charAt(24) + "";
            case CTL2:
                return barcode.charAt(25) + "";
            default:
                return "";
        }
    }

    public class BillBarcodeNotValidException extends RuntimeException {
        public BillBarcodeNotValidException() {
            super("Bill Barcode Not Valid !");
        }
    }

    /**
     * A null id throws NullPointerException at trim.
     */
    public static BillBarcode fromBillId(String id){
        id = id.trim();

        // Left-pads the trimmed id to 13 characters and turns every space into '0', including any
        // inside the id; an id longer than 13 is kept whole.
        String paymentString = String.format("%13s",id);
        paymentString = paymentString.replace(' ','0');

        String billIdAnd = paymentString;

        // Right-pads with zeros to 26, e.g. "12345" becomes "0000000012345" followed by 13 zeros,
        // so BillId extracts "12345" and PaymentId extracts an empty string. An id over 26
        // characters makes the constructor throw.
        String withFiller = String.format("%-26s",billIdAnd);
        withFiller = withFiller.replace(' ','0');
        BillBarcode result = new BillBarcode(withFiller);
        return result;
    }

}
