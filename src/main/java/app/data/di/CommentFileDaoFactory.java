/*
 * Builds the CRM phone DAO (app.crm.CrmPhoneDao): each get() reads the database provider anew,
 * casts its value to AppDatabase and returns the module's provideCrmPhoneDao result after
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM phone DAO from DataModule.provideCrmPhoneDao.
 */
public final class CommentFileDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CommentFileDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CommentFileDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CommentFileDaoFactory(module, databaseProvider);
    }

    @Override
    public app.crm.CrmPhoneDao get() {
        // The factory keeps no DAO, so repeated get() calls reach the module each time; whether
        // they share one DAO depends on the module.
        return Preconditions.checkNotNullFromProvides(module.provideCrmPhoneDao((AppDatabase) databaseProvider.get()));
    }
}
