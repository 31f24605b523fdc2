package app.account.gateway;

import com.gartador.sip.data.profile.AccountRecord;

import app.tableversion.h_2;

import v3.e_2;

@SuppressWarnings("deprecation")
public final class AccountDeleteAdapter extends h_2 {
  @Override
  public String b() {
    // Matches on id alone. Other fields are ignored, and an id with no row deletes nothing.
    return "DELETE FROM `accounts` WHERE `id` = ?";
  }

  @Override
  public void a(final e_2 statement, final Object entity) {
    bind(statement, (AccountRecord) entity);
  }

  public void bind(final e_2 statement, final AccountRecord entity) {
    statement.k(1, entity.getId());
  }
}
