package app.contacts;

import kotlin.reflect.KClass;
import java.util.List;

import androidx.room.RoomDatabase;

public final class ContactDaoImpl implements ContactDao {
    public final RoomDatabase __db;

    public ContactDaoImpl(RoomDatabase __db) {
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
