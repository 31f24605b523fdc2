package api.request;

import app.common.AccountLookup;

public final class SignatureGenerator {
  public static final SignatureGenerator INSTANCE;

  static {
    SignatureGenerator instance = new SignatureGenerator();
    INSTANCE = instance;
  }

  // Hashes the number together with a fixed salt.
  public final String sign(String number) {
    // The same number always yields the same sign value.
    return AccountLookup.hash(number + "YOUR_SIGN_SALT");
  }
}
