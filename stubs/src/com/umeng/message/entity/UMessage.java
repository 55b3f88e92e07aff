// Stand-in for the Umeng push SDK (com.umeng.umsdk:push; not served in the needed version): a pushed message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    /** The key/value pairs the sender attached to the message. */
    public Map<String, String> extra = new HashMap<>();
}
