/*
 * SmsOtpReceiver calls messageReceived with the code found in a qualifying SMS.
 */
package app.sms;

public interface SmsMessageListener {
    void messageReceived(String messageText);
}
