// Stand-in for the phone network (Robolectric has none): it takes the data SMS that the app sends
// through SmsManager (Robolectric's shadow keeps only the last one, a message goes in parts), hands
// those of each message to the bank, and delivers the bank's reply SMS to the phone as the
// network does: an SMS_RECEIVED broadcast whose PDU is an SMS-DELIVER from the bank's number, in
// the GSM 7-bit alphabet. The test driver registers it as the phone has it.
package device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import bankserver.BankServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@Implements(SmsManager.class)
public class CarrierStandIn extends ShadowSmsManager {

    /** The data SMS the phone sent and the network has not carried yet: destination, then data. */
    private static final List<Object[]> sent = new ArrayList<>();

    /** A new test starts with nothing on the way. */
    @Resetter
    public static void reset() {
        ShadowSmsManager.reset();
        synchronized (sent) {
            sent.clear();
        }
    }

    @Implementation
    @Override
    protected void sendDataMessage(String destinationAddress, String scAddress, short destinationPort, byte[] data,
                                   PendingIntent sentIntent, PendingIntent deliveryIntent) {
        super.sendDataMessage(destinationAddress, scAddress, destinationPort, data, sentIntent, deliveryIntent);
        synchronized (sent) {
            sent.add(new Object[]{destinationAddress, data});
        }
    }

    /**
     * Carries the data SMS that the phone (of this number) sent to the bank: the replies, each as
     * the number it comes from and its text, in the order the bank sent them.
     */
    public static List<String[]> carry(BankServer bank, String phoneNumber) {
        List<Object[]> message;
        synchronized (sent) {
            message = new ArrayList<>(sent);
            sent.clear();
        }
        List<String[]> replies = new ArrayList<>();
        if (message.isEmpty()) {
            return replies;
        }
        List<byte[]> parts = new ArrayList<>();
        for (Object[] part : message) {
            parts.add((byte[]) part[1]);
        }
        String bankNumber = (String) message.get(0)[0];
        for (String reply : bank.sms(phoneNumber, bankNumber, parts)) {
            replies.add(new String[]{bankNumber, reply});
        }
        return replies;
    }

    /** An SMS from the number reaches the phone. */
    public static void deliver(Context context, String from, String text) {
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        received.putExtra("pdus", new Object[]{pdu(from, text)});
        received.putExtra("format", "3gpp");
        context.sendBroadcast(received);
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) without a service centre, its text in GSM 7-bit. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x00);
        LocalDateTime now = LocalDateTime.now();
        for (int value : new int[]{now.getYear() % 100, now.getMonthValue(), now.getDayOfMonth(), now.getHour(),
                now.getMinute(), now.getSecond(), 0}) {
            pdu.write((value % 10) << 4 | value / 10);
        }
        pdu.write(text.length());
        int bits = 0;
        int packed = 0;
        for (char c : text.toCharArray()) {
            packed |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(packed & 0xFF);
                packed >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(packed);
        }
        return pdu.toByteArray();
    }
}
