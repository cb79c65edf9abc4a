/*
 * Holds direct references to the action views of an extended-info button area, so callers can
 * reach them without repeated id searches. The static bind method looks up each required view
 * under a given root in a fixed order and hands them all to the constructor. The first view not
 * found stops the search and raises a NullPointerException naming that view's resource. The object
 * only stores references, so its fields point into the view tree it was bound to, and getRoot
 * returns that same root.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Each field is final and set once by the constructor, so every newly inflated copy of the layout
 * needs its own binding.
 */
public final class ExtendedInfoButtonsLayoutBinding implements ViewBinding {
    /**
     * Stored as a plain View, unlike bindings that cast their root, so bind accepts any root type
     * without a ClassCastException.
     */
    private final View rootView;

  /**
   * Most actions are exposed as LinearLayout containers rather than Button widgets, so callers
   * attach click listeners and state to the container.
   */
  public final LinearLayout alsoOnDemandButton;

  public final LinearLayout alsoOnRecordingsButton;

  public final LinearLayout alsoYouMissedItButton;

  public final LinearLayout cancelDownloadButton;

  public final LinearLayout cancelRecordingButton;

  public final LinearLayout deleteDownloadButton;

  public final LinearLayout deleteRecordingButton;

  public final LinearLayout dislikeButton;

  /**
   * The like and dislike icons are bound apart from their containers, so the image can change
   * without touching the clickable LinearLayout.
   */
  public final ImageView dislikeButtonIcon;

  public final LinearLayout likeButton;

  public final ImageView likeButtonIcon;

  public final LinearLayout manageRecordingButton;

  /**
   * Callers set download progress directly through this reference.
   */
  public final ProgressBar progressBarDownloaded;

  public final LinearLayout recordButton;

  /**
   * rentButton, subscribeButton and watchButton are the only fields typed Button. The lookup for
   * each assigns the found view to a Button, so a different widget type at that id fails with
   * ClassCastException.
   */
  public final Button rentButton;

  public final LinearLayout retryDownloadButton;

  public final LinearLayout saveButton;

  public final ImageView saveButtonIcon;

  /**
   * The save action's label is bound as a TextView next to its icon, so its text can be changed in
   * place.
   */
  public final TextView saveButtonText;

  public final LinearLayout shareButton;

  public final LinearLayout startDownloadButton;

  public final LinearLayout startOverButton;

  public final Button subscribeButton;

  public final LinearLayout trailerButton;

  public final Button watchButton;

  public final LinearLayout watchOnButton;

  public final LinearLayout castButton;

  public final LinearLayout confirmButton;

  public final LinearLayout continueWatchingButton;

  public final LinearLayout favouriteButton;

  public final LinearLayout pinButton;

  public final LinearLayout signInButton;

  /**
   * Arguments are positional and follow the field order, and bind passes them in exactly this
   * order. Swapping two parameters of the same type would still compile and wire the wrong views,
   * and most parameters are LinearLayout.
   */
  public ExtendedInfoButtonsLayoutBinding(View rootView, LinearLayout alsoOnDemandButton,
      LinearLayout alsoOnRecordingsButton,
      LinearLayout alsoYouMissedItButton,
      LinearLayout cancelDownloadButton,
      LinearLayout cancelRecordingButton,
      LinearLayout deleteDownloadButton,
      LinearLayout deleteRecordingButton,
      LinearLayout dislikeButton,
      ImageView dislikeButtonIcon,
      LinearLayout likeButton,
      ImageView likeButtonIcon,
      LinearLayout manageRecordingButton,
      ProgressBar progressBarDownloaded,
      LinearLayout recordButton,
      Button rentButton,
      LinearLayout retryDownloadButton,
      LinearLayout saveButton,
      ImageView saveButtonIcon,
      TextView saveButtonText,
      LinearLayout shareButton,
      LinearLayout startDownloadButton,
      LinearLayout startOverButton,
      Button subscribeButton,
      LinearLayout trailerButton,
      Button watchButton,
      LinearLayout watchOnButton,
      LinearLayout castButton,
      LinearLayout confirmButton,
      LinearLayout continueWatchingButton,
      LinearLayout favouriteButton,
      LinearLayout pinButton,
      LinearLayout signInButton) {
        this.rootView = rootView;
    this.alsoOnDemandButton = alsoOnDemandButton;
    this.alsoOnRecordingsButton = alsoOnRecordingsButton;
    this.alsoYouMissedItButton = alsoYouMissedItButton;
    this.cancelDownloadButton = cancelDownloadButton;
    this.cancelRecordingButton = cancelRecordingButton;
    this.deleteDownloadButton = deleteDownloadButton;
    this.deleteRecordingButton = deleteRecordingButton;
    this.dislikeButton = dislikeButton;
    this.dislikeButtonIcon = dislikeButtonIcon;
    this.likeButton = likeButton;
    this.likeButtonIcon = likeButtonIcon;
    this.manageRecordingButton = manageRecordingButton;
    this.progressBarDownloaded = progressBarDownloaded;
    this.recordButton = recordButton;
    this.rentButton = rentButton;
    this.retryDownloadButton = retryDownloadButton;
    this.saveButton = saveButton;
    this.saveButtonIcon = saveButtonIcon;
    this.saveButtonText = saveButtonText;
    this.shareButton = shareButton;
    this.startDownloadButton = startDownloadButton;
    this.startOverButton = startOverButton;
    this.subscribeButton = subscribeButton;
    this.trailerButton = trailerButton;
    this.watchButton = watchButton;
    this.watchOnButton = watchOnButton;
    this.castButton = castButton;
    this.confirmButton = confirmButton;
    this.continueWatchingButton = continueWatchingButton;
    this.favouriteButton = favouriteButton;
    this.pinButton = pinButton;
    this.signInButton = signInButton;
  }


