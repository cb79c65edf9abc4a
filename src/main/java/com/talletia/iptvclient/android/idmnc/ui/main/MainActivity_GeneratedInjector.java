/*
 * Declares one method that injects dependencies into a MainActivity instance.
 */
package com.talletia.iptvclient.android.idmnc.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
