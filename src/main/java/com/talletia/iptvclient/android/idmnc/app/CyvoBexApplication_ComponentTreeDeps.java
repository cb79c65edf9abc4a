/*
 * Empty final class with no members, declared in the application package next to its Hilt
 * components.
 */
package com.talletia.iptvclient.android.idmnc.app;

public final class CyvoBexApplication_ComponentTreeDeps {
}
