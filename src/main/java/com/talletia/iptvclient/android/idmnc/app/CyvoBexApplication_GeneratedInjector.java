package com.talletia.iptvclient.android.idmnc.app;

/**
 * Hilt entry point that performs field injection into CyvoBexApplication.
 */
public interface CyvoBexApplication_GeneratedInjector {
  void injectCyvoBexApplication(CyvoBexApplication cyvoBexApplication);
}
