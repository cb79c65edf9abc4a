/*
 * Ad lifecycle contract: set up with context, interactor and ad container, then request ads,
 * report content end, query display state.
 */
package com.lanlaza.player.helper.vast;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlaza.player.PlayerInteractor;

public interface VastHelper {
     void onCreateVast(
            final Context context, final PlayerInteractor interactor, ViewGroup adUiContainer);

     void onContentEnded();

     void requestAds(String adTagUrl);

     boolean isAdsDisplayed();
}
