package Ca;

import app.network.chat.ChatApi;

import app.resources.ResourceProvider;

import P4.m_2;

import kb.a_2;

import com.gartador.sip.ui.screen.messaging.crmchat.userpicker.CrmChatUserPickerPresenter;

/**
 * Each setter assigns one presenter field directly.
 */
public abstract class CrmChatUserPickerInjector {
  public static void setChatApi(CrmChatUserPickerPresenter target, ChatApi value) {
    target.chatApi = value;
  }

  /**
   * Stores the value in the presenter's disposables field.
   */
  public static void setSettingsStore(CrmChatUserPickerPresenter target, a_2 value) {
    target.disposables = value;
  }

  /**
   * Stores the value in the presenter's resources field.
   */
  public static void setContactsSource(CrmChatUserPickerPresenter target, ResourceProvider value) {
    target.resources = value;
  }

  public static void setRouter(CrmChatUserPickerPresenter target, m_2 value) {
    target.router = value;
  }
}
