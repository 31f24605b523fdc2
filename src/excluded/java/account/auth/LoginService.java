package account.auth;

import hb.Completable;

public interface LoginService {
    /**
     * Completes only after the whole sign-in chain succeeds; errors otherwise.
     */
    Completable login(String str, String str2, String str3, int i);

    Completable loginWithQrAuth(String str, String str2, int i);
}
