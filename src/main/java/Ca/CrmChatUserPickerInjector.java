/*
 * Static setters that write a presenter's dependencies straight into its fields: each takes the
 * target CrmChatUserPickerPresenter and one value and assigns it with no checks. Those fields must
 * be reachable from this package, and any value, null included, is stored as given.
 */
package Ca;

import app.network.chat.ChatApi;

import app.resources.ResourceProvider;

import navigation.Router;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.gartador.sip.ui.screen.messaging.crmchat.userpicker.CrmChatUserPickerPresenter;

public abstract class CrmChatUserPickerInjector {
  public static void setChatApi(CrmChatUserPickerPresenter target, ChatApi value) {
    target.chatApi = value;
  }

  public static void setSettingsStore(CrmChatUserPickerPresenter target, CompositeDisposable value) {
    target.disposables = value;
  }

  public static void setContactsSource(CrmChatUserPickerPresenter target, ResourceProvider value) {
    target.resources = value;
  }

  public static void setRouter(CrmChatUserPickerPresenter target, Router value) {
    target.router = value;
  }
}
