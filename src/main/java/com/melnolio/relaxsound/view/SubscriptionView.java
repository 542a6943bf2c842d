/*
 * Clickable card for one in-app product. bindSku fills the title, price, saving label and texts
 * according to the product id, and keeps the SkuDetails. A tap posts an on_purchase EventBus event
 * with that product id, or shows a no-internet toast while no details have been bound. initView
 * builds a price formatter that uses '.' and ',' in every locale.
 */
package com.melnolio.relaxsound.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.flyco.labelview.LabelView;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class SubscriptionView extends RelativeLayout implements View.OnClickListener{
    private TextView titleText;
    private TextView priceText;
    private TextView saveText;
    private CardView cardView;
    private LabelView labelView;
    private TextView descriptionText;
    private TextView actionText;
    private DecimalFormat priceFormat;
    /**
     * Stays null until bindSku gets non-null details, and onClick uses that null to show the
     * toast.
     */
    private SkuDetails skuDetails;
    private Context context;
    public SubscriptionView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public SubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }
    @Override
    public void onClick(View view) {
        if(view == cardView){
            // With no bound details there is no product id to buy, so the user is told there is no
            // connection instead.
            if (skuDetails!=null) {
                EventBus.getDefault().post(new EventBusEntity(
                        "on_purchase",
                        skuDetails.productId
                ));
            }else {
                Toast.makeText(context,context.getString(R.string.no_internet),Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_subscription, this);
        titleText = rootView.findViewById(R.id.subscription_title_text);
        priceText = rootView.findViewById(R.id.price_text);
        cardView = rootView.findViewById(R.id.card_view);
        saveText = rootView.findViewById(R.id.save_text);
        labelView = rootView.findViewById(R.id.label_view);
        descriptionText = rootView.findViewById(R.id.description_text);
        actionText = rootView.findViewById(R.id.action_text);
        cardView.setOnClickListener(this);

        // The locale's number format is reused with fixed symbols and the pattern "#,###.#". The
        // result is at most one decimal with ',' grouping: 1234.5 shows as "1,234.5", and 12.49
        // rounds to "12.5".
        priceFormat = (DecimalFormat) NumberFormat.getInstance();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(',');
        priceFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        priceFormat.applyPattern("#,###.#");
    }

    /**
     * Null details are ignored, so the card keeps its previous content. yearlySavingPercent is used
     * only for the yearly card's label.
     */
    public void bindSku(SkuDetails skuDetails, int yearlySavingPercent){
        if (skuDetails == null) return;
        this.skuDetails = skuDetails;
        // The product id picks the layout. "life_time" and any unrecognised id share the default
        // branch.
        switch (this.skuDetails.productId){
            case "pro_year":
                setBackgroundResource(R.drawable.btn_background);
                titleText.setText(context.getString(R.string.pro_plus_year));
                // The yearly price is shown per month. For example, priceValue 59.99 / 12 ≈ 4.999,
                // which formats to "5" before the currency string is appended with no space.
                priceText.setText(priceFormat.format(this.skuDetails.priceValue/12)+this.skuDetails.currency);
                labelView.setVisibility(VISIBLE);
                // The saving label is shown only on the yearly card, as "-N%". Both other branches
                // hide it.
                labelView.setText("-"+yearlySavingPercent+"%");
                saveText.setVisibility(VISIBLE);
                descriptionText.setText(context.getResources().getString(R.string.billed_yearly));
                actionText.setText(context.getString(R.string.best_value));
                break;
            case "pro_month":
                // The monthly and lifetime cards share the item_selected background and the plain
                // price. Only the yearly card gets btn_background.
                setBackgroundResource(R.drawable.item_selected);
                titleText.setText(context.getString(R.string.pro_plus_month));
                priceText.setText(priceFormat.format(this.skuDetails.priceValue)+this.skuDetails.currency);
                labelView.setVisibility(GONE);
                saveText.setVisibility(VISIBLE);
                descriptionText.setText(context.getResources().getString(R.string.billed_yearly));
                actionText.setText(context.getString(R.string.get_it_now));
                break;
            case "life_time":
            default:
                setBackgroundResource(R.drawable.item_selected);
                titleText.setText(context.getString(R.string.pro_plus_lifetime));
                priceText.setText(priceFormat.format(this.skuDetails.priceValue)+this.skuDetails.currency);
                labelView.setVisibility(GONE);
                // The lifetime card hides both the saving label and the save text.
                saveText.setVisibility(GONE);
                descriptionText.setText(context.getResources().getString(R.string.one_time_payment));
                actionText.setText(context.getString(R.string.buy_now));
                break;
        }


    }

}
