/*
 * Builds the CRM label DAO: get() casts the database provider's value to AppDatabase, passes it to
 * the module's provideCrmLabelDao and returns the result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM label DAO from DataModule.provideCrmLabelDao.
 */
public final class CommentReplyDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CommentReplyDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Neither argument is checked here, so a null module or provider only surfaces as a
     * NullPointerException when get() dereferences it.
     */
    public static CommentReplyDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CommentReplyDaoFactory(module, databaseProvider);
    }

    @Override
    public app.crm.CrmLabelDao get() {
        return Preconditions.checkNotNullFromProvides(module.provideCrmLabelDao((AppDatabase) databaseProvider.get()));
    }
}
