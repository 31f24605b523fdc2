// Stand-in for androidx.room:room-rxjava3, which the registry here does not serve: the one member the
// app calls. A Flowable that runs the query on subscribe and again each time Room's invalidation
// tracker reports a change to one of the observed tables.
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(RoomDatabase db, boolean inTransaction, String[] tableNames, Function1<SQLiteConnection, T> block) {
        return Flowable.<T>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        T value = DBUtil.performBlocking(db, true, inTransaction, block);
                        if (value != null) emitter.onNext(value);
                    }
                }
            };
            db.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> db.getInvalidationTracker().removeObserver(observer));
            T first = DBUtil.performBlocking(db, true, inTransaction, block);
            if (first != null) emitter.onNext(first);
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }
}
