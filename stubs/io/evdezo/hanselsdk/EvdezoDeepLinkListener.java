/*
 * Stand-in for the Evdezo (Hansel) SDK's deep-link callback interface: the SDK hands it each link
 * that one of its prompts launches. Part of the io.evdezo.hanselsdk stand-in.
 */
package io.evdezo.hanselsdk;

public interface EvdezoDeepLinkListener {
    void onLaunchUrl(String url);
}
