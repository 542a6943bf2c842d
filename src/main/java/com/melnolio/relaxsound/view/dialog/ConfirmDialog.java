/*
 * Dialog with a message and a single confirm button. Because it is set non-cancelable, back
 * presses and outside touches do not close it, and in this code only the confirm button dismisses
 * it. onCreate sets up a centred, full-width window with a transparent frame, then finds the views
 * and builds the message. Pressing confirm dismisses the dialog first and then calls the
 * ConfirmListener, if one was given.
 */
package com.melnolio.relaxsound.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melnolio.relaxsound.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm();
    }

    private CardView confirmButton;
    private ConfirmListener listener;
    private TextView messageView;
    private Context context;

    private void setMessageText() {
        // The message is the dialog_confirm_text string directly followed by the app name, with no
        // separator added here.
        messageView.setText(context.getString(R.string.dialog_confirm_text) + context.getString(R.string.app_name));
    }

    private void initViews() {
        this.messageView = findViewById(R.id.dialog_confirm_text);
        this.confirmButton = findViewById(R.id.dialog_confirm_button);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // A transparent decor background removes the default dialog frame behind the layout.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

        window.setAttributes(params);
        // Width fills the screen and height wraps the content, both applied after the gravity and
        // flag changes above.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        setCancelable(false);


        // The views exist only after setContentView, so they are found here and not in the
        // constructor.
        initViews();
        setMessageText();
    }
}