  /**
   * Expects the already-inflated root of this layout. Each required id is searched for among the
   * root's descendants. If all are found, the binding is returned; otherwise control leaves the
   * labelled block at the first missing view and falls through to the throw. Example: if
   * likeButton is absent, the lookups up to dislikeButtonIcon succeed and likeButton fails. The
   * message then names likeButton, and no later id is looked up.
   */
  public static ExtendedInfoButtonsLayoutBinding bind(View view) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    // A labelled block lets each failed lookup jump straight to the error code with break, so one
    // throw path serves every view.
    missingId: {
      // id must be assigned before the lookup, because the value it holds when the block is left
      // is the one named in the exception.
      id = R.id.alsoOnDemandButton;
      // The resource constant is passed again here rather than id. Both hold the same value, so
      // changing one without the other would make the reported id differ from the searched one.
      LinearLayout alsoOnDemandButton = ViewBindings.findChildViewById(view, R.id.alsoOnDemandButton);
      // A null result means no descendant has this id, and the remaining lookups are skipped.
      if (alsoOnDemandButton == null) {
        break missingId;
      }

      id = R.id.alsoOnRecordingsButton;
      LinearLayout alsoOnRecordingsButton = ViewBindings.findChildViewById(view, R.id.alsoOnRecordingsButton);
      if (alsoOnRecordingsButton == null) {
        break missingId;
      }

      id = R.id.alsoYouMissedItButton;
      LinearLayout alsoYouMissedItButton = ViewBindings.findChildViewById(view, R.id.alsoYouMissedItButton);
      if (alsoYouMissedItButton == null) {
        break missingId;
      }

      LinearLayout buttons = ViewBindings.findChildViewById(view, R.id.buttons);

      id = R.id.cancelDownloadButton;
      LinearLayout cancelDownloadButton = ViewBindings.findChildViewById(view, R.id.cancelDownloadButton);
      if (cancelDownloadButton == null) {
        break missingId;
      }

      id = R.id.cancelRecordingButton;
      LinearLayout cancelRecordingButton = ViewBindings.findChildViewById(view, R.id.cancelRecordingButton);
      if (cancelRecordingButton == null) {
        break missingId;
      }

      id = R.id.deleteDownloadButton;
      LinearLayout deleteDownloadButton = ViewBindings.findChildViewById(view, R.id.deleteDownloadButton);
      if (deleteDownloadButton == null) {
        break missingId;
      }

      id = R.id.deleteRecordingButton;
      LinearLayout deleteRecordingButton = ViewBindings.findChildViewById(view, R.id.deleteRecordingButton);
      if (deleteRecordingButton == null) {
        break missingId;
      }

      id = R.id.dislikeButton;
      LinearLayout dislikeButton = ViewBindings.findChildViewById(view, R.id.dislikeButton);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.dislikeButtonIcon;
      ImageView dislikeButtonIcon = ViewBindings.findChildViewById(view, R.id.dislikeButtonIcon);
      if (dislikeButtonIcon == null) {
        break missingId;
      }

      id = R.id.likeButton;
      LinearLayout likeButton = ViewBindings.findChildViewById(view, R.id.likeButton);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likeButtonIcon;
      ImageView likeButtonIcon = ViewBindings.findChildViewById(view, R.id.likeButtonIcon);
      if (likeButtonIcon == null) {
        break missingId;
      }

      id = R.id.manageRecordingButton;
      LinearLayout manageRecordingButton = ViewBindings.findChildViewById(view, R.id.manageRecordingButton);
      if (manageRecordingButton == null) {
        break missingId;
      }

      id = R.id.progressBarDownloaded;
      ProgressBar progressBarDownloaded = ViewBindings.findChildViewById(view, R.id.progressBarDownloaded);
      if (progressBarDownloaded == null) {
        break missingId;
      }

      id = R.id.recordButton;
      LinearLayout recordButton = ViewBindings.findChildViewById(view, R.id.recordButton);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.rentButton;
      Button rentButton = ViewBindings.findChildViewById(view, R.id.rentButton);
      if (rentButton == null) {
        break missingId;
      }

      id = R.id.retryDownloadButton;
      LinearLayout retryDownloadButton = ViewBindings.findChildViewById(view, R.id.retryDownloadButton);
      if (retryDownloadButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      LinearLayout saveButton = ViewBindings.findChildViewById(view, R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveButtonIcon;
      ImageView saveButtonIcon = ViewBindings.findChildViewById(view, R.id.saveButtonIcon);
      if (saveButtonIcon == null) {
        break missingId;
      }

      id = R.id.saveButtonText;
      TextView saveButtonText = ViewBindings.findChildViewById(view, R.id.saveButtonText);
      if (saveButtonText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      LinearLayout shareButton = ViewBindings.findChildViewById(view, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.startDownloadButton;
      LinearLayout startDownloadButton = ViewBindings.findChildViewById(view, R.id.startDownloadButton);
      if (startDownloadButton == null) {
        break missingId;
      }

      id = R.id.startOverButton;
      LinearLayout startOverButton = ViewBindings.findChildViewById(view, R.id.startOverButton);
      if (startOverButton == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(view, R.id.subscribeButton);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.trailerButton;
      LinearLayout trailerButton = ViewBindings.findChildViewById(view, R.id.trailerButton);
      if (trailerButton == null) {
        break missingId;
      }

      id = R.id.watchButton;
      Button watchButton = ViewBindings.findChildViewById(view, R.id.watchButton);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.watchOnButton;
      LinearLayout watchOnButton = ViewBindings.findChildViewById(view, R.id.watchOnButton);
      if (watchOnButton == null) {
        break missingId;
      }

      id = R.id.castButton;
      LinearLayout castButton = ViewBindings.findChildViewById(view, R.id.castButton);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      LinearLayout confirmButton = ViewBindings.findChildViewById(view, R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.continueWatchingButton;
      LinearLayout continueWatchingButton = ViewBindings.findChildViewById(view, R.id.continueWatchingButton);
      if (continueWatchingButton == null) {
        break missingId;
      }

      id = R.id.favouriteButton;
      LinearLayout favouriteButton = ViewBindings.findChildViewById(view, R.id.favouriteButton);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.pinButton;
      LinearLayout pinButton = ViewBindings.findChildViewById(view, R.id.pinButton);
      if (pinButton == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every lookup in the block found a
      // view.
      id = R.id.signInButton;
      LinearLayout signInButton = ViewBindings.findChildViewById(view, R.id.signInButton);
      if (signInButton == null) {
        break missingId;
      }

      // The root is passed uncast, and the arguments follow the constructor's parameter order
      // exactly.
      return new ExtendedInfoButtonsLayoutBinding(view, alsoOnDemandButton,
          alsoOnRecordingsButton, alsoYouMissedItButton, cancelDownloadButton,
          cancelRecordingButton, deleteDownloadButton, deleteRecordingButton, dislikeButton,
          dislikeButtonIcon, likeButton, likeButtonIcon, manageRecordingButton,
          progressBarDownloaded, recordButton, rentButton, retryDownloadButton, saveButton,
          saveButtonIcon, saveButtonText, shareButton, startDownloadButton, startOverButton,
          subscribeButton, trailerButton, watchButton, watchOnButton,
          castButton, confirmButton, continueWatchingButton, favouriteButton, pinButton, signInButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. This line runs only after a break, when id holds the missing view's id.
    String missingId = view.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning null, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /**
     * Returns the same root that was passed to bind or the constructor, typed as View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
