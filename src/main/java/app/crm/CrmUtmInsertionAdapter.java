/*
 * Writes CrmUtmRecord rows into crm_utms, replacing on key conflict; bind casts each value and
 * fills seven placeholders in createQuery's column order.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;





public final class CrmUtmInsertionAdapter extends androidx.room.EntityInsertAdapter {
    @Override
    public void bind(androidx.sqlite.SQLiteStatement statement, Object value) {
        bindEntity(statement, (CrmUtmRecord) value);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `crm_utms` (`id`,`customer_id`,`source`,`medium`,`campaign`,`content`,`term`) VALUES (?,?,?,?,?,?,?)";
    }

    public void bindEntity(final androidx.sqlite.SQLiteStatement statement, final CrmUtmRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // id and customer_id are bound directly as text; the remaining five fields may be null.
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getCustomerId());
        // Each optional field is read once into a local and bound as SQL NULL when absent; e.g. a
        // record with only source and campaign set binds text at 3 and 5 and NULL at 4, 6 and 7.
        String _tmpSource = entity.getSource();
        if (_tmpSource == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, _tmpSource);
        }
        String _tmpMedium = entity.getMedium();
        if (_tmpMedium == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, _tmpMedium);
        }
        String _tmpCampaign = entity.getCampaign();
        if (_tmpCampaign == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, _tmpCampaign);
        }
        String _tmpContent = entity.getContent();
        if (_tmpContent == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, _tmpContent);
        }
        String _tmpTerm = entity.getTerm();
        if (_tmpTerm == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, _tmpTerm);
        }
    }
}
