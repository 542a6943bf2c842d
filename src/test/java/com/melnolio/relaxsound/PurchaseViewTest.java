/*
 * Checks the price cards that PurchaseView builds from a store stub given monthly, yearly and
 * lifetime prices, in that order. Each test builds a sheet through sheet(), which binds the stub
 * and idles the main looper, and then reads the shown text back through text().
 */
package com.melnolio.relaxsound;

import android.view.View;
import android.widget.TextView;

import com.flyco.labelview.LabelView;
import com.melnolio.relaxsound.view.PurchaseView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PurchaseViewTest extends AppTest {
    /**
     * Looks up the card first and then the child inside it, because every card reuses the same
     * child ids.
     */
    private static String text(PurchaseView sheet, int card, int id) {
        return ((TextView) sheet.findViewById(card).findViewById(id)).getText().toString();
    }

    private PurchaseView sheet(Double... prices) {
        PurchaseView sheet = new PurchaseView(app);
        sheet.setSubscriptionInfo(new PremiumTest.Store(app, null, prices));
        // Runs pending main-thread work so that any binding posted by setSubscriptionInfo has
        // reached the views before they are read.
        idle();
        return sheet;
    }

    @Test
    public void cardsShowMonthlyPricesAndTheYearlySaving() {
        PurchaseView sheet = sheet(10.0, 60.0, 1234.56);
        assertEquals("10USD", text(sheet, R.id.monthly_view, R.id.price_text));
        assertEquals(View.GONE, sheet.findViewById(R.id.monthly_view).findViewById(R.id.label_view).getVisibility());
        // The yearly card shows a price per month: 60 / 12 = 5. Its label is -50% because 5 is
        // half of the monthly 10.
        assertEquals("5USD", text(sheet, R.id.yearly_view, R.id.price_text));
        assertEquals("-50%", ((LabelView) sheet.findViewById(R.id.yearly_view).findViewById(R.id.label_view)).getText());
        assertEquals(app.getString(R.string.best_value), text(sheet, R.id.yearly_view, R.id.action_text));
        assertEquals("1,234.6USD", text(sheet, R.id.lifetime_view, R.id.price_text));
        assertEquals(View.GONE, sheet.findViewById(R.id.lifetime_view).findViewById(R.id.save_text).getVisibility());
        assertEquals(app.getString(R.string.one_time_payment), text(sheet, R.id.lifetime_view, R.id.description_text));
    }

    @Test
    public void savingIsTruncatedAndNeedsAllThreePrices() {
        PurchaseView sheet = sheet(4.99, 47.99, 99.99);
        // 47.99 / 12 is about 3.999 a month against 4.99, a saving of about 19.86%. It is shown as
        // 19, so the saving is cut off, not rounded.
        assertEquals("-19%", ((LabelView) sheet.findViewById(R.id.yearly_view).findViewById(R.id.label_view)).getText());
        // 4.99 shows as 5USD, and 1234.56 showed as 1,234.6USD: at most one decimal, and a zero
        // decimal is dropped.
        assertEquals("5USD", text(sheet, R.id.monthly_view, R.id.price_text));
        String unbound = text(new PurchaseView(app), R.id.yearly_view, R.id.price_text);
        // With no lifetime price, the yearly card keeps the text of a view that was never bound.
        assertEquals(unbound, text(sheet(4.99, 47.99, null), R.id.yearly_view, R.id.price_text));
    }
}
