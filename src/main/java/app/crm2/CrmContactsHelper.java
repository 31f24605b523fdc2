/*
 * Declares an abstract class whose initialize method does nothing.
 */
package app.crm2;

public abstract class CrmContactsHelper {
    public static void initialize() {
    }
}
