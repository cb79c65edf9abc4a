package tv.mirada.iris.android.televisa.pvr.view

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent

/**
 * The screen of the child recordings of one linked recording parent. Its list is not in the tree;
 * what stands is the intent that announces the screen (the action the application activity
 * listens to), which carries the parent under the same key.
 */
class MyContentChildrenRecordingsFragment : Fragment() {

    companion object {
        const val CHILDREN_RECORDING_SCREEN_TAG = "children_recording_screen_tag"

        @JvmStatic
        fun createChildrenIntent(parent: LinkedRecordingParent): Intent {
            val intent = Intent(CHILDREN_RECORDING_SCREEN_TAG)
            val extras = Bundle()
            extras.putSerializable(CHILDREN_RECORDING_SCREEN_TAG, parent)
            intent.putExtras(extras)
            return intent
        }
    }
}
