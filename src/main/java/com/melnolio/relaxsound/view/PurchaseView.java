/*
 * Slide-in purchase screen made of a horizontal image strip, built from EnvironmentPresets'
 * default names, and three SubscriptionView cards for the monthly, yearly and lifetime plans.
 * initView inflates the layout, wires the close button and a touch listener, and builds the strip.
 * setSubscriptionInfo loads product details through LoadSkuDetailsTask on AsyncTask's thread pool.
 * show and close run slide transitions whose listener objects receive this view.
 */
package com.melnolio.relaxsound.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.ResourceImageAdapter;
import com.melnolio.relaxsound.animation.ViewTransitions;
import com.melnolio.relaxsound.mix.EnvironmentPresets;
import com.melnolio.relaxsound.util.ActivityConfigurator;
import com.melnolio.relaxsound.view.custom.NoScrollRecycleView;
import com.melnolio.relaxsound.view.custom.SlowScrollLinearLayoutManager;

public class PurchaseView extends LinearLayout implements  View.OnClickListener{
    NoScrollRecycleView skuList;
    ResourceImageAdapter adapter;
    /**
     * Starts at 0 and is kept on this view, which LoadSkuDetailsTask and the helper objects are
     * given.
     */
    int yearlySavingPercent = 0;
    SubscriptionView monthlyView;
    SubscriptionView yearlyView;
    SubscriptionView lifetimeView;

    private ImageButton closeButton;

    private View rootView;
    Context context;
    public PurchaseView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public PurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }
    int dpToPx(Context context, float dp) {
        // Converts dp to pixels, rounding by adding 0.5 before truncation. At density 2.75, 8 dp
        // gives 22.5 and becomes 22. With a null context the dp value is only truncated.
        return (int) (context != null ? dp * context.getResources().getDisplayMetrics().density + 0.5f : dp);
    }
    @Override
    public void onClick(View view) {
        if (view == closeButton){
           close();
        }
    }
    public void setSubscriptionInfo(com.anjlab.android.iab.v3.BillingProcessor billingProcessor){
        new LoadSkuDetailsTask(this,billingProcessor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    private void setupRecycler() {
        adapter = new ResourceImageAdapter(context, EnvironmentPresets.getDefaultSelectedNames());
        skuList.setAdapter(adapter);
        // The decoration and scroll listener both receive this view, so they can reach its fields
        // such as adapter and skuList.
        skuList.addItemDecoration(new PurchaseItemDecoration(this));

        skuList.addOnScrollListener(new PurchaseScrollListener(this));
    }
    public boolean isShowing() {
        return getVisibility()==VISIBLE;
    }
    public void show() {
        ViewTransitions.slideInFromX(this, ActivityConfigurator.getBottomMargin(context), 300, new PurchaseAnimatorListener(this));
    }
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_purchase, this);
        closeButton = rootView.findViewById(R.id.purchase_close_button);
        skuList = rootView.findViewById(R.id.sku_list);
        monthlyView = rootView.findViewById(R.id.monthly_view);
        yearlyView = rootView.findViewById(R.id.yearly_view);
        lifetimeView = rootView.findViewById(R.id.lifetime_view);
        // The strip scrolls horizontally with SlowScrollLinearLayoutManager.
        // setHasFixedSize(false) lets the adapter's content change the strip's size.
        skuList.setLayoutManager(new SlowScrollLinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL,false));
        skuList.setHasFixedSize(false);
        closeButton.setOnClickListener(this);
        rootView.setOnTouchListener(new PurchaseConsumeTouchListener(this));
        setupRecycler();

    }

    public void close(){
        // Scrolling stops before the slide-out so the strip does not keep moving during the
        // transition.
        skuList.stopScroll();
        ViewTransitions.slideOutToX(this,ActivityConfigurator.getBottomMargin(context),300,new PurchaseHideListener(this));
    }

}
