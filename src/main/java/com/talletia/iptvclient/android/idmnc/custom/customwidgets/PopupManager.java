/*
 * Shows a message popup inside a parent ViewGroup and removes it when its close button is pressed.
 * The constructor reuses a popup view already under the parent or inflates a new one, then wires
 * the close button to detach the view and call the optional Callback. Set the text with
 * setTextMessage and call show() to attach the view. show() adds the view only while it has no
 * parent.
 */
package com.talletia.iptvclient.android.idmnc.custom.customwidgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

public class PopupManager {
    private static final String TAG = PopupManager.class.getSimpleName();

    private Context mContext;
    TextView textView;
    ImageView buttonClose;

    private ViewGroup viewParent;
    private View viewContent;
    Callback callback;

    public PopupManager(Context mContext, ViewGroup viewParent) {
        this.mContext = mContext;
        this.viewParent = viewParent;
        initView();
    }

    public PopupManager(Context mContext, ViewGroup viewParent, Callback callback) {
        this.mContext = mContext;
        this.viewParent = viewParent;
        this.callback = callback;
        initView();
    }

    private void initView() {
        viewContent = viewParent.findViewById(R.id.popup_view);

        // When inflating, the parent is passed only for layout params, and the new view stays
        // detached until show() adds it.
        if (viewContent==null){
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewContent = inflater.inflate(R.layout.layout_popup_message, viewParent, false);
        }
        viewContent.setVisibility(View.VISIBLE);

        textView = viewContent.findViewById(R.id.text_message);
        buttonClose = viewContent.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: Button Close");
                viewParent.removeView(viewContent);
                if (callback!=null){
                    callback.onDismiss();
                }
            }
        });
    }

    public void setTextMessage(String message){
        textView.setText(message);
    }

    public void show(){
        // A popup that was found under the parent already has one, so show() only logs and does
        // not add it a second time.
        if (viewContent.getParent()==null){
            viewParent.addView(viewContent);
        }else{
            Log.e(TAG, "initView: view is not attached");
            Log.d(TAG, "show: " + viewContent.getParent());
        }
    }

    public interface Callback{
        void onDismiss();
    }

}
