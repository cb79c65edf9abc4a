/*
 * Bundles three no-argument actions for a handheld ads component into one Function0 and picks one
 * by the kind given at construction. Kind 0 builds an ads controller. If the component's fragment
 * reference still yields a fragment attached to an activity, it wires the parental control,
 * profile source, channel service and a network-backed data source into a native ads service and
 * controller. Otherwise it returns a controller with no ads. Kind 1 advances the ads triptych view
 * to its next item and returns Unit, and any other kind returns Boolean.FALSE.
 */
package unnamed;

import tv.mirada.iris.presenters.AdsPresenter;
import tv.mirada.iris.android.androidinterface.service.ChannelService;
import tv.mirada.iris.domain.parental.ParentalControl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import java.lang.ref.Reference;

import tv.mirada.iris.screens.elements.ads.AdsComponentHandheld;
import tv.mirada.iris.uiframework.components.ads.AdsTriptychView;

public final class AdsComponentInitializer extends LambdaBase implements Function0 {
    public final int kind;
    public final AdsComponentHandheld component;

    public AdsComponentInitializer(AdsComponentHandheld adsComponentHandheld, int kind) {
        super(0);
        this.kind = kind;
        this.component = adsComponentHandheld;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AdsComponentHandheld component = this.component;
        switch (i) {
            case 0:
                {
                    AdsComponentHandheld activeInstance = AdsComponentHandheld.activeInstance;
                    Reference fragmentRef = component.getFragmentRef();
                    // The reference, the fragment it yields and that fragment's activity may each
                    // be null, for example once the reference is cleared or the fragment is
                    // detached. Any missing link skips straight to the no-ads controller.
                    if (fragmentRef != null) {
                        Fragment fragment = (Fragment) fragmentRef.get();
                        if (fragment != null) {
                            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                FragmentManagerProvider managerProvider = new FragmentManagerProvider(activity);
                                ParentalControl parentalControl = AppServices.parentalControl;
                                Intrinsics.checkNotNullExpressionValue(parentalControl, "getParentalControl()");
                                ServiceLocator.Companion.getClass();
                                ProfileSource profileSource = AdsDataSource.profileSource();
                                ChannelService channelService = AppServices.getChannelService();
                                Intrinsics.checkNotNullExpressionValue(channelService, "getChannelService()");
                                NetworkClient networkClient = AdsDataSource.networkClient();
                                AdsDataSource dataSource = new AdsDataSource(networkClient);
                                NativeAdsService adsService = new NativeAdsService(parentalControl, profileSource, channelService, dataSource);
                                return new NativeAdsController(managerProvider, adsService);
                            }
                        }
                    }
                    // Reached whenever no live fragment with an activity is available, so kind 0
                    // always returns a controller and never null.
                    return new NoAdsController();
                }
            case 1:
                ((AdsTriptychView) component.binding.adsView).scrollToNext();
                return Unit.INSTANCE;
            default:
                {
                    AdsPresenter presenter = component.presenter;
                    return Boolean.FALSE;
                }
        }
    }
}
