/*
 * Dialog promoting premium content. It shows a drawable looked up by name, either on its own or in
 * a card with description text, depending on showText. The close button only dismisses. The
 * premium button calls PremiumListener and then dismisses. The unlock button dismisses and then
 * posts an EventBus event asking for the premium view. Unlike the other dialogs it leaves the
 * cancelable setting at its default, so back presses can also close it.
 */
package com.melnolio.relaxsound.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.util.ResourceHelper;

import org.greenrobot.eventbus.EventBus;

public class PremiumDialog extends Dialog implements View.OnClickListener {

    public interface PremiumListener {
        void onActionClick();
    }

    private CardView premiumButton;
    private CardView unlockButton;
    private PremiumListener listener;
    private ImageView imageView;
    private ImageView glideImage;
    private CardView imageCard;
    private TextView descriptionView;

    private ImageButton closeButton;
    private Context context;
    private String resourceName;
    /**
     * True shows the card with the Glide-loaded image and the text. False shows the plain image,
     * and the text is then never displayed.
     */
    private boolean showText;
    private String text;

    private void bindContent() {
        if (!showText) {
            imageView.setVisibility(View.VISIBLE);
            imageCard.setVisibility(View.GONE);
            // ResourceHelper resolves the drawable id from its name, and the image is set directly
            // on the view.
            imageView.setImageResource(ResourceHelper.getDrawableId(context, resourceName));
        } else {
            imageView.setVisibility(View.GONE);
            imageCard.setVisibility(View.VISIBLE);
            // The same drawable id is loaded through Glide, which fills the card image
            // asynchronously.
            Glide.with(context).load(ResourceHelper.getDrawableId(context, resourceName)).into(glideImage);
            // The description is set only in this branch; in the other branch the field keeps
            // whatever the layout gives it.
            this.descriptionView.setText(text);
        }
    }

    private void initViews() {
        closeButton = findViewById(R.id.dialog_premium_close);
        imageView = findViewById(R.id.dialog_premium_image);
        premiumButton = findViewById(R.id.dialog_premium_button);
        imageCard = findViewById(R.id.dialog_premium_image_card);
        glideImage = findViewById(R.id.dialog_premium_image_glide);
        descriptionView = findViewById(R.id.dialog_premium_description);
        unlockButton = findViewById(R.id.dialog_premium_unlock_button);
        closeButton.setOnClickListener(this);
        premiumButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == premiumButton) {
            if (listener != null) {
                // Here the listener runs before dismiss, which is the reverse of the order in
                // ConfirmDialog.
                listener.onActionClick();
            }
            dismiss();
        } else if (v == unlockButton) {
            dismiss();
            // Posted on the default bus after dismissal. Any subscriber for EventBusEntity
            // receives it and can match on the "on_open_premium_view" name.
            EventBus.getDefault().post(new EventBusEntity("on_open_premium_view"));
        }
    }

    public PremiumDialog(Context context, String resourceName, String text, boolean showText, PremiumListener listener) {
        super(context);
        this.context = context;
        this.resourceName = resourceName;
        this.listener = listener;
        this.showText = showText;
        this.text = text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_premium);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

        window.setAttributes(params);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initViews();
        // bindContent uses the views found by initViews, so it must run after it, and both must
        // run after setContentView.
        bindContent();
    }
}
