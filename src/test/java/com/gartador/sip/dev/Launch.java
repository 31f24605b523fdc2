package com.gartador.sip.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() for people: runs ScreenLauncher (the launcher activity under Robolectric) outside surefire. */
public class Launch {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(ScreenLauncher.class);
    for (Failure f : r.getFailures()) { System.err.println(f.getTestHeader()); f.getException().printStackTrace(); }
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
