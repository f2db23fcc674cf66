/*
 * Supplies a ContactsPhoneReader from AppModule.provideCoreHelper, a module method with no
 * arguments, so only the module is stored.
 */
package di;

import com.cyvator.core.ContactsPhoneReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModuleFactory implements Factory<ContactsPhoneReader> {
  private final AppModule module;

  public SessionModuleFactory(AppModule module) {
    this.module = module;
  }

  public static SessionModuleFactory create(AppModule module) {
    return new SessionModuleFactory(module);
  }

  public static ContactsPhoneReader provideSession(AppModule module) {
    // If the module returns null, a NullPointerException is thrown here instead of the null being
    // handed to the caller.
    return Preconditions.checkNotNull(module.provideCoreHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContactsPhoneReader get() {
    return provideSession(module);
  }
}
