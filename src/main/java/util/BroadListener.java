/*
 * Callback contract with one method to signal success and another to signal failure with a
 * message.
 */
package util;

public interface BroadListener {
    void onSuccess();
    void onFail(String message);
}
