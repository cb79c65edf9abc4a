/*
 * Zero-argument task bound to a MyDownloadsPresenter that runs one of two actions, chosen by the
 * type given at construction. Type 2 activates the panel view and starts the interactor with three
 * callbacks. Every other type removes the selected downloads. invoke runs the action and returns
 * the shared unit value.
 */
package unnamed;

public final class CallbackLambda extends TaskBase implements fe3 {
    public final int type;
    public final MyDownloadsPresenter owner;

    public CallbackLambda(MyDownloadsPresenter myDownloadsPresenter, int i) {
        super(0);
        this.type = i;
        this.owner = myDownloadsPresenter;
    }

    public final void execute() {
        // Type 1 and every type other than 2 take the same removeSelected path.
        switch (this.type) {
            case 1: {
                MyDownloadsPresenter myDownloadsPresenter = this.owner;
                MyDownloadsPresenter.removeSelected(myDownloadsPresenter);
            }
                break;
            default: {
                MyDownloadsPresenter myDownloadsPresenter = this.owner;
                MyDownloadsPresenter.removeSelected(myDownloadsPresenter);
            }
                break;

            case 2: {
                MyDownloadsPresenter myDownloadsPresenter = this.owner;

                // A null view only skips activation; the interactor still runs.
                PanelView panelView = myDownloadsPresenter.getView();
                if (panelView != null) {
                    ((PanelViewImpl) panelView).setActive(true);
                }

                ItemCallback itemCallback = new ItemCallback(myDownloadsPresenter, 1);
                // Two separate ListCallback instances fill the interactor's second and third
                // callback slots.
                ListCallback listCallback = new ListCallback(myDownloadsPresenter);
                ListCallback listCallback2 = new ListCallback(myDownloadsPresenter);

                ((DownloadsInteractor) myDownloadsPresenter.interactor).runAll(itemCallback, listCallback, listCallback2);
            }
                break;
        }
    }

    @Override
    public final Object invoke() {
        fn9 unit = fn9.a;
        execute();
        return unit;
    }
}
