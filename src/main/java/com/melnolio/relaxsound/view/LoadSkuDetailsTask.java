package com.melnolio.relaxsound.view;

import android.os.AsyncTask;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.d_2;

class LoadSkuDetailsTask extends AsyncTask<Void, Void, SkuDetails[]> {
    final PurchaseView view;
    final d_2 billing;

    LoadSkuDetailsTask(PurchaseView view, d_2 billing) {
        this.view = view;
        this.billing = billing;
    }

    @Override
    protected SkuDetails[] doInBackground(Void... voids) {
        // The order is fixed: 0 is monthly, 1 is yearly, 2 is lifetime. onPostExecute reads them
        // by these indexes.
        return new SkuDetails[] { billing.c("pro_month"), billing.c("pro_year"),
                 billing.a("life_time")
        };
    }

    @Override
    protected void onPostExecute(SkuDetails[] skuDetails) {
        // Nothing is bound unless all three details were fetched.
        if (skuDetails[0] != null && skuDetails[1] != null && skuDetails[2] != null) {
            float moneyPerYear = skuDetails[1].n;

            float moneyPerMonth = moneyPerYear / 12;

            float moneyPerMonthForMonthlyVersion = skuDetails[0].n;

            // Saving of the yearly plan against paying monthly. Yearly 60 and monthly 10 give 5
            // per month, so 50 percent.
            float percent = 100 - (moneyPerMonth / moneyPerMonthForMonthlyVersion) * 100;

            // The cast truncates rather than rounds, so 49.9 becomes 49.
            view.pendingPosition = (int) percent;

            view.monthlyView.bindSkuDetails(skuDetails[0], view.pendingPosition);
            view.yearlyView.bindSkuDetails(skuDetails[1], view.pendingPosition);
            view.lifetimeView.bindSkuDetails(skuDetails[2], view.pendingPosition);
        }
    }
}
