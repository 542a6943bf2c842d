/*
 * Tests the purchase flow against Store, a BillingProcessor subclass that replaces MainActivity's
 * own processor through reflection. Store's subscribe and purchase record each order and at once
 * report it to MainActivity, which acts as the billing handler. Its isSubscribed and isPurchased
 * answer from the owned list. The tests check three things: buying from the purchase sheet sets
 * the premium flag and turns ads off, a lifetime purchase with no store in place only shows a
 * toast, and a restored subscription survives an app restart.
 */
package com.melnolio.relaxsound;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.view.PurchaseView;
import com.melnolio.relaxsound.view.dialog.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PremiumTest extends AppTest {
    /** The store's side of billing: it lists the products at the given prices (null: unknown) and completes every order. */
    static class Store extends BillingProcessor {
        /**
         * Holds each order as "subscribe id" or "purchase id", in the order placed.
         */
        final List<String> orders = new ArrayList<>();
        /**
         * Product ids the store reports as bought or subscribed.
         */
        final List<String> owned = new ArrayList<>();
        final IBillingHandler handler;
        /**
         * Price per listing: index 0 for pro_month, index 1 for any other subscription id, and
         * index 2 for every one-time purchase.
         */
        final Double[] prices;

        Store(Context context, IBillingHandler handler, Double... prices) {
            super(context, null, handler);
            this.handler = handler;
            this.prices = prices;
        }

        @Override
        public SkuDetails getSubscriptionListingDetails(String productId) {
            // Any subscription id other than pro_month, such as pro_year, reads index 1.
            return sku(productId, prices[productId.equals("pro_month") ? 0 : 1]);
        }

        @Override
        public SkuDetails getPurchaseListingDetails(String productId) {
            return sku(productId, prices[2]);
        }

        @Override
        public boolean subscribe(Activity activity, String productId) {
            orders.add("subscribe " + productId);
            // The order succeeds at once with no purchase details, so the activity's handler runs
            // before this returns true.
            handler.onProductPurchased(productId, null);
            return true;
        }

        @Override
        public boolean purchase(Activity activity, String productId) {
            orders.add("purchase " + productId);
            handler.onProductPurchased(productId, null);
            return true;
        }

        @Override
        public boolean isSubscribed(String productId) {
            return owned.contains(productId);
        }

        @Override
        public boolean isPurchased(String productId) {
            return owned.contains(productId);
        }

        static SkuDetails sku(String productId, Double price) {
            try {
                // A null price yields no listing. Otherwise the price is given in micros, so 4.99
                // becomes 4990000, in USD.
                return price == null ? null : new SkuDetails(new JSONObject().put("productId", productId)
                        .put("price_currency_code", "USD").put("price_amount_micros", (long) (price * 1000000)));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The purchase sheet animates for as long as it shows, so the host's clock, whose frames are
     * held (ShadowChoreographer.setPaused), moves on by one second of frames.
     */
    static void settle() {
        idle();
        runFrames();
    }

    /** Puts the store in place of the unpaid billing library; it connects as the library does. */
    private static Store openStore(MainActivity activity) throws Exception {
        // The activity itself is the billing handler. Prices are 4.99 monthly, 47.99 yearly and
        // 99.99 for the lifetime purchase.
        Store store = new Store(activity, activity, 4.99, 47.99, 99.99);
        // The private billingProcessor field is overwritten so that later taps reach this store.
        Field field = MainActivity.class.getDeclaredField("billingProcessor");
        field.setAccessible(true);
        field.set(activity, store);
        settle();
        return store;
    }

    private static List<View> lockedMixes(MainActivity activity) {
        RecyclerView mixes = activity.findViewById(R.id.gridMixes);
        List<View> locked = new ArrayList<>();
        for (int i = 0; i < mixes.getChildCount(); i++) {
            View lock = mixes.getChildAt(i).findViewById(R.id.imglockdialog);
            if (lock != null && lock.getVisibility() == View.VISIBLE) {
                locked.add(mixes.getChildAt(i));
            }
        }
        return locked;
    }

    private static void tapCard(PurchaseView sheet, int id) {
        sheet.findViewById(id).findViewById(R.id.card_view).performClick();
        settle();
    }

    @Test
    public void crownOpensPurchaseAndBuyingTurnsAdsOff() throws Exception {
        MainActivity activity = start();
        ShadowChoreographer.setPaused(true);
        Store store = openStore(activity);
        View crown = activity.findViewById(R.id.premium_button);
        crown.performClick();
        settle();
        PurchaseView sheet = activity.findViewById(R.id.purchaseView);
        assertTrue(sheet.isShowing());
        RecyclerView mixes = activity.findViewById(R.id.gridMixes);
        assertEquals(16, mixes.getChildCount());
        assertFalse(lockedMixes(activity).isEmpty());
        assertEquals("4USD", ((TextView) sheet.findViewById(R.id.yearly_view).findViewById(R.id.price_text)).getText().toString());

        // Subscribing to the yearly plan turns ads off, marks the user premium and confirms with a
        // dialog. It also hides the crown and drops the ad row, which leaves 15 unlocked mixes.
        tapCard(sheet, R.id.yearly_view);
        assertEquals("[subscribe pro_year]", store.orders.toString());
        assertTrue(AdManager.getInstance().isAdsDisabled());
        assertTrue(AppPreferences.isPremiumUser(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(View.GONE, crown.getVisibility());
        assertEquals(15, mixes.getChildCount());
        assertTrue(lockedMixes(activity).isEmpty());

        sheet.findViewById(R.id.purchase_close_button).performClick();
        settle();
        assertFalse(sheet.isShowing());
        ((ViewPager) activity.findViewById(R.id.mainPager)).setCurrentItem(2);
        settle();
        // Once the user is premium, the premium card on page 2 no longer opens the sheet. A toast
        // starting with the restore text is shown instead.
        activity.findViewById(R.id.cardPremium).performClick();
        settle();
        assertFalse(sheet.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.restore)));
    }

    @Test
    public void lockedMixDialogOpensPurchaseAndLifetimeIsBoughtOnce() throws Exception {
        MainActivity activity = start();
        ShadowChoreographer.setPaused(true);
        lockedMixes(activity).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_premium_unlock_button).performClick();
        settle();
        PurchaseView sheet = activity.findViewById(R.id.purchaseView);
        assertTrue(sheet.isShowing());

        // Before openStore replaces the processor, the lifetime card only shows the no_internet
        // toast and places no order.
        tapCard(sheet, R.id.lifetime_view);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        Store store = openStore(activity);
        // With the store in place, the same card buys life_time once.
        tapCard(sheet, R.id.lifetime_view);
        assertEquals("[purchase life_time]", store.orders.toString());
        assertTrue(AppPreferences.isPremiumUser(activity));
        sheet.findViewById(R.id.purchase_close_button).performClick();
        settle();
    }

    @Test
    public void restoredSubscriptionKeepsAdsOffAfterARestart() throws Exception {
        MainActivity activity = start();
        // The store owns pro_year and the activity gets the restore callback. The activity is then
        // torn down and the app reset, so the checks after the next start see only what outlived
        // the first activity.
        openStore(activity).owned.add("pro_year");
        activity.onPurchaseHistoryRestored();
        activityController.pause().stop().destroy();
        resetApp();
        activity = start();
        assertTrue(AdManager.getInstance().isAdsDisabled());
        assertEquals(View.GONE, activity.findViewById(R.id.cardPro).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.premium_button).getVisibility());
    }
}
