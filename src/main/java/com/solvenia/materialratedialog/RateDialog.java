/*
 * A five-star rating dialog: each star tap sets a rating from 1 to 5, and an animated text
 * switcher shows a message styled to match. The rate button then hides the rating panel and shows
 * either a store-rating panel (rating 5) or a feedback checklist (any other rating). onCreate
 * inflates the layout and sizes the window, then initViews binds the views and sends every
 * registered click to onClick, and setupSwitcher shows the opening prompt. The fields rating and
 * hasRating are shared between onClick and showMessage. Results reach the caller through
 * RateDialogListener as a store request, a feedback submission, or a dismiss reason string.
 */
package com.solvenia.materialratedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * <p>Application rating dialog.</p>
 */
public class RateDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for string, colour and animation lookups and for the thank-you Toast.
     */
    Context context;
    /**
     * May be null; each callback site checks it before calling, so the dialog still closes without
     * a listener.
     */
    private RateDialogListener listener;
    /**
     * Together with rating, tells showMessage which text style to apply; a rating of 0 means no
     * star is chosen.
     */
    private boolean hasRating = false;
    private int rating = 0;

    /**
     * Only stores its arguments; the views exist once onCreate has inflated the layout.
     */
    public RateDialog(Context context, RateDialogListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * All view fields stay null until initViews runs inside onCreate.
     */
    private TextSwitcher ratingSwitcher;
    private ImageButton star1, star2, star3, star4, star5;
    private Button cancelButton, rateButton;
    private LinearLayout rateContainer;

    /**
     * Panel reached only when the rate button is pressed with a rating of 5.
     */
    private LinearLayout ratingMarketContainer;
    private Button rateMarketButton, cancelMarketButton;

    /**
     * The five feedback TextViews work as toggles through their selected state, which is read when
     * feedback is sent.
     */
    private LinearLayout feedbackContainer;
    private TextView feedback1, feedback2, feedback3, feedback4, feedback5;
    private Button cancelFeedbackButton, sendFeedbackButton;


    /**
     * Must run after setContentView, because findViewById can only find views in the inflated
     * layout; without them the setOnClickListener calls below would throw.
     */
    private void initViews() {
        ratingSwitcher = findViewById(R.id.tsw_dialog_rate__textSwitch);

        star1 = findViewById(R.id.imb_dialog_rate__1star);
        star2 = findViewById(R.id.imb_dialog_rate__2star);
        star3 = findViewById(R.id.imb_dialog_rate__3star);
        star4 = findViewById(R.id.imb_dialog_rate__4star);
        star5 = findViewById(R.id.imb_dialog_rate__5star);

        cancelButton = findViewById(R.id.btn_dialog_rate__cancel);
        rateButton = findViewById(R.id.btn_dialog_rate__rate);

        rateContainer = findViewById(R.id.lnl_dialog_rate__rateContainer);

        ratingMarketContainer = findViewById(R.id.lnl_dialog_rate__ratingMarketContainer);
        rateMarketButton = findViewById(R.id.btn_dialog_rate__rateMarket);
        cancelMarketButton = findViewById(R.id.btn_dialog_rate__cancelMarket);

        feedbackContainer = findViewById(R.id.lnl_dialog_rate__feedbackContainer);
        feedback1 = findViewById(R.id.txv_dialog_rate__feedback1);
        feedback2 = findViewById(R.id.txv_dialog_rate__feedback2);
        feedback3 = findViewById(R.id.txv_dialog_rate__feedback3);
        feedback4 = findViewById(R.id.txv_dialog_rate__feedback4);
        feedback5 = findViewById(R.id.txv_dialog_rate__feedback5);

        cancelFeedbackButton = findViewById(R.id.btn_dialog_rate__cancel3);
        sendFeedbackButton = findViewById(R.id.btn_dialog_rate__sendFeedback);

        cancelFeedbackButton.setOnClickListener(this);
        sendFeedbackButton.setOnClickListener(this);

        rateMarketButton.setOnClickListener(this);
        cancelMarketButton.setOnClickListener(this);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        feedback1.setOnClickListener(this);
        feedback2.setOnClickListener(this);
        feedback3.setOnClickListener(this);
        feedback4.setOnClickListener(this);
        feedback5.setOnClickListener(this);

        // Runs after the setCancelable(true) in onCreate and so overrides it; the back key does
        // not close the dialog, and it closes through the cancel, store or send buttons, each of
        // which reports to the listener.
        setCancelable(false);
    }


    /**
     * Replaces the rating panel with the feedback checklist; the star state and rating stay as
     * they were and are sent later.
     */
    private void showFeedback() {
        rateContainer.setVisibility(View.GONE);
        feedbackContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the rating panel with the store-rating panel; no listener call happens until one of
     * its buttons is pressed.
     */
    private void showMarketRating() {
        rateContainer.setVisibility(View.GONE);
        ratingMarketContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Star 1 is the only star that can clear the rating. If unselected, it sets rating 1; if
        // selected while rating is above 1 (for example 4), it drops the rating to 1; if rating is
        // already 1, it resets to 0, restores the prompt and disables the rate button.
        if (v == star1) {
            if (!star1.isSelected()) {
                rating = 1;
                hasRating = true;
                showMessage(context.getString(R.string.hate));
                rateButton.setEnabled(true);
                star1.setSelected(true);

                star2.setSelected(false);
                star3.setSelected(false);
                star4.setSelected(false);
                star5.setSelected(false);
            } else {
                if (rating > 1) {
                    rating = 1;
                    hasRating = true;
                    showMessage(context.getString(R.string.hate));
                    rateButton.setEnabled(true);
                    star1.setSelected(true);

                    star2.setSelected(false);
                    star3.setSelected(false);
                    star4.setSelected(false);
                    star5.setSelected(false);
                } else {
                    rating = 0;
                    hasRating = false;
                    showMessage(context.getString(R.string.please_rate_text));
                    rateButton.setEnabled(false);
                    star1.setSelected(false);

                    star2.setSelected(false);
                    star3.setSelected(false);
                    star4.setSelected(false);
                    star5.setSelected(false);
                }

            }
            return;
        }

        // Tapping an unselected star 2 sets rating 2. Tapping it while selected keeps its own
        // level if the rating is higher (rating 4 becomes 2) and otherwise lowers the rating one
        // step (rating 2 becomes 1). The rate button is left as it was because the rating stays at
        // least 1.
        if (v == star2) {
            if (!star2.isSelected()) {
                rating = 2;
                hasRating = true;
                showMessage(context.getString(R.string.dont_like));
                rateButton.setEnabled(true);
                star1.setSelected(true);
                star2.setSelected(true);

                star3.setSelected(false);
                star4.setSelected(false);
                star5.setSelected(false);
            } else {
                if (rating > 2) {
                    rating = 2;
                    hasRating = true;
                    showMessage(context.getString(R.string.dont_like));
                    star1.setSelected(true);
                    star2.setSelected(true);

                    star3.setSelected(false);
                    star4.setSelected(false);
                    star5.setSelected(false);
                } else {
                    rating = 1;
                    hasRating = true;
                    showMessage(context.getString(R.string.hate));
                    star1.setSelected(true);

                    star2.setSelected(false);
                    star3.setSelected(false);
                    star4.setSelected(false);
                    star5.setSelected(false);
                }

            }
            return;
        }

        // Same pattern as star 2: unselected sets 3; selected with rating 5 or 4 gives 3; selected
        // with rating 3 gives 2.
        if (v == star3) {

            if (!star3.isSelected()) {
                rating = 3;
                hasRating = true;
                showMessage(context.getString(R.string.normal));
                rateButton.setEnabled(true);
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(true);

                star4.setSelected(false);
                star5.setSelected(false);
            } else {
                if (rating > 3) {
                    rating = 3;
                    hasRating = true;
                    showMessage(context.getString(R.string.normal));
                    star1.setSelected(true);
                    star2.setSelected(true);
                    star3.setSelected(true);

                    star4.setSelected(false);
                    star5.setSelected(false);
                } else {
                    rating = 2;
                    hasRating = true;
                    showMessage(context.getString(R.string.dont_like));
                    star1.setSelected(true);
                    star2.setSelected(true);

                    star3.setSelected(false);
                    star4.setSelected(false);
                    star5.setSelected(false);
                }

            }
            return;
        }

        // Unselected sets 4; selected with rating 5 gives 4; selected with rating 4 gives 3.
        if (v == star4) {

            if (!star4.isSelected()) {
                rating = 4;
                hasRating = true;
                showMessage(context.getString(R.string.like));
                rateButton.setEnabled(true);
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(true);
                star4.setSelected(true);

                star5.setSelected(false);
            } else {
                if (rating > 4) {
                    rating = 4;
                    hasRating = true;
                    showMessage(context.getString(R.string.like));
                    star1.setSelected(true);
                    star2.setSelected(true);
                    star3.setSelected(true);
                    star4.setSelected(true);

                    star5.setSelected(false);
                } else {
                    rating = 3;
                    hasRating = true;
                    showMessage(context.getString(R.string.normal));
                    star1.setSelected(true);
                    star2.setSelected(true);
                    star3.setSelected(true);

                    star4.setSelected(false);
                    star5.setSelected(false);
                }

            }
            return;
        }

        // Star 5 is selected only when the rating is 5, so a tap on a selected star 5 always
        // lowers it to 4.
        if (v == star5) {
            if (!star5.isSelected()) {
                rating = 5;
                hasRating = true;
                showMessage(context.getString(R.string.great));
                rateButton.setEnabled(true);
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(true);
                star4.setSelected(true);
                star5.setSelected(true);
            } else {
                rating = 4;
                hasRating = true;
                showMessage(context.getString(R.string.like));
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(true);
                star4.setSelected(true);

                star5.setSelected(false);
            }
            return;
        }
        // Each feedback option flips its own selected state and nothing else; the states are read
        // only when feedback is sent.
        if (v == feedback1) {
            feedback1.setSelected(!feedback1.isSelected());
            return;
        }
        if (v == feedback2) {
            feedback2.setSelected(!feedback2.isSelected());
            return;
        }
        if (v == feedback3) {
            feedback3.setSelected(!feedback3.isSelected());
            return;
        }
        if (v == feedback4) {
            feedback4.setSelected(!feedback4.isSelected());
            return;
        }
        if (v == feedback5) {
            feedback5.setSelected(!feedback5.isSelected());
            return;
        }

        // Every dismiss path passes a distinct reason string, here rate_cancelled, so the caller
        // can tell where the user left.
        if (v == cancelButton) {
            dismiss();
            if (listener != null)
                listener.onDialogDismissed("rate_cancelled");
            return;
        }

        // A rating of 5 leads to the store panel and any other rating to the feedback checklist;
        // for example, a rating of 4 shows the checklist.
        if (v == rateButton) {
            if (rating == 5) {
                showMarketRating();
            } else {
                showFeedback();
            }
            return;
        }

        // Closes the dialog and leaves opening the store to the listener.
        if (v == rateMarketButton) {
            dismiss();
            if (listener != null)
                listener.onMarketRequested();
            return;
        }
        // Cancelling at the store panel reports rate_market_cancelled.
        if (v == cancelMarketButton) {
            dismiss();
            if (listener != null)
                listener.onDialogDismissed("rate_market_cancelled");
            return;
        }

        // Cancelling at the checklist reports feedback_cancelled, and the selected options are not
        // sent.
        if (v == cancelFeedbackButton) {
            dismiss();
            if (listener != null)
                listener.onDialogDismissed("feedback_cancelled");
            return;
        }

        // The Toast is shown and the dialog dismissed before the options are collected; the view
        // fields still hold their selected states, so the reads below are unaffected.
        if (v == sendFeedbackButton) {
            Toast.makeText(context, context.getString(R.string.thank_for_your_feedback), Toast.LENGTH_LONG).show();
            dismiss();
            // Keys are added in feedback1 to feedback5 order; if nothing is selected, an empty
            // list is passed along with the rating.
            ArrayList<String> feedbackOptionsSelected = new ArrayList<>();

            if (feedback1.isSelected())
                feedbackOptionsSelected.add("bad_design");
            if (feedback2.isSelected())
                feedbackOptionsSelected.add("feature_not_helpful");
            if (feedback3.isSelected())
                feedbackOptionsSelected.add("difficult_to_use");
            if (feedback4.isSelected())
                feedbackOptionsSelected.add("too_complicated");
            if (feedback5.isSelected())
                feedbackOptionsSelected.add("bad_translate");

            if (listener != null)
                listener.onFeedbackSubmitted(rating, feedbackOptionsSelected);
            return;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);

        // center the window and stretch it to full width
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag so the content behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Full screen width and content height, applied after the gravity change.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Overridden by the setCancelable(false) at the end of initViews, which runs next.
        setCancelable(true);

        // initViews must come before setupSwitcher, because setupSwitcher uses ratingSwitcher and
        // showMessage.
        initViews();
        setupSwitcher();
    }



    /**
     * Sets the slide animations and the view factory, then shows the unrated prompt.
     */
    private void setupSwitcher() {

        Animation in = AnimationUtils.loadAnimation(context, R.anim.translate_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.translate_out);

        ratingSwitcher.setInAnimation(in);
        ratingSwitcher.setOutAnimation(out);

        // The factory must be set before showMessage, because the switcher has no child TextViews
        // until the factory creates them and getNextView would otherwise return null.
        ratingSwitcher.setFactory(new SwitcherTextViewFactory(this));

        // Reset so the first prompt gets the neutral style rather than the rating style.
        hasRating = false;
        showMessage(context.getString(R.string.please_rate_text));
    }


    /**
     * Styles the switcher's next (off-screen) TextView, because setText writes into that view and
     * animates it in. Styling the visible one would leave the new text in the old style.
     */
    private void showMessage(String message) {
        // With a rating, ratings 1 and 2 use pink_FD6376 and 3 to 5 use green_009688, centred at
        // size 40. Without a rating, the prompt uses black_757575, start-aligned at size 16. For
        // example, rating 2 shows dont_like in pink.
        if (hasRating) {
            switch (rating) {
                case 1:
                case 2:
                    ((TextView) ratingSwitcher.getNextView()).setTextColor(context.getResources().getColor(R.color.pink_FD6376));
                    break;
                default:
                    ((TextView) ratingSwitcher.getNextView()).setTextColor(context.getResources().getColor(R.color.green_009688));
                    break;
            }
            ((TextView)ratingSwitcher.getNextView()).setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            ((TextView)ratingSwitcher.getNextView()).setTextSize(40);
        }
        else {
            ((TextView) ratingSwitcher.getNextView()).setGravity(Gravity.START);
            ((TextView) ratingSwitcher.getNextView()).setTextColor(context.getResources().getColor(R.color.black_757575));
            ((TextView) ratingSwitcher.getNextView()).setTextSize(16);
        }
        ratingSwitcher.setText(message);
    }

    /**
     * onDialogDismissed receives one of rate_cancelled, rate_market_cancelled or
     * feedback_cancelled. onFeedbackSubmitted receives the current rating and the selected option
     * keys.
     */
    public interface RateDialogListener {
        void onFeedbackSubmitted(int rating, ArrayList<String> selectedFeedback);
        void onMarketRequested();
        void onDialogDismissed(String reason);
    }
}
