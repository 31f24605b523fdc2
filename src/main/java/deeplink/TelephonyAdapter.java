package deeplink;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Numbers handed to the app from outside (a tel: or call: link, the system dialer) for the dialpad
 * to take up.
 */
public final class TelephonyAdapter {
    public final PublishSubject<String> numbers = PublishSubject.create();

    public Observable<String> observeNumbers() {
        return numbers;
    }
}
