/*
 * Receives the code that CodeSmsReceiver extracts from a matching SMS.
 */
package app.sms;

public interface ConsentCodeListener {
    void onCodeReceived(String codes);
}
