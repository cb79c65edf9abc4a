/*
 * Performs one download step chosen by $type, either as a task that returns a value or as a
 * callback that returns fn9.a. Type 0 looks up the download for this_let.downloadId in the
 * presenter's view model. The other types either start presenter work through fetchAsync or show a
 * dialog whose confirm action is another DownloadPopupAction. The dialogs chain types together:
 * the default type's delete dialog confirms into type 5, and type 3's retry dialog confirms into
 * type 2. Type 4's cancel dialog confirms into type 1, which fetches through a type 0 action.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import com.talletia.iptvclient.android.idmnc.R;

public final class DownloadPopupAction extends yo4 implements fe3 {
    public final int $type;

    public final ExtendedInfoPresenter this$0;
    public final DownloadInfo this_let;

    /**
     * Both constructors set the same three fields; only the parameter order differs.
     */
    public DownloadPopupAction(DownloadInfo activationOverride, ExtendedInfoPresenter hubView, int type) {
        super(0);
        this.$type = type;
        this.this_let = activationOverride;
        this.this$0 = hubView;
    }

    public DownloadPopupAction(ExtendedInfoPresenter this$0, DownloadInfo item, int type) {
        super(0);
        this.$type = type;
        this.this$0 = this$0;
        this.this_let = item;
    }

    public final void performAction() {
        // Boxed label passed in the final label slot by the retry and delete dialogs.
        Integer cancelLabel = R.string.GENERIC_CANCEL;
        switch ($type) {
            // Clears the view's loading state, then passes a new type 0 action and
            // ViewModelResultHandler code 0 to fetchAsync, so the download lookup runs as that
            // task.
            case 1:
                {
                    ExtendedInfoView view = this$0.getView();
                    if (view != null) {
                        ((ExtendedInfoFragment2) view).setLoadingState(false);
                    }
                    this$0.fetchAsync(new DownloadPopupAction(this$0, this_let, 0), new ViewModelResultHandler(this$0, 0));
                    return;
                }
            case 2:
                {
                    // Reads downloadId directly, so type 2 needs non-null download info; the retry
                    // goes through ReferrerContentTask code 4 with handler code 7.
                    String downloadId = this_let.downloadId;
                    this$0.fetchAsync(new ReferrerContentTask(this$0, downloadId, 4), new ViewModelResultHandler(this$0, 7));
                    return;
                }
            case 3:
                // With no download info or no attached view, the retry dialog is not shown and
                // nothing else happens.
                if (this_let != null) {
                    ExtendedInfoView view = this$0.getView();
                    if (view != null) {
                        DownloadPopupAction retryAction = new DownloadPopupAction(this$0, this_let, 2);
                        ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) view;
                        String title = fragment.getString(R.string.dnp_popup_title_retry_download);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dnp_popup_title_retry_download)");
                        String message = fragment.getString(R.string.dnp_popup_desc_retry_download);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dnp_popup_desc_retry_download)");
                        ExtendedInfoFragment2.showDefaultDialog(fragment, title, message, R.string.retry_key, retryAction, cancelLabel, 32);
                    }
                }
                return;
            case 4:
                {
                    // Type 4 requires download info: checkNotNull throws when it is null, while a
                    // missing view only skips the dialog.
                    Intrinsics.checkNotNull(this_let);
                    ExtendedInfoView view = this$0.getView();
                    if (view != null) {
                        DownloadPopupAction cancelAction = new DownloadPopupAction(this$0, this_let, 1);
                        Object[] contentTitle = new Object[1];
                        ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) view;
                        ContentItem content = this_let.content;
                        Intrinsics.checkNotNullParameter(content, "content");
                        // The description string is formatted with the value yr9.y0 derives from
                        // the content and the fragment's context.
                        contentTitle[0] = yr9.y0(content, fragment.getContext());
                        String getContentName = fragment.getString(R.string.dnp_popup_title_cancel_download);
                        Intrinsics.checkNotNullExpressionValue(getContentName, "getString(R.string.dnp_p…up_title_cancel_download)");
                        String string = fragment.getString(R.string.dnp_popup_desc_cancel_download, contentTitle);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dnp_p…l_download, contentTitle)");
                        // The label passed next to cancelAction is the cancel label, so choosing
                        // it runs type 1; the resume label fills the other label slot.
                        ExtendedInfoFragment2.showDefaultDialog(fragment, getContentName, string, R.string.my_downloads_delete_confirmation_dialog_button_cancel, cancelAction, R.string.dnp_label_btn_resume, 32);
                    }
                    return;
                }
            case 5:
                {
                    // The step the delete dialog confirms into: it clears the loading state, then
                    // runs ReferrerContentTask code 0 with handler code 1, and needs non-null
                    // download info.
                    String downloadId = this_let.downloadId;
                    ExtendedInfoView view = this$0.getView();
                    if (view != null) {
                        ((ExtendedInfoFragment2) view).setLoadingState(false);
                    }
                    this$0.fetchAsync(new ReferrerContentTask(this$0, downloadId, 0), new ViewModelResultHandler(this$0, 1));
                    return;
                }
            default:
                // Reached for type 0 and any unlisted type when performAction is called directly,
                // since invoke routes type 0 to the download lookup; the confirm action is
                // deleteAction wrapped in FragmentActionWrapper code 26.
                if (this_let != null) {
                    ExtendedInfoView view = this$0.getView();
                    if (view != null) {
                        DownloadPopupAction deleteAction = new DownloadPopupAction(this$0, this_let, 5);
                        ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) view;
                        Object[] title3 = new Object[1];
                        title3[0] = this_let.contentTitle;
                        Intrinsics.checkNotNullParameter(title3[0], "contentTitle");
                        String getContentName2 = fragment.getString(R.string.dnp_popup_title_delete_download);
                        Intrinsics.checkNotNullExpressionValue(getContentName2, "getString(R.string.dnp_p…up_title_delete_download)");
                        String string2 = fragment.getString(R.string.dnp_popup_desc_delete_download, title3);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dnp_p…e_download, contentTitle)");
                        FragmentActionWrapper confirmAction = new FragmentActionWrapper(fragment, deleteAction, 26);
                        ExtendedInfoFragment2.showDefaultDialog(fragment, getContentName2, string2, R.string.GENERIC_DELETE, confirmAction, cancelLabel, 32);
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        fn9 unit = fn9.a;
        // Type 0 returns the view model's getDownload result; every other type runs performAction
        // and returns fn9.a.
        switch ($type) {
            case 0:
            return this$0.viewModel.getDownload(this_let.downloadId);
            case 1:
            performAction();
            return unit;
            case 2:
            performAction();
            return unit;
            case 3:
            performAction();
            return unit;
            case 4:
            performAction();
            return unit;
            case 5:
            performAction();
            return unit;
            default:performAction();
            return unit;
        }
    }

}
