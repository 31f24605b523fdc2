package app.crm;

import hb.b_2;
import hb.j_2;
import hb.u_2;

import java.util.List;

/**
 * replaceAll swaps out the whole stored customer set. deleteByUri removes only the customers whose
 * uriString matches.
 */
public interface CrmRepository {
    b_2 clear();

    u_2 getAll();

    u_2 getAllPhones();

    j_2 getCustomerById(long id);

    b_2 replaceAll(List customers);

    b_2 deleteByUri(String uri);
}
