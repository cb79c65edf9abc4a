/*
 * Toggles an existing popup view between hidden and visible and sets its message text. The
 * constructor hides the view and wires its close button to hide it again. showPopupMessage sets
 * the text before making the view visible.
 */
package com.talletia.iptvclient.android.idmnc.custom.customwidgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

public class PopupMessage {
    Context context;

    View view;
    View viewClose;
    TextView textMessage;

    public PopupMessage(Context context, View view) {
        this.context = context;
        this.view = view;
        initView();
    }

    private void initView() {
        hidePopup();
        viewClose = view.findViewById(R.id.button_close);
        textMessage = view.findViewById(R.id.text_message);
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });
    }

    private void hidePopup(){
        // isShown() is false when an ancestor is hidden, so the view's own visibility is checked
        // instead.
        if (view.getVisibility() != View.GONE){
            view.setVisibility(View.GONE);
        }
    }

    private void showPopup(){
        // isShown() is also false while an ancestor is hidden, and in that case this still sets
        // the view itself visible.
        if (!view.isShown()){
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showPopupMessage(String message){
        textMessage.setText(message);
        showPopup();
    }

}
