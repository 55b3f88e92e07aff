/*
 * Returns ProfileStoreImpl.a() if WebViewFeatureInternal.d0.d() holds, else throws what
 * WebViewFeatureInternal.a() returns.
 */
package androidx.webkit;

import androidx.webkit.internal.ProfileStoreImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

public final class ProfileStoreCompat {
    public static ProfileStore getProfileStore() {
        if (!WebViewFeatureInternal.d0.d()) {
            throw WebViewFeatureInternal.a();
        }
        return ProfileStoreImpl.a();
    }
}
