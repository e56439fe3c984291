/*
 * ConsentSmsReceiver calls messageReceived with the code taken from a matching SMS.
 */
package app.sms;

public interface SmsCodeListener {
    void messageReceived(String messageText);
}
