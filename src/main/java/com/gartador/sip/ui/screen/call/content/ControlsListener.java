package com.gartador.sip.ui.screen.call.content;

import ui.call.content.CallActions;

/**
 * Each CallActions callback forwards to one presenter method. Go by the mapping, not the callback
 * name. For example, onPause sends a message, setLoading switches the speaker, and onShow answers.
 */
public final class ControlsListener implements CallActions {

  /**
   * The presenter is fetched on every callback, so it must be bound before any control is used.
   */
  public final CallContentFragment fragment;

  @Override
  public void onSubmit() {
    fragment.getPresenter().hangupOrDecline();
  }

  @Override
  public void onDismiss() {
    fragment.getPresenter().openDtmf();
  }

  @Override
  public void onPause() {
    fragment.getPresenter().sendMessage();
  }

  @Override
  public void setLoading(boolean value) {
    fragment.getPresenter().switchSpeaker(value);
  }

  @Override
  public void clearComment() {
    fragment.getPresenter().showCommentDialog();
  }

  @Override
  public void setCommentText(String text) {
    fragment.getPresenter().sendComment(text);
  }

  @Override
  public void onSendClick() {
    fragment.getPresenter().openConferenceSearch();
  }

  @Override
  public void setEditable(boolean value) {
    fragment.getPresenter().setBluetoothWithPermission(value);
  }

  @Override
  public void onCancelClick() {
    fragment.getPresenter().openTransfer();
  }

  @Override
  public void onResume() {
    fragment.getPresenter().onCommentDismiss();
  }

  @Override
  public void onHide() {
    fragment.getPresenter().declineCall();
  }

  @Override
  public void onShow() {
    fragment.getPresenter().answerCall();
  }

  @Override
  public void setConfirmEnabled(boolean value) {
    fragment.getPresenter().switchMute(value);
  }

  @Override
  public void onReset() {
    fragment.getPresenter().sendTransfer();
  }

  @Override
  public void onRetry() {
    fragment.getPresenter().openContactCard();
  }

  @Override
  public void setVisible(boolean value) {
    fragment.getPresenter().switchHold(value);
  }

  public ControlsListener(CallContentFragment fragment) {
    this.fragment = fragment;
  }
}
