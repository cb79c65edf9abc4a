/*
 * Deletes a set of downloads on behalf of the downloads presenter. buildDeleteRequest hands the
 * stored ids to the presenter's download manager. onDeleteResult then updates the presenter's view
 * from the outcome. Every result stops the refresh indicator. An error code shows the delete
 * error, and a success value leaves edit mode and reloads the list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.util.ArrayList;
import java.util.List;

public final class DeleteDownloadsCallback implements ResultListener, ResultProvider {
   public final MyDownloadsPresenter owner;
   public final List downloadIds;

   public DeleteDownloadsCallback(MyDownloadsPresenter owner, ArrayList downloadIds) {
      this.owner = owner;
      this.downloadIds = downloadIds;
   }

   @Override
   public final void onDeleteResult(Result it) {
      MyDownloadsPresenter owner = this.owner;
      List downloadIds = this.downloadIds;
      // The view may be gone by the time the result arrives, so every view call is null-checked.
      DownloadsView downloadsView = owner.getView();
      if (downloadsView != null) {
         ((DownloadsViewImpl) downloadsView).setRefreshing(false);
      }

      // The error branch and the success branch are independent checks, so a result carrying both
      // runs both.
      if ((ErrorCode) it.errorCode != null) {
         CollectionsHelper.joinToString$default((Iterable) downloadIds, (CharSequence) ",", (CharSequence) null, (CharSequence) null, 0, (CharSequence) null, (Callback1) null, 62);
         Object errorCode = it.errorCode;
         Intrinsics.checkNotNull(errorCode);
         ((ErrorCode) errorCode).name();
         downloadsView = owner.getView();
         if (downloadsView != null) {
            ((DownloadsViewImpl) downloadsView).showDeleteError();
         }
      }

      Boolean success = (Boolean) it.success;
      // Any non-null success value, true or false, ends edit mode and reloads the list.
      if (success != null) {
         success.booleanValue();
         owner.setEditMode(false);
         owner.refreshList();
      }
   }

   @Override
   public final Result buildDeleteRequest() {
      return this.owner.downloadManager.deleteDownloads(this.downloadIds);
   }
}
