/*
 * Supplies the local store from AppModule: get() passes the held module to the static
 * provideLocalStore, which hands the module's provideLocalStore result to gb.e_2.d and returns
 * that.
 */
package app.inject;

public final class LocalStoreFactory
    implements gb.c_2 {
  public final AppModule module;

  public LocalStoreFactory(final AppModule module) {
    this.module = module;
  }

  public static LocalStoreFactory create(final AppModule module) {
    return new LocalStoreFactory(module);
  }

  public static kb.a_2 provideLocalStore(final AppModule instance) {
    return gb.e_2.d(instance.provideLocalStore());
  }

  @Override
  public kb.a_2 get() {
    return provideLocalStore(module);
  }
}
