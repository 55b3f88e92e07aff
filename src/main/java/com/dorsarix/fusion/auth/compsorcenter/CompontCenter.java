/*
 * Native bridge whose static initializer loads its library through MinosSecurityLoader before
 * fixing the CODES list.
 */
package com.dorsarix.fusion.auth.compsorcenter;

import com.ali.security.MinosSecurityLoader;
import com.dorsarix.fusion.auth.tools.data.SceneModel;

import java.util.Arrays;
import java.util.List;

public class CompontCenter {
    public static final List<String> CODES;

    static {
        // If this load throws, the class fails to initialize and none of its members can be used.
        MinosSecurityLoader.loadLibrary("pns-1.2.15-OnlineRelease_alijtca_plus");
        // Arrays.asList gives a fixed-size list: set works, add and remove throw.
        CODES = Arrays.asList(new String[]{"2000001", "2000003", "2000004", "2000005", "2000006", "2000007", "2000008",
                "2000009", "5000009"});
    }

    public static native String a(List<String> list);

    public static native void a(CompontCallBack compontCallBack);

    public static native boolean a(String str);

    public static native void a(SceneModel sceneModel, CompontCallBack compontCallBack);

    public static native void b(SceneModel sceneModel, CompontCallBack compontCallBack);
}
