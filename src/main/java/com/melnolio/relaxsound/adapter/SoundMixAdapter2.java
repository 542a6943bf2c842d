/*
 * Lists sound mixes in a RecyclerView, with an optional native banner ad at adapter position 3.
 * When an ad is set, adapter positions after 3 sit one above their soundMixes index:
 * toDataPosition maps a row to an index, and refreshItem maps an index to a row. Mix rows show an
 * image, a name and a lock icon. Taps go to SoundMixClickListener, which reads soundMixes, context
 * and listener from this adapter. The ad can be supplied at construction or later through
 * insertAd.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for different item types: Sound Mix and Ads.
 */
public class SoundMixAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids; onCreateViewHolder inflates the mix layout for any type other than
     * VIEW_TYPE_AD.
     */
    private static final int VIEW_TYPE_SOUND_MIX = 0;
    private static final int VIEW_TYPE_AD = 1;

    /**
     * Package-private so SoundMixClickListener can look up the tapped mix and start the service
     * with this context.
     */
    ArrayList<SoundMixEntity> soundMixes;
    Context context;
    /**
     * Null means no ad row; getItemViewType, toDataPosition and refreshItem all switch their
     * position handling on this field.
     */
    private NativeBannerAd nativeAd;
    /**
     * May be null; SoundMixClickListener checks it before reporting a locked mix.
     */
    OnSoundClickListener listener;

    public SoundMixAdapter2(Context context, ArrayList<SoundMixEntity> soundMixes, NativeBannerAd nativeAd, OnSoundClickListener listener) {
        this.context = context;
        this.soundMixes = soundMixes;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the ad, e.g. 10 mixes plus an ad give 11 rows. Fewer than three mixes
        // leave no slot 3, so then there is no ad row.
        if(nativeAd != null && soundMixes.size() >= 3) {
            return soundMixes.size() + 1;
        }
        return soundMixes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an ad, position 3 is the ad row; without one, the default type 0 equals
        // VIEW_TYPE_SOUND_MIX, so every row is a mix row.
        if(nativeAd != null) {
            if(position == 3) {
                return VIEW_TYPE_AD;
            }
            return VIEW_TYPE_SOUND_MIX;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SoundMixViewHolder) {
            SoundMixViewHolder soundHolder = (SoundMixViewHolder) holder;
            // Rows past the ad slot are shifted back by one, e.g. adapter position 5 reads
            // soundMixes index 4.
            SoundMixEntity sound = soundMixes.get(toDataPosition(position));
            Glide.with(context)
                    .load(ResourceHelper.getDrawableId(context, sound.getImageResourceName()))
                    .into(soundHolder.soundIcon);
            soundHolder.soundName.setText(ResourceHelper.getStringId(context, sound.getImageResourceName()));
            // The lock is hidden if the mix is available or was unlocked by video. Both branches
            // set the visibility, because recycled holders keep the previous row's state.
            if(sound.isAvailable() || sound.isUnlockedVideo()) {
                soundHolder.lockIcon.setVisibility(View.GONE);
            }
            else {
                soundHolder.lockIcon.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;

            // Cleared first so that rebinding a recycled ad row does not stack a second
            // AdOptionsView.
            adHolder.adOptionsContainer.removeAllViews();
            if (nativeAd != null) {
                // Set the native banner ad's advertiser name, ad body, sponsored translation
                // and call to action.
                adHolder.adTitle.setText(nativeAd.getAdvertiserName());
                adHolder.adBody.setText(nativeAd.getAdBodyText());
                adHolder.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                adHolder.adCallToAction.setText(nativeAd.getAdCallToAction());
                adHolder.adCallToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Add adChoices icon
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adHolder.adLayout);
                adHolder.adOptionsContainer.addView(adOptionsView, 0);

                // Only the icon and the call-to-action button are made clickable, while the whole
                // row is registered as the ad's view with the icon as its ad icon.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.adIcon);
                clickableViews.add(adHolder.adCallToAction);
                nativeAd.registerViewForInteraction(adHolder.itemView, adHolder.adIcon, clickableViews);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == VIEW_TYPE_AD) {
            View view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.native_ads, parent, false);
            holder = new AdViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.layout_sound_mix, parent, false);
            holder = new SoundMixViewHolder(view);
        }
        return holder;
    }

    class SoundMixViewHolder extends RecyclerView.ViewHolder {
        private ImageView soundIcon;
        private TextView soundName;
        private ImageView lockIcon;
        public SoundMixViewHolder(View itemView) {
            super(itemView);
            soundIcon = itemView.findViewById(R.id.imagesound);
            soundName = itemView.findViewById(R.id.statussound);
            lockIcon = itemView.findViewById(R.id.imglockdialog);
            // Attached once per holder; the listener reads the holder's layout position at click
            // time, so recycled rows need no new listener.
            itemView.setOnClickListener(new SoundMixClickListener(this, SoundMixAdapter2.this));
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        private NativeAdLayout adLayout;
        private AdIconView adIcon;
        private TextView adTitle;
        private TextView sponsoredLabel;
        private TextView adBody;
        private Button adCallToAction;
        private LinearLayout adOptionsContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.native_ad_container_ads);
            adIcon = itemView.findViewById(R.id.native_ad_icon_ads);
            adTitle = itemView.findViewById(R.id.native_ad_title_ads);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label_ads);
            adOptionsContainer = itemView.findViewById(R.id.ad_options_container);
            adBody = itemView.findViewById(R.id.native_ad_body_ads);
            adCallToAction = itemView.findViewById(R.id.native_ad_call_to_action_ads);
        }
    }

    /**
     * Maps an adapter position to a soundMixes index. Without an ad every position passes through.
     * With one, positions 0 to 2 pass through and later ones drop by one, e.g. 4 gives 3.
     */
    final int toDataPosition(int position) {
        if (nativeAd == null) {
            return position;
        }
        if (position < 3) {
            return position;
        }
        return position - 1;
    }

    /**
     * Stores the ad and reports one row inserted at position 3, the slot getItemViewType now gives
     * to the ad.
     */
    public void insertAd(NativeBannerAd nativeAd) {
        this.nativeAd = nativeAd;
        notifyItemInserted(3);
    }

    /**
     * Takes a soundMixes index, the inverse of toDataPosition. With an ad, indices 0 to 2 refresh
     * the same row, and index 3 refreshes adapter row 4.
     */
    public void refreshItem(int position) {
        if(nativeAd == null) {
            notifyItemChanged(position);
        }
        else {
            if(position < 3) {
                notifyItemChanged(position);
            }
            else {
                notifyItemChanged(position + 1);
            }
        }
    }

    /**
     * Called by SoundMixClickListener when a tapped mix is neither available nor unlocked by
     * video, passing the mix's image resource name and its name.
     */
    public interface OnSoundClickListener {
        void onLockedMixSelected(String imageName, String name);
    }
}
