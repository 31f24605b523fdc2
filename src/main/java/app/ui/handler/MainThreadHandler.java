package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

// Хендлер, хранящий ссылку на цикл сообщений основного потока
public final class MainThreadHandler extends Handler {
  /**
   * Always the main looper, even when this handler is bound to another looper.
   */
  public final Looper mainLooper = Looper.getMainLooper();

  /**
   * Конструктор хендлера, привязанного к переданному циклу сообщений
   * @param looper  цикл сообщений, в который помещается созданный хендлер
   */
  public MainThreadHandler(final Looper looper) {
    super(looper);
  }
}
