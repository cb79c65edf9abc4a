/*
 * A no-argument callback that opens a VOD programme through the presenter's navigator. Kind 0
 * opens the single item directly; any other kind passes it as a one-element list to
 * ProductMapper.openAll. invoke runs this same action for every kind and returns fn9.a.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.VODProgramme;

public final class LambdaAction extends yo4 implements fe3 {
    public final int kind;
    public final ExtendedInfoPresenter presenter;
    public final VODProgramme item;

    public LambdaAction(ExtendedInfoPresenter extendedInfoPresenter, VODProgramme channelItem2, int i) {
        super(0);
        this.kind = i;
        this.presenter = extendedInfoPresenter;
        this.item = channelItem2;
    }

    public final void runAction() {
        int i = this.kind;
        VODProgramme channelItem2 = this.item;
        ExtendedInfoPresenter extendedInfoPresenter = this.presenter;
        switch (i) {
            case 0:
                extendedInfoPresenter.navigator.open(channelItem2, null, null, false);
                return;
            default:
                ProductMapper.openAll(extendedInfoPresenter.navigator, ResponseUtils.listOf(channelItem2), null, false, 14);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Object obj = fn9.a;
        switch (this.kind) {
            case 0:
                runAction();
                return obj;
            default:
                runAction();
                return obj;
        }
    }
}
