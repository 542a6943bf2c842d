/*
 * Fetches listing details for the monthly, yearly and lifetime products off the main thread, then
 * on the main thread works out how much the yearly plan saves per month against the monthly plan
 * and binds all three products to PurchaseView's item views with that percentage.
 */
package com.melnolio.relaxsound.view;

import android.os.AsyncTask;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

class LoadSkuDetailsTask extends AsyncTask<Void, Void, SkuDetails[]> {
    final PurchaseView view;
    final BillingProcessor billing;

    LoadSkuDetailsTask(PurchaseView view, BillingProcessor billing) {
        this.view = view;
        this.billing = billing;
    }

    @Override
    protected SkuDetails[] doInBackground(Void... voids) {
        return new SkuDetails[] { billing.getSubscriptionListingDetails("pro_month"),
                 billing.getSubscriptionListingDetails("pro_year"),
                 billing.getPurchaseListingDetails("life_time")
        };
    }

    @Override
    protected void onPostExecute(SkuDetails[] skuDetails) {
        // If any listing came back null, nothing is bound and yearlySavingPercent keeps its
        // earlier value.
        if (skuDetails[0] != null && skuDetails[1] != null && skuDetails[2] != null) {
            float moneyPerYear = skuDetails[1].priceValue.floatValue();

            float moneyPerMonth = moneyPerYear / 12;

            float moneyPerMonthForMonthlyVersion = skuDetails[0].priceValue.floatValue();

            // Example: a yearly price of 24.00 is 2.00 per month; against a 4.00 monthly price
            // this gives 100 - 50 = 50, and the int cast truncates, so 49.9 becomes 49.
            float percent = 100 - (moneyPerMonth / moneyPerMonthForMonthlyVersion) * 100;

            view.yearlySavingPercent = (int) percent;

            view.monthlyView.bindSku(skuDetails[0], view.yearlySavingPercent);
            view.yearlyView.bindSku(skuDetails[1], view.yearlySavingPercent);
            view.lifetimeView.bindSku(skuDetails[2], view.yearlySavingPercent);
        }
    }
}
