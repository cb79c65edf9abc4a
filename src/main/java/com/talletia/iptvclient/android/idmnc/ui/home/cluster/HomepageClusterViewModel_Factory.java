/*
 * Supplies HomepageClusterViewModel instances to Dagger. It holds one Provider per repository.
 * Each get() pulls a value from all four providers and passes them to newInstance, which calls the
 * constructor. create is a static shorthand for the constructor. newInstance builds the view model
 * from repositories a caller already holds. Whether repeated get() calls share repositories
 * depends on how the providers are scoped.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster;

import dagger.internal.Factory;

import id.cyvobex.network.repository.auth.AuthRepository;
import id.cyvobex.network.repository.cluster.ClusterRepository;
import id.cyvobex.network.repository.config.RemoteConfigRepository;
import id.cyvobex.network.repository.user.UserRepository;

import javax.inject.Provider;

public final class HomepageClusterViewModel_Factory implements Factory<HomepageClusterViewModel> {
  private final Provider<ClusterRepository> clusterRepoProvider;

  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepoProvider;

  public HomepageClusterViewModel_Factory(Provider<ClusterRepository> clusterRepoProvider,
      Provider<AuthRepository> authRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<RemoteConfigRepository> remoteConfigRepoProvider) {
    this.clusterRepoProvider = clusterRepoProvider;
    this.authRepoProvider = authRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.remoteConfigRepoProvider = remoteConfigRepoProvider;
  }

  @Override
  public HomepageClusterViewModel get() {
    // Each call asks every provider again and returns a new view model. Repeated calls never
    // return the same view model instance.
    return newInstance(clusterRepoProvider.get(), authRepoProvider.get(), userRepoProvider.get(), remoteConfigRepoProvider.get());
  }

  public static HomepageClusterViewModel_Factory create(
      Provider<ClusterRepository> clusterRepoProvider,
      Provider<AuthRepository> authRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<RemoteConfigRepository> remoteConfigRepoProvider) {
    return new HomepageClusterViewModel_Factory(clusterRepoProvider, authRepoProvider, userRepoProvider, remoteConfigRepoProvider);
  }

  public static HomepageClusterViewModel newInstance(ClusterRepository clusterRepository,
      AuthRepository authRepository, UserRepository userRepository,
      RemoteConfigRepository remoteConfigRepository) {
    // The argument order must match the constructor: cluster, auth, user, then remote config.
    return new HomepageClusterViewModel(clusterRepository, authRepository, userRepository, remoteConfigRepository);
  }
}
