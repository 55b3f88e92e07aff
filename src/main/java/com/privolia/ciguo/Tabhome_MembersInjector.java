/*
 * Dagger members injector that fills the two handler fields of a Tabhome instance. `create` wraps
 * the two providers, and `injectMembers` or `injectFields` then pulls one value from each
 * provider. It hands those values to the static setters, which write them straight into the
 * instance's fields.
 */
package com.privolia.ciguo;

import com.privolia.ciguo.push.AppMsgHandler;
import com.privolia.ciguo.push.AppNotificationClickHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class Tabhome_MembersInjector implements MembersInjector {
  public final Provider<AppMsgHandler> appMsgHandlerProvider;

  public final Provider<AppNotificationClickHandler> appNotificationClickHandlerProvider;

  public Tabhome_MembersInjector(Provider<AppMsgHandler> appMsgHandlerProvider,
      Provider<AppNotificationClickHandler> appNotificationClickHandlerProvider) {
    this.appMsgHandlerProvider = appMsgHandlerProvider;
    this.appNotificationClickHandlerProvider = appNotificationClickHandlerProvider;
  }

  /**
   * Factory used by Dagger's generated component; it only stores the providers, so nothing is
   * resolved until injection runs.
   */
  public static MembersInjector<Tabhome> create(
      Provider<AppMsgHandler> appMsgHandlerProvider,
      Provider<AppNotificationClickHandler> appNotificationClickHandlerProvider) {
    return new Tabhome_MembersInjector(appMsgHandlerProvider, appNotificationClickHandlerProvider);
  }

  @InjectedFieldSignature("com.privolia.ciguo.Tabhome.appMsgHandler")
  public static void injectAppMsgHandler(Tabhome instance, AppMsgHandler appMsgHandler) {
    instance.appMsgHandler = appMsgHandler;
  }

  @InjectedFieldSignature("com.privolia.ciguo.Tabhome.appNotificationClickHandler")
  public static void injectAppNotificationClickHandler(Tabhome instance,
      AppNotificationClickHandler appNotificationClickHandler) {
    instance.appNotificationClickHandler = appNotificationClickHandler;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast assumes Dagger only passes Tabhome instances here; any other type throws
    // ClassCastException.
    injectFields((Tabhome) instance);
  }

  /**
   * Calls `get()` on each provider per injection, so scoping decides whether instances are shared.
   * The message handler is assigned before the click handler.
   */
  public void injectFields(Tabhome instance) {
    injectAppMsgHandler(instance, appMsgHandlerProvider.get());
    injectAppNotificationClickHandler(instance, appNotificationClickHandlerProvider.get());
  }
}
