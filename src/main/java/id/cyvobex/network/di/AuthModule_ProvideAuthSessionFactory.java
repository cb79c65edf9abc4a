/*
 * Supplies AuthSession instances for injection: get() takes a Context from the stored provider and
 * passes it to AuthModule's provideAuthSession, and create() wraps a provider in a new factory. No
 * result is kept, so each get() runs the module method again.
 */
package id.cyvobex.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.local.preferences.AuthSession;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthSessionFactory implements Factory<AuthSession> {
  private final Provider<Context> contextProvider;

  public AuthModule_ProvideAuthSessionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthSession get() {
    return provideAuthSession(contextProvider.get());
  }

  public static AuthModule_ProvideAuthSessionFactory create(Provider<Context> contextProvider) {
    return new AuthModule_ProvideAuthSessionFactory(contextProvider);
  }

  public static AuthSession provideAuthSession(Context context) {
    // If the module method returns null, this throws NullPointerException instead of handing null
    // to a caller.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideAuthSession(context));
  }
}
