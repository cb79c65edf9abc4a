/*
 * Supplies UserSession instances for injection: get() takes a Context from the stored provider and
 * passes it to AuthModule's provideUserSession, and create() wraps a provider in a new factory. No
 * result is kept, so each get() runs the module method again.
 */
package id.cyvobex.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.local.preferences.UserSession;

import javax.inject.Provider;

public final class AuthModule_ProvideUserSessionFactory implements Factory<UserSession> {
  private final Provider<Context> contextProvider;

  public AuthModule_ProvideUserSessionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSession get() {
    return provideUserSession(contextProvider.get());
  }

  public static AuthModule_ProvideUserSessionFactory create(Provider<Context> contextProvider) {
    return new AuthModule_ProvideUserSessionFactory(contextProvider);
  }

  public static UserSession provideUserSession(Context context) {
    // If the module method returns null, this throws NullPointerException instead of handing null
    // to a caller.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideUserSession(context));
  }
}
