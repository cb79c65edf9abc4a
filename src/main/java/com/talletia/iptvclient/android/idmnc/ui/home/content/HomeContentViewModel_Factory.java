/*
 * Builds HomeContentViewModel instances for Dagger from nine repository providers: homepage,
 * recommendation, channel, ad, entitlement, auth, user, payment and device. The constructor or
 * create stores the providers. Each get call then resolves all nine and hands them to newInstance,
 * which calls the view model constructor in a fixed argument order. Nothing is cached here, so
 * every get builds a new view model.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content;

import dagger.internal.Factory;

import id.cyvobex.network.repository.ad.AdRepository;
import id.cyvobex.network.repository.auth.AuthRepository;
import id.cyvobex.network.repository.channel.ChannelRepository;
import id.cyvobex.network.repository.device.DeviceRepository;
import id.cyvobex.network.repository.entitlement.EntitlementRepository;
import id.cyvobex.network.repository.homepage.HomepageRepository;
import id.cyvobex.network.repository.payment.PaymentRepository;
import id.cyvobex.network.repository.recommendation.RecommendationRepository;
import id.cyvobex.network.repository.user.UserRepository;

import javax.inject.Provider;

public final class HomeContentViewModel_Factory implements Factory<HomeContentViewModel> {
  /**
   * Providers are kept rather than repositories so that each get resolves them again at call time;
   * which instance a provider returns is decided by whoever supplies it.
   */
  private final Provider<HomepageRepository> homepageRepoProvider;

  private final Provider<RecommendationRepository> recRepoProvider;

  private final Provider<ChannelRepository> channelRepoProvider;

  private final Provider<AdRepository> adRepoProvider;

  private final Provider<EntitlementRepository> entitlementRepoProvider;

  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public HomeContentViewModel_Factory(Provider<HomepageRepository> homepageRepoProvider,
      Provider<RecommendationRepository> recRepoProvider,
      Provider<ChannelRepository> channelRepoProvider, Provider<AdRepository> adRepoProvider,
      Provider<EntitlementRepository> entitlementRepoProvider,
      Provider<AuthRepository> authRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.homepageRepoProvider = homepageRepoProvider;
    this.recRepoProvider = recRepoProvider;
    this.channelRepoProvider = channelRepoProvider;
    this.adRepoProvider = adRepoProvider;
    this.entitlementRepoProvider = entitlementRepoProvider;
    this.authRepoProvider = authRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public HomeContentViewModel get() {
    // Resolves each provider in declaration order, homepage first and device last, on every call,
    // so two calls give two view models even if the providers return shared repositories.
    return newInstance(homepageRepoProvider.get(), recRepoProvider.get(), channelRepoProvider.get(), adRepoProvider.get(), entitlementRepoProvider.get(), authRepoProvider.get(), userRepoProvider.get(), paymentRepositoryProvider.get(), deviceRepositoryProvider.get());
  }

  /**
   * Static way to obtain the factory; it is the same as calling the constructor and does no
   * checking of the providers, so a null provider only fails once get runs.
   */
  public static HomeContentViewModel_Factory create(
      Provider<HomepageRepository> homepageRepoProvider,
      Provider<RecommendationRepository> recRepoProvider,
      Provider<ChannelRepository> channelRepoProvider, Provider<AdRepository> adRepoProvider,
      Provider<EntitlementRepository> entitlementRepoProvider,
      Provider<AuthRepository> authRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new HomeContentViewModel_Factory(homepageRepoProvider, recRepoProvider, channelRepoProvider, adRepoProvider, entitlementRepoProvider, authRepoProvider, userRepoProvider, paymentRepositoryProvider, deviceRepositoryProvider);
  }

  /**
   * Direct construction path that skips providers; the argument order is the view model
   * constructor's order, so adding or reordering a repository there means changing this method,
   * get and create together.
   */
  public static HomeContentViewModel newInstance(HomepageRepository homepageRepo,
      RecommendationRepository recRepo, ChannelRepository channelRepo, AdRepository adRepo,
      EntitlementRepository entitlementRepo, AuthRepository authRepo, UserRepository userRepo,
      PaymentRepository paymentRepository, DeviceRepository deviceRepository) {
    return new HomeContentViewModel(homepageRepo, recRepo, channelRepo, adRepo, entitlementRepo, authRepo, userRepo, paymentRepository, deviceRepository);
  }
}
