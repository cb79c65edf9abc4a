/*
 * Shows the known PVRs as a dialog list labelled by serial number and hands the tapped one to a
 * listener. onCreateView fetches the PVR list from the device repository and fills a
 * PVRArrayAdapter with it. onItemClick passes the choice to the listener and closes the dialog.
 * onStart limits the dialog width to a dimension resource or to the screen width, whichever is
 * smaller.
 */
package tv.mirada.iris.android.androidcomponents.recording;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.PVR;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;

public class PVRSelectorFragment
		extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {

	/**
	 * May be null; a selection then only dismisses the dialog.
	 */
	public PVRSelectorInterface listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		UIPopupHelperKt.setPopupBackground(dialog);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout)inflater.inflate(R.layout.dialog_stb_selector, container, false);
		ListView listView = (ListView) view.findViewById(R.id.stb_list);
		listView.setOnItemClickListener(this);
		PVRArrayAdapter adapter = new PVRArrayAdapter(this.getActivity(), new ArrayList<PVR>());
		listView.setAdapter(adapter);
		this.getDialog().setTitle(view.getResources().getString(R.string.remote_control_pvr_popup_title));
		// The list is fetched synchronously while the view is built; null data leaves the list
		// empty.
		List<PVR> data = ((DeviceRepository) AndroidIrisInterface.deviceService).getPvrs().getData();
		if (data != null) {
			adapter.addAll(data);
		}

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		PVR selectedPVR = (PVR) adapterView.getItemAtPosition(i);
		if (listener != null) {
			listener.onPvrSelected(selectedPVR);
		}
		// Closes the dialog whether or not a listener is set.
		dismiss();
	}

	public interface PVRSelectorInterface{
		void onPvrSelected(PVR pvr);
	}

	/**
	 * Adapter showing PVRs as radio button list items.
	 */
	public static class PVRArrayAdapter extends ArrayAdapter<PVR> {

		public PVRArrayAdapter(FragmentActivity activity, ArrayList<PVR> pvrs) {
			// The built-in layout passed here is not what gets displayed, because getView inflates
			// radiobutton_list_item itself.
			super(activity, android.R.layout.simple_list_item_1, pvrs);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PVR pvr = this.getItem(position);
			View pvrView;
			if (convertView == null) {
				pvrView = LayoutInflater.from(this.getContext()).inflate(R.layout.radiobutton_list_item, parent, false);
			} else {
				pvrView = convertView;
			}
			TextView textView = (TextView) pvrView.findViewById(R.id.text_item);
			// Only the serial number text is set on the row, whether the row is new or recycled.
			textView.setText(pvr.serialNumber);
			return pvrView;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// getDialog is null when the fragment is not shown as a dialog, so sizing is skipped then.
		if (getDialog() == null) return;

		float width = getActivity().getResources().getDimension(R.dimen.now_playing_dialog_width);
		// A width dimension of 0 or less leaves the window size as it is. Otherwise the width
		// becomes the smaller of the dimension and the screen width, so 600 on a 480-pixel-wide
		// screen gives 480, and the height wraps the content.
		if (width > 0) {
			WindowManager.LayoutParams params = getDialog()
				.getWindow().getAttributes();
			DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
			float availableWidth = displayMetrics.widthPixels;

			if (availableWidth < width) {
				params.width = (int) availableWidth;
			} else {
				params.width = (int) width;
			}
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			getDialog().getWindow().setAttributes(params);
		}
	}
}
