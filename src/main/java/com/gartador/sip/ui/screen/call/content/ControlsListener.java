/*
 * Bridges the Compose call controls to CallContentPresenter. CallContentFragment creates one
 * instance lazily and passes it to CallComponent. Each callback looks up the presenter through the
 * fragment at the moment it fires, so the presenter must already be bound or getPresenter throws.
 */
package com.gartador.sip.ui.screen.call.content;

import ui.call.content.CallActions;

/**
 * Each CallActions callback forwards to one presenter method. For example, onMessage sends a
 * message, setSpeaker switches the speaker, and onAnswer answers.
 */
public final class ControlsListener implements CallActions {

  /**
   * Holds the fragment rather than the presenter, so every callback uses whatever is currently in
   * the fragment's presenter field.
   */
  public final CallContentFragment fragment;

  @Override
  public void onHangup() {
    // Hangup maps to hangupOrDecline, while onDecline below calls declineCall.
    fragment.getPresenter().hangupOrDecline();
  }

  @Override
  public void onKeypad() {
    fragment.getPresenter().openDtmf();
  }

  @Override
  public void onMessage() {
    fragment.getPresenter().sendMessage();
  }

  @Override
  public void setSpeaker(boolean value) {
    fragment.getPresenter().switchSpeaker(value);
  }

  @Override
  public void onAddComment() {
    // Sent to the presenter rather than opening the dialog in the fragment directly.
    fragment.getPresenter().showCommentDialog();
  }

  @Override
  public void onCommentSent(String text) {
    fragment.getPresenter().sendComment(text);
  }

  @Override
  public void onConference() {
    fragment.getPresenter().openConferenceSearch();
  }

  @Override
  public void setBluetooth(boolean value) {
    // Bluetooth goes through the presenter's permission-aware method, unlike the speaker, mute and
    // hold toggles.
    fragment.getPresenter().setBluetoothWithPermission(value);
  }

  @Override
  public void onTransfer() {
    fragment.getPresenter().openTransfer();
  }

  @Override
  public void onCommentDismiss() {
    fragment.getPresenter().onCommentDismiss();
  }

  @Override
  public void onDecline() {
    fragment.getPresenter().declineCall();
  }

  @Override
  public void onAnswer() {
    fragment.getPresenter().answerCall();
  }

  @Override
  public void setMute(boolean value) {
    fragment.getPresenter().switchMute(value);
  }

  @Override
  public void onCallAgain() {
    fragment.getPresenter().callAgain();
  }

  @Override
  public void onAddContact() {
    fragment.getPresenter().openContactCard();
  }

  @Override
  public void setHold(boolean value) {
    fragment.getPresenter().switchHold(value);
  }

  public ControlsListener(CallContentFragment fragment) {
    this.fragment = fragment;
  }
}
