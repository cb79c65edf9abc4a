/*
 * Declares the method that injects dependencies into a HomepageClusterFragment.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster;

public interface HomepageClusterFragment_GeneratedInjector {
  void injectHomepageClusterFragment(HomepageClusterFragment homepageClusterFragment);
}
