/*
 * Checks that the mix adapter puts a native banner ad at list position 3 only when there are at
 * least three mixes. It also checks that view types, the mapping from rows back to data positions,
 * and change notifications shift to match. An observer records the start position of each
 * onItemRangeChanged call, so the rows that refreshItem notifies can be compared.
 */
package com.melnolio.relaxsound.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.melnolio.relaxsound.AppTest;
import com.melnolio.relaxsound.mix.SoundMixFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SoundMixAdapter2Test extends AppTest {
    @Test
    public void adRowTakesSlotThreeAndShiftsLaterMixes() {
        SoundMixAdapter2 adapter = new SoundMixAdapter2(app, SoundMixFactory.createDefaultMixes(app), null, null);
        final ArrayList<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        // With no ad, the default mixes fill 15 rows, all of view type 0, and each row maps to the
        // data position with the same number.
        assertEquals(15, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(5, adapter.toDataPosition(5));
        // Before any ad, data position 3 is still row 3, which gives the first recorded entry.
        adapter.refreshItem(3);

        adapter.insertAd(new NativeBannerAd(app, ""));
        assertEquals(16, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(2));
        // The inserted ad takes row 3 as view type 1, and rows from there on move down by one.
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals(0, adapter.getItemViewType(4));
        assertEquals(2, adapter.toDataPosition(2));
        // Rows after the ad map back one lower: row 4 is data 3, and the last row, 15, is data 14.
        assertEquals(3, adapter.toDataPosition(4));
        assertEquals(14, adapter.toDataPosition(15));
        // refreshItem takes a data position, so data 2 notifies row 2 and data 3 notifies row 4.
        // With the earlier call, the list is [3, 2, 4].
        adapter.refreshItem(2);
        adapter.refreshItem(3);
        assertEquals(Arrays.asList(3, 2, 4), changed);

        // Two mixes leave no slot 3, so the ad takes no row.
        adapter = new SoundMixAdapter2(app, new ArrayList<>(SoundMixFactory.createDefaultMixes(app).subList(0, 2)), new NativeBannerAd(app, ""), null);
        assertEquals(2, adapter.getItemCount());
    }
}
