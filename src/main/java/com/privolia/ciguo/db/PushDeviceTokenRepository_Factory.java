package com.privolia.ciguo.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies PushDeviceTokenRepository instances to Dagger: create wraps a provider of the remote
 * data source, and get builds a fresh repository on every call by pulling a data source from that
 * provider and passing it to newInstance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushDeviceTokenRepository_Factory implements Factory<PushDeviceTokenRepository> {
  private final Provider<RemotePushDeviceTokenDataSource> remotePushDeviceTokenDataSourceProvider;

  private PushDeviceTokenRepository_Factory(
      Provider<RemotePushDeviceTokenDataSource> remotePushDeviceTokenDataSourceProvider) {
    this.remotePushDeviceTokenDataSourceProvider = remotePushDeviceTokenDataSourceProvider;
  }

  @Override
  public PushDeviceTokenRepository get() {
    // The provider is asked again on each call, so no repository is cached here.
    return newInstance(remotePushDeviceTokenDataSourceProvider.get());
  }

  public static PushDeviceTokenRepository_Factory create(
      Provider<RemotePushDeviceTokenDataSource> remotePushDeviceTokenDataSourceProvider) {
    return new PushDeviceTokenRepository_Factory(remotePushDeviceTokenDataSourceProvider);
  }

  // Direct constructor call, usable without a provider when the data source is already at hand.
  public static PushDeviceTokenRepository newInstance(
      RemotePushDeviceTokenDataSource remotePushDeviceTokenDataSource) {
    return new PushDeviceTokenRepository(remotePushDeviceTokenDataSource);
  }
}
