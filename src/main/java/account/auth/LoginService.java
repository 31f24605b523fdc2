/*
 * Contract for logging in with entered credentials or a scanned QR code.
 */
package account.auth;



public interface LoginService {
    io.reactivex.rxjava3.core.Completable login(String str, String str2, String str3, int i);

    io.reactivex.rxjava3.core.Completable loginWithQrAuth(String str, String str2, int i);
}
