/*
 * Signed request whose only extra parameter is device=android, which SignedParamsRequest adds.
 */
package api.request;

public final class BalanceRequest extends SignedParamsRequest {
  public BalanceRequest(String number, String token) {
    super(number, token, null, 4, null);
  }
}
