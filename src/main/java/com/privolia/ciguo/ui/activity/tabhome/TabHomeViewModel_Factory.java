/*
 * Builds TabHomeViewModel instances for Dagger. The two repository providers are stored at
 * construction, and each get() call pulls one repository from each provider and passes both to the
 * view model constructor.
 */
package com.privolia.ciguo.ui.activity.tabhome;

import com.privolia.ciguo.db.PushDeviceTokenRepository;
import com.privolia.ciguo.db.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TabHomeViewModel_Factory implements Factory {
  public final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public final Provider<PushDeviceTokenRepository> pushDeviceTokenRepositoryProvider;

  public TabHomeViewModel_Factory(Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<PushDeviceTokenRepository> pushDeviceTokenRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.pushDeviceTokenRepositoryProvider = pushDeviceTokenRepositoryProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  // Typed counterpart of the raw get()
  public TabHomeViewModel provideInstance() {
    // Both providers are asked again on every call, so whether repositories are shared between
    // view models depends on how those providers are scoped.
    return newInstance(userInfoRepositoryProvider.get(), pushDeviceTokenRepositoryProvider.get());
  }

  /**
   * Only stores the providers; no repository is fetched until get() or provideInstance() runs.
   */
  public static TabHomeViewModel_Factory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<PushDeviceTokenRepository> pushDeviceTokenRepositoryProvider) {
    return new TabHomeViewModel_Factory(userInfoRepositoryProvider, pushDeviceTokenRepositoryProvider);
  }

  /**
   * Skips the providers entirely for callers that already hold both repositories; the argument
   * order matches the TabHomeViewModel constructor.
   */
  public static TabHomeViewModel newInstance(UserInfoRepository userInfoRepository,
      PushDeviceTokenRepository pushDeviceTokenRepository) {
    return new TabHomeViewModel(userInfoRepository, pushDeviceTokenRepository);
  }
}
