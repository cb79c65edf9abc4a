/*
 * Dagger factory for KeyModule's key string. get and the static provide both call
 * KeyModule.provide, and checkNotNullFromProvides throws if that returns null. create returns one
 * shared instance.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomepageClusterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomepageClusterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomepageClusterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first access to INSTANCE. Class initialization makes the
     * single instance lazy and thread-safe.
     */
    private static final HomepageClusterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomepageClusterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
