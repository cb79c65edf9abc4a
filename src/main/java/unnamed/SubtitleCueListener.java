/*
 * Receives each group of subtitle cues from the player's text output and passes it to
 * DownloadHelper.e without any other handling.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

public final class SubtitleCueListener implements TextOutput {

    @Override // com.google.android.exoplayer2.text.TextOutput
    public final void onCues(CueGroup cueGroup) {
        DownloadHelper.e(cueGroup);
    }
}
