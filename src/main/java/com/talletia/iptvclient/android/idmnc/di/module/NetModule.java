/*
 * Declares a Dagger module with no bindings; components listing it gain nothing.
 */
package com.talletia.iptvclient.android.idmnc.di.module;

@dagger.Module
public class NetModule {

}
