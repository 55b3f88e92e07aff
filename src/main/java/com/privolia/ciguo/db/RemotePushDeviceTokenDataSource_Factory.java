/*
 * Dagger factory with no dependencies, where each get() or newInstance() call builds a new
 * RemotePushDeviceTokenDataSource.
 */
package com.privolia.ciguo.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemotePushDeviceTokenDataSource_Factory implements Factory<RemotePushDeviceTokenDataSource> {
  @Override
  public RemotePushDeviceTokenDataSource get() {
    return newInstance();
  }

  public static RemotePushDeviceTokenDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemotePushDeviceTokenDataSource newInstance() {
    return new RemotePushDeviceTokenDataSource();
  }

  /**
   * The holder class is initialized on the first create() call, so one factory is built lazily and
   * then shared by all callers.
   */
  public static final class InstanceHolder {
    static final RemotePushDeviceTokenDataSource_Factory INSTANCE = new RemotePushDeviceTokenDataSource_Factory();

    private InstanceHolder() {
    }
  }
}
