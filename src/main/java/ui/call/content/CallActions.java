/*
 * Declares callbacks for call actions. Most take no arguments, while the four setters receive a
 * boolean and onCommentSent receives the comment text.
 */
package ui.call.content;

public interface CallActions {
    void onAddComment();

    void onTransfer();

    void onKeypad();

    void onDecline();

    void onMessage();

    void onCallAgain();

    void onCommentDismiss();

    void onAddContact();

    void onConference();

    void onAnswer();

    void onHangup();

    void onCommentSent(String text);

    void setMute(boolean muted);

    void setBluetooth(boolean on);

    void setSpeaker(boolean on);

    void setHold(boolean onHold);
}
