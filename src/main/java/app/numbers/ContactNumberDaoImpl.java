package app.numbers;

import kotlin.reflect.KClass;
import java.util.List;

import androidx.room.RoomDatabase;

public final class ContactNumberDaoImpl implements ContactNumberDao {
    public final RoomDatabase __db;

    public ContactNumberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * This DAO uses no type converters.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
