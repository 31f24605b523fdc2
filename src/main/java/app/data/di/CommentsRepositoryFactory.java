/*
 * Builds the CRM repository out of five DAOs: get() fetches the customer, phone, contact, label
 * and UTM DAOs from their providers, casts each to its type and hands all five to the module's
 * provideCrmCustomerGateway, returning the result through Preconditions.checkNotNullFromProvides.
 * Every get() asks all five providers again, and nothing is held here.
 */
package app.data.di;

import app.crm.CrmContactDao;
import app.crm.CrmCustomerDao;
import app.crm.CrmLabelDao;
import app.crm.CrmPhoneDao;
import app.crm.CrmRepository;
import app.crm.CrmUtmDao;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM customer store (CrmRepository) over the five CRM DAOs.
 */
public final class CommentsRepositoryFactory implements BindingProvider {
    public final DataModule module;
    /**
     * The five are untyped Providers, so the constructor cannot tell them apart. The argument
     * order (customer, phone, contact, label, UTM) must match the casts in get(), or the first
     * mismatched cast throws ClassCastException.
     */
    public final Provider customerDao, phoneDao, contactDao, labelDao, utmDao;

    public CommentsRepositoryFactory(DataModule module, Provider customerDao, Provider phoneDao, Provider contactDao, Provider labelDao, Provider utmDao) {
        this.module = module;
        this.customerDao = customerDao;
        this.phoneDao = phoneDao;
        this.contactDao = contactDao;
        this.labelDao = labelDao;
        this.utmDao = utmDao;
    }

    public static CommentsRepositoryFactory create(DataModule module, Provider customerDao, Provider phoneDao, Provider contactDao, Provider labelDao, Provider utmDao) {
        return new CommentsRepositoryFactory(module, customerDao, phoneDao, contactDao, labelDao, utmDao);
    }

    @Override
    public CrmRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideCrmCustomerGateway((CrmCustomerDao) customerDao.get(), (CrmPhoneDao) phoneDao.get(),
                (CrmContactDao) contactDao.get(), (CrmLabelDao) labelDao.get(), (CrmUtmDao) utmDao.get()));
    }
}
