package tv.mirada.iris.domain.playback;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;

/**
 * Tells whether the signed-in user is a VIP one.
 */
public class CheckVipUserUseCase {
    public boolean isVipUser() {
        return new tv.mirada.iris.domain.CheckVipUserUseCase(AndroidIrisInterface.getUserService()).isVipUser();
    }
}
