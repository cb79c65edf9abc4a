/*
 * Zero-argument task with two kinds, built around a RecordingSchedule and an int id. Kind 0
 * reduces the schedule's related items to the Recording entries whose text id parses to that int,
 * then hands that list to the content callback's handler and returns its result. Any other kind
 * schedules that kind-0 work through executeAsync together with a FavouriteResultAction.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.RecordingEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class RecordingListLoader extends LambdaBase implements Function0 {
   public final int kind;
   public final int recordingParent;
   public final RecordingActionHandler owner;
   public final RecordingSchedule targetId;

   public RecordingListLoader(RecordingActionHandler owner, RecordingSchedule targetId, int recordingParent, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
      this.targetId = targetId;
      this.recordingParent = recordingParent;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      int id = this.recordingParent;
      RecordingSchedule schedule = this.targetId;
      RecordingActionHandler actionHandler = this.owner;
      switch(kind) {
         case 0:
            ContentCallback callback = actionHandler.contentCallback;
            // Dereferencing the callback first makes a null one fail before any filtering.
            callback.getClass();
            Intrinsics.checkNotNullParameter(schedule, "recordingParent");
            ArrayList items = schedule.getRelatedItems();
            ArrayList matches = new ArrayList();

            // Keeps only the recordings whose id equals the requested one.
            for (Object item : items) {
               RecordingEntity entity = (RecordingEntity)item;
               boolean matchesId = false;
               if (entity instanceof Recording) {
                  String idText = ((Recording)entity).idText;
                  // Example with id 42: idText "42" matches, while "7" and null do not, and
                  // entities that are not Recording are always dropped. Text that is not an
                  // integer makes parseInt throw.
                  matchesId = idText != null && Integer.parseInt(idText) == id;
               }

               if (matchesId) {
                  matches.add(item);
               }
            }

            return callback.handler.handleList(matches);
         default:
            actionHandler.getClass();
            Intrinsics.checkNotNullParameter(schedule, "recordingParent");
            // A kind-0 copy of this loader is passed as the work.
            actionHandler.executeAsync(new RecordingListLoader(actionHandler, schedule, id, 0), new FavouriteResultAction(actionHandler, schedule, 2));
            return Unit.INSTANCE;
      }
   }
}
