/*
 * Dagger members injector for HomeIndexActivity. It holds providers for the message handler and
 * the notification click handler, and injectMembers asks each provider for an instance and writes
 * it straight into the activity's fields. The static inject methods let each field be set on its
 * own, and create builds an injector from the two providers.
 */
package com.privolia.ciguo;

import com.privolia.ciguo.push.AppMsgHandler;
import com.privolia.ciguo.push.AppNotificationClickHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class HomeIndexActivity_MembersInjector implements MembersInjector<HomeIndexActivity> {
    public final Provider<AppMsgHandler> appMsgHandlerProvider;

    public final Provider<AppNotificationClickHandler> appNotificationClickHandlerProvider;

    public HomeIndexActivity_MembersInjector(Provider<AppMsgHandler> appMsgHandlerProvider,
                                             Provider<AppNotificationClickHandler> appNotificationClickHandlerProvider) {
        this.appMsgHandlerProvider = appMsgHandlerProvider;

        this.appNotificationClickHandlerProvider = appNotificationClickHandlerProvider;
    }

    public static MembersInjector<HomeIndexActivity> create(
            Provider<AppMsgHandler> appMsgHandlerProvider,
            Provider<AppNotificationClickHandler> appNotificationClickHandlerProvider) {
        return new HomeIndexActivity_MembersInjector(appMsgHandlerProvider, appNotificationClickHandlerProvider);
    }

    @Override
    public void injectMembers(HomeIndexActivity instance) {
        injectFields(instance);
    }

    @InjectedFieldSignature("com.privolia.ciguo.HomeIndexActivity.appMsgHandler")
    public static void injectAppMsgHandler(HomeIndexActivity instance, AppMsgHandler appMsgHandler) {
        // Assigns the field directly, so the activity's field cannot be private and must be
        // reachable from this package.
        instance.appMsgHandler = appMsgHandler;
    }

    @InjectedFieldSignature("com.privolia.ciguo.HomeIndexActivity.appNotificationClickHandler")
    public static void injectAppNotificationClickHandler(HomeIndexActivity instance,
                                                         AppNotificationClickHandler appNotificationClickHandler) {
        instance.appNotificationClickHandler = appNotificationClickHandler;
    }

    public void injectFields(HomeIndexActivity instance) {
        // Each injection calls get() on its provider, so whether a new or shared instance arrives
        // depends on the provider. The message handler is set before the notification click
        // handler.
        injectAppMsgHandler(instance, appMsgHandlerProvider.get());

        injectAppNotificationClickHandler(instance, appNotificationClickHandlerProvider.get());
    }
}
