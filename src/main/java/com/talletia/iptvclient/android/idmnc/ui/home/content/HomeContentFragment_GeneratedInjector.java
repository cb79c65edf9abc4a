/*
 * Declares the hook that injects dependencies into a HomeContentFragment.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content;

public interface HomeContentFragment_GeneratedInjector {
  void injectHomeContentFragment(HomeContentFragment homeContentFragment);
}
