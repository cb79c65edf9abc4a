/*
 * Declares one method that injects dependencies into a MoreFragment instance.
 */
package com.talletia.iptvclient.android.idmnc.ui.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
