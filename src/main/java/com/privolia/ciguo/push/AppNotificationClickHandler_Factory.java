/*
 * Dagger factory for AppNotificationClickHandler, which needs both the Application and a
 * PushMsgActionHandler. Each provide call fetches both values from their providers and hands them
 * to newInstance, which invokes the constructor; get forwards to provide for the raw Factory
 * interface. create and the constructor only store the two providers, so nothing is resolved until
 * the first get.
 */
package com.privolia.ciguo.push;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppNotificationClickHandler_Factory implements Factory {
  public final Provider<Application> applicationProvider;

  /**
   * Whether this yields a shared or fresh handler depends on the provider passed in;
   * PushMsgActionHandler_Factory, if it is the one used, builds a new handler on every get.
   */
  public final Provider<PushMsgActionHandler> pushMsgActionHandlerProvider;

  public AppNotificationClickHandler_Factory(Provider<Application> applicationProvider,
      Provider<PushMsgActionHandler> pushMsgActionHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.pushMsgActionHandlerProvider = pushMsgActionHandlerProvider;
  }

  public static AppNotificationClickHandler_Factory create(
      Provider<Application> applicationProvider,
      Provider<PushMsgActionHandler> pushMsgActionHandlerProvider) {
    int i = 66 % 2;
    if (i != 0) {
      int i1 = (i ^ 0x70) + 2;
    }
    int i1 = 4 % 2;
    if (i1 != 0) {
      int i2 = (86 - i1) * 60 + 25;
    }
    int i2 = 100 % 2;
    if (i2 != 0) {
      int i3 = 114 - (i2 & 0x27);
    }
    return new AppNotificationClickHandler_Factory(applicationProvider, pushMsgActionHandlerProvider);
  }

  /**
   * Callers pass the Application first and the action handler second, matching the constructor's
   * order.
   */
  public static AppNotificationClickHandler newInstance(Application application,
      PushMsgActionHandler pushMsgActionHandler) {
    int i = 84 % 2;
    if (i != 0) {
      int i1 = 64 - (i ^ 0x24) | 0x4c;
    }
    int i1 = 176 % 2;
    if (i1 != 0) {
      int i2 = (100 - i1 + 58) * 1;
    }
    int i2 = 12 % 2;
    if (i2 != 0) {
      int i3 = (51 - i2) * 24 * 4;
    }
    return new AppNotificationClickHandler(application, pushMsgActionHandler);
  }

  public AppNotificationClickHandler provide() {
    int i = 80 % 2;
    if (i != 0) {
      i += 42;
      int i1 = i * 113 | 0x39 | 0x73;
    }
    int i1 = 232 % 2;
    if (i1 != 0) {
      int i2 = 115 - i1 * 67;
    }
    int i2 = 228 % 2;
    if (i2 != 0) {
      int i3 = ((i2 ^ 0x29) + 22) * 29 & 0x28;
    }
    // Both providers are queried on every call, so each result is a new handler built from the
    // providers' current values.
    return newInstance(applicationProvider.get(), pushMsgActionHandlerProvider.get());
  }

  @Override
  public Object get() {
    int i = 108 % 2;
    if (i != 0) {
      int i1 = ((i ^ 0x35) & 0x4a) * 57;
    }
    int i1 = 54 % 2;
    if (i1 != 0) {
      int i2 = 13 - (22 - (i1 ^ 0x4b)) * 97;
    }
    int i2 = 144 % 2;
    if (i2 != 0) {
      int i3 = ((i2 | 0x63 | 0xd) & 0x44) + 70;
    }
    return provide();
  }
}
