package com.gartador.sip.testutil;

import java.lang.reflect.Field;

/**
 * WorkManager keeps its instance in statics, which outlive a Robolectric test's application; a
 * test that enqueues work forgets the last test's instance first, so the next getInstance binds
 * to this test's application.
 */
public final class Work {
  private Work() {
  }

  public static void reset() {
    try {
      Class<?> impl = Class.forName("androidx.work.impl.WorkManagerImpl");
      for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
        Field field = impl.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
