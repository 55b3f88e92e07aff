/*
 * Dagger factory for UserInfoRepository. The factory itself is a lazily created singleton, while
 * each get call builds a new, unscoped repository.
 */
package com.privolia.ciguo.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  @Override
  public UserInfoRepository get() {
    return newInstance();
  }

  public static UserInfoRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfoRepository newInstance() {
    return new UserInfoRepository();
  }

  /**
   * The holder class loads on the first call to create, and the shared factory is created at that
   * point.
   */
  public static final class InstanceHolder {
    static final UserInfoRepository_Factory INSTANCE = new UserInfoRepository_Factory();

    private InstanceHolder() {}
  }
}
