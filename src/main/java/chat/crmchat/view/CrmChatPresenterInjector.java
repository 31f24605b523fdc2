/*
 * Static setters that write collaborators directly into fields of a CrmChatPresenter, one field
 * per method, so code outside the presenter's package can fill the presenter before use. Each
 * method only assigns: a null argument is stored as null, and a second call replaces the earlier
 * value.
 */
package chat.crmchat.view;

import app.messaging2.ChatInteractor;

import navigation.Router;

import app.network.chat.ChatApi;

import app.crm2.CrmChatNotifier;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.content.ClipboardManager;

import com.gartador.sip.ui.screen.messaging.crmchat.CrmChatPresenter;

/**
 * Abstract with only static members, so it is used through the class name and is never
 * instantiated.
 */
public abstract class CrmChatPresenterInjector {
  /**
   * @see CrmChatPresenter#chatFileGateway
   */
  public static void setInteractor(CrmChatPresenter target, ChatInteractor v) {
    target.chatFileGateway = v;
  }

  /**
   * @see CrmChatPresenter#clipboardManager
   */
  public static void setClipboard(CrmChatPresenter target, ClipboardManager v) {
    target.clipboardManager = v;
  }

  /**
   * @see CrmChatPresenter#crmChatGateway
   */
  public static void setNavigator(CrmChatPresenter target, ChatApi v) {
    target.crmChatGateway = v;
  }

  /**
   * @see CrmChatPresenter#notificationManager
   */
  public static void setRepository(CrmChatPresenter target, CrmChatNotifier v) {
    target.crmChatNotificationManager = v;
  }

  /**
   * @see CrmChatPresenter#disposables
   */
  public static void setSettings(CrmChatPresenter target, CompositeDisposable v) {
    target.disposables = v;
  }

  /**
   * @see CrmChatPresenter#router
   */
  public static void setDataSource(CrmChatPresenter target, Router v) {
    target.router = v;
  }
}
