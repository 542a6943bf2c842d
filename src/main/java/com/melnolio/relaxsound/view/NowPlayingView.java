/*
 * Full-screen panel for the mix held in PlaySoundService. It shows the mix's cover, title and
 * sound list, a countdown label and a banner ad, and it runs looping pulse and pan animations
 * while the mix plays. Both constructors run initView, which wires clicks and touch, sizes the
 * cover, builds the animators through setupAnimations and, if a mix is already loaded, fills the
 * panel from PlaySoundService's static fields. Button taps become PlaySoundService intents or
 * EventBus posts and do not change state here. Play state arrives through updatePlayState, and
 * showSoundMix rebinds the panel to a new mix.
 */
package com.melnolio.relaxsound.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.SoundAdapter2;
import com.melnolio.relaxsound.animation.PropertyNames;
import com.melnolio.relaxsound.animation.ViewTransitions;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.ActivityConfigurator;
import com.melnolio.relaxsound.util.AnalyticsLogger;
import com.melnolio.relaxsound.util.ResourceHelper;
import com.melnolio.relaxsound.util.SleepSoundPrefs;
import com.melnolio.relaxsound.util.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NowPlayingView extends RelativeLayout implements View.OnClickListener{
    private static final String TAG = NowPlayingView.class.getName();
    ImageView coverImage;
    TextView titleText;
    RecyclerView soundRecyclerView;
    SoundAdapter2 adapter;
    private TextView timerText;
    private TextView timerButton;
    private ImageButton closeButton;
    private ImageButton playPauseButton;
    private RelativeLayout bannerContainer;
    private View rootView;
    /**
     * The three pulse circles. They are filled in initView before setupAnimations reads them,
     * because the loop there creates one AnimatorSet per entry.
     */
    private List<View> circleViews = new ArrayList<>();
    /**
     * Holds four sets after initView: one per circle, then the cover pan. pauseAnimations and
     * resumeAnimations act on all of them together.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<>();
    Context context;
    /**
     * Passed to SoundAdapter2 and recomputed on every binding as mix id >= 1500.
     */
    boolean isCustomMix = false;

    public NowPlayingView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public NowPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }
    @Override
    public void onClick(View view) {
        if (view == closeButton){
            close();
        }else if (view == playPauseButton){
            Intent intent = new Intent(context, PlaySoundService.class);
            // The action is chosen from the service's static flag. The icon is not changed here;
            // updatePlayState sets it.
            if (PlaySoundService.isMixPlaying) {
                intent.setAction("pause_sound_mix");
            } else {
                intent.setAction("start_sound_mix");
            }
            context.startService(intent);
        } else if (view == timerButton || view == timerText) {
            EventBus.getDefault().post(new EventBusEntity("on_open_set_timer"));
        }
    }

    public boolean isShowing() {
        return getVisibility()==VISIBLE;
    }
    public void show() {
        // Acts only from GONE, so an INVISIBLE panel is not shown by this call.
        if (getVisibility()==GONE) {
            ViewTransitions.slideInFromYWithFade(this, ActivityConfigurator.getTopMargin(context), 300);
            // Animations restart only when the mix is playing, so a paused mix opens with a still
            // cover and still circles.
            if (PlaySoundService.isMixPlaying)resumeAnimations();
        }
    }

    public void pauseAnimations() {
        for (AnimatorSet animatorSet : animatorSets) {
            animatorSet.pause();
        }
    }

    public void clearBannerAd(){
        bannerContainer.removeAllViews();
    }
    public void resumeAnimations() {
        for (AnimatorSet animatorSet : animatorSets){
            // A paused set resumes where it stopped, and a set never started (or ended) is
            // started. A set that is already running is left alone, so repeated calls do not
            // restart it.
            if (animatorSet.isPaused())
                animatorSet.resume();
            else if (!animatorSet.isRunning())
                animatorSet.start();
        }
    }
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout and returns this view, so rootView
        // and the findViewById calls below search the same tree.
        rootView = inflater.inflate(R.layout.view_nowplaying, this);
        coverImage = rootView.findViewById(R.id.cover_image);
        closeButton = rootView.findViewById(R.id.close_button);
        titleText = rootView.findViewById(R.id.title_text);
        soundRecyclerView = rootView.findViewById(R.id.sound_list);
        playPauseButton = rootView.findViewById(R.id.play_pause_button);
        timerText = rootView.findViewById(R.id.timer_text);
        timerButton = rootView.findViewById(R.id.timer_button);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        circleViews.add(findViewById(R.id.circle_1));
        circleViews.add(findViewById(R.id.circle_2));
        circleViews.add(findViewById(R.id.circle_3));

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        soundRecyclerView.setLayoutManager(layoutManager);
        soundRecyclerView.setHasFixedSize(true);
        closeButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        timerButton.setOnClickListener(this);
        timerText.setOnClickListener(this);
        // A touch listener on the whole panel, built with this view.
        rootView.setOnTouchListener(new NowPlayingConsumeTouchListener(this));

        // The cover is sized from the larger of 1.25 × screen width and 0.75 × screen height. For
        // a 1080 × 2340 screen, w = 1350 and h = 1755, so the cover becomes 1755 px wide.
        double w = context.getResources().getDisplayMetrics().widthPixels * 1.25;
        double h = context.getResources().getDisplayMetrics().heightPixels * 0.75;
        double size = h < w ? w : h;
        coverImage.getLayoutParams().width = (int)size;
        // Passes the screen width and w rather than the final size, so the pan range depends only
        // on width. For 1080 px, the range is 135 to -135.
        setupAnimations(context.getResources().getDisplayMetrics().widthPixels, w);

        // With no current mix, the panel stays empty until showSoundMix binds one.
        if (PlaySoundService.currentMix!=null){
            Glide.with(context).load(ResourceHelper.getDrawableId(context,PlaySoundService.currentMix.getImageResourceName())).into(coverImage);
            // The title string is looked up by the image resource name. An id of 0 means no such
            // string exists, so the mix's own name is used instead.
            int titleId = ResourceHelper.getStringId(context,PlaySoundService.currentMix.getImageResourceName());
            if (titleId!=0){
                titleText.setText(titleId);
            }else {
                titleText.setText(PlaySoundService.currentMix.getName());
            }
            if (PlaySoundService.isMixPlaying) {

                playPauseButton.setImageResource(R.drawable.ic_pause);
            } else {
                playPauseButton.setImageResource(R.drawable.ic_play2);
            }

            isCustomMix = PlaySoundService.mixId >= 1500;
            adapter = new SoundAdapter2(context, PlaySoundService.currentMix.getSoundList(),isCustomMix, PlaySoundService.currentMix);
            soundRecyclerView.setAdapter(adapter);
            // The banner is requested only when a mix exists.
            AdManager.getInstance().showBanner(context, bannerContainer);
        }


    }

    public void resetTimerText() {
        // Resets the text and hides the label. updateTimer makes it visible again on the next
        // tick.
        timerText.setText("00:00");
        timerText.setVisibility(GONE);
    }

    public void updateTimer(long millisUntilFinished) {

        // Shows the label lazily, so it only appears once a countdown value arrives.
        if (timerText.getVisibility()!=VISIBLE){
            timerText.setVisibility(VISIBLE);
        }
        timerText.setText(TimeFormatter.formatDuration(millisUntilFinished));
    }
    public void scheduleRefresh(){
        // The Handler is bound to the calling thread's looper. The runnable receives this view and
        // runs after 200.
        new Handler().postDelayed(new NowPlayingRefreshRunnable(this),200);
    }
    public void showSoundMix(SoundMixEntity soundMixEntity){
        Log.e(TAG, "showSoundMix: " + soundMixEntity );
        Glide.with(context).load(ResourceHelper.getDrawableId(context,soundMixEntity.getImageResourceName())).into(coverImage);
        int titleId = ResourceHelper.getStringId(context,soundMixEntity.getImageResourceName());
        if (titleId!=0){
            titleText.setText(titleId);
        }else {
            titleText.setText(soundMixEntity.getName());
        }
        // Always sets the pause icon, because binding a mix here treats it as starting playback.
        playPauseButton.setImageResource(R.drawable.ic_pause);
        isCustomMix = soundMixEntity.getId() >= 1500;
        adapter = new SoundAdapter2(context, soundMixEntity.getSoundList(),isCustomMix, soundMixEntity);
        soundRecyclerView.setAdapter(adapter);

        // Unlike show(), this runs the transition whatever the current visibility. It also resumes
        // animations without checking isMixPlaying.
        ViewTransitions.slideInFromYWithFade(this,ActivityConfigurator.getTopMargin(context),300);
        resumeAnimations();
        AdManager.getInstance().showBanner(context, bannerContainer);
        // A running count of mixes shown, kept as a string preference. An empty value starts it at
        // "1"; otherwise it is parsed and incremented, so "4" becomes "5".
        String strCurrent = SleepSoundPrefs.getString(context, "total_play_soundmix");
        if (strCurrent.equals("")) {
            SleepSoundPrefs.setString(context, "total_play_soundmix", "1");
        } else {
            int intPlayed = Integer.parseInt(strCurrent) + 1;
            SleepSoundPrefs.setString(context, "total_play_soundmix", intPlayed + "");
        }
        // Reads the stored value back so the analytics property matches what was saved.
        AnalyticsLogger.getInstance(context).setUserProperty("total_play_soundmix", SleepSoundPrefs.getString(context, "total_play_soundmix"));
    }

    public void updatePlayState(boolean isPlay){
        if (isPlay) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
            resumeAnimations();
        }else {
            playPauseButton.setImageResource(R.drawable.ic_play2);
            pauseAnimations();
        }
    }
    public void close(){
        // Does nothing unless the panel is visible. The interstitial gets a callback holding this
        // view, which is left to act once the ad flow finishes.
        if (getVisibility()==VISIBLE) AdManager.getInstance().showInterstitialAd(context,false,new NowPlayingShowCallback(this));
    }

    private void setupAnimations(double screenWidth, double windowWidth) {

        // Each circle fades alpha from 0.3 to 0 while scaling X and Y from 1 to 1.3. The three
        // animations repeat forever inside one set.
        for (int i = 0; i < circleViews.size(); i++) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(circleViews.get(i),PropertyNames.alphaName,0.3f,0f);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(circleViews.get(i),PropertyNames.scaleXName,1f,1.3f);
            scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(circleViews.get(i),PropertyNames.scaleYName,1f,1.3f);
            scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(alphaAnim).with(scaleXAnim).with(scaleYAnim);
            // A null interpolator makes the animation linear, so the pulse fades and grows evenly.
            animatorSet.setInterpolator(null);
            // Start delays are 0, 2000 and 4000 with a 6000 duration. The circles therefore pulse
            // a third of a cycle apart.
            animatorSet.setStartDelay(i*2*1000);
            animatorSet.setDuration(6*1000);
            animatorSets.add(animatorSet);
        }

        // The cover travels from +(windowWidth − screenWidth)/2 to the negative of that value.
        // This keeps the enlarged image's edges off-screen as it pans.
        ObjectAnimator animator = ObjectAnimator.ofFloat(coverImage,PropertyNames.translationXName,(float) (windowWidth-screenWidth)/2,(float) -(windowWidth-screenWidth)/2);
        animator.setInterpolator(null);
        animator.setDuration(20*1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the pan swing back and forth instead of jumping back to the start each
        // cycle.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet translateAnim = new AnimatorSet();
        translateAnim.play(animator);
        animatorSets.add(translateAnim);
    }
}
