/*
 * Dagger factory for PushMsgActionHandler, which takes no dependencies. create returns one shared
 * factory held in InstanceHolder, while get and provide both end in newInstance, which calls the
 * no-argument constructor. The factory is therefore a single shared object, but every handler it
 * supplies is new.
 */
package com.privolia.ciguo.push;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushMsgActionHandler_Factory implements Factory {
  public PushMsgActionHandler provide() {
    int i = 174 % 2;
    if (i != 0) {
      int i1 = 66 - (i & 0x35);
    }
    int i1 = 56 % 2;
    if (i1 != 0) {
      int i2 = 47 - (i1 ^ 0x4d) * 75 + 57;
    }
    int i2 = 172 % 2;
    if (i2 != 0) {
      i2 += 94;
      int i3 = i2 | 0x36;
    }
    return newInstance();
  }

  @Override
  public Object get() {
    int i = 238 % 2;
    if (i != 0) {
      int i1 = i & 0x38 | 0x69;
    }
    int i1 = 190 % 2;
    if (i1 != 0) {
      int i2 = 36 - i1 + 77;
    }
    int i2 = 60 % 2;
    if (i2 != 0) {
      int i3 = (63 - i2) * 27 + 99;
    }
    return provide();
  }

  public static PushMsgActionHandler_Factory create() {
    int i = 166 % 2;
    if (i != 0) {
      int i1 = (i & 0x36) * 23;
    }
    int i1 = 8 % 2;
    if (i1 != 0) {
      i1 += 100;
      int i2 = (27 - (35 - i1)) * 91;
    }
    int i2 = 150 % 2;
    if (i2 != 0) {
      i2 += 56;
      int i3 = i2 * 112;
    }
    // Returns the holder's instance instead of allocating; the nested holder class is initialized
    // on first access, so under the JVM's class-initialization rules the factory is built lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static PushMsgActionHandler newInstance() {
    int i = 82 % 2;
    if (i != 0) {
      i += 7;
      int i1 = (7 - (i + 55)) * 28;
    }
    int i1 = 94 % 2;
    if (i1 != 0) {
      int i2 = i1 ^ 0x45 | 0x6b;
    }
    int i2 = 52 % 2;
    if (i2 != 0) {
      int i3 = 64 - i2 ^ 0x44;
    }
    return new PushMsgActionHandler();
  }

  public static final class InstanceHolder {
    public static final PushMsgActionHandler_Factory INSTANCE = new PushMsgActionHandler_Factory();
  }
}
