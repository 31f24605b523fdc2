package com.gartador.sip.testutil;

import android.content.Context;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import com.gartador.sip.ZApp;

/**
 * WorkManager keeps one instance a process, bound to the first test's app (its database and network
 * tracker): a test whose work waits for the network gives its own app a WorkManager of its own.
 */
public final class Work {
  private Work() { }

  public static void fresh(Context app) {
    WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, ((ZApp) app).getWorkManagerConfiguration()));
  }

  public static void reset() {
    WorkManagerImpl.setDelegate(null);
  }
}
