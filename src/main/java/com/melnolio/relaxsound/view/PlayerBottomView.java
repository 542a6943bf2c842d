/*
 * Compact bar for the current PlaySoundService mix, with a cover, a title, a timer or idle label,
 * and stop and play/pause buttons. initView fills the bar from PlaySoundService's static fields
 * and hides it when no mix is loaded. showSoundMix and updatePlayState refresh it later. Button
 * taps become PlaySoundService intents, and a tap anywhere else on the bar posts an EventBus event
 * that opens the full now-playing panel.
 */
package com.melnolio.relaxsound.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.ResourceHelper;
import com.melnolio.relaxsound.util.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

public class PlayerBottomView extends RelativeLayout implements View.OnClickListener{
    ImageView coverImage;
    TextView titleText;
    private TextView timerText;
    private ImageButton stopButton;
    ImageButton playPauseButton;
    private View rootView;
    Context context;
    public PlayerBottomView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public PlayerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }
    @Override
    public void onClick(View view) {
        if (view == stopButton){
            // The bar hides itself before asking the service to stop.
            setVisibility(GONE);
            Intent intent = new Intent(context, PlaySoundService.class);
            intent.setAction("stop_sound_mix");
            context.startService(intent);
        }else if (view == playPauseButton) {
            Intent intent = new Intent(context, PlaySoundService.class);
            // Same toggle as the full panel: the action follows the static isMixPlaying flag, and
            // the icon is left for updatePlayState.
            if (PlaySoundService.isMixPlaying) {
                intent.setAction("pause_sound_mix");
            } else {
                intent.setAction("start_sound_mix");
            }
            context.startService(intent);

        }else if (view == rootView){
            EventBus.getDefault().post(new EventBusEntity("on_open_nowplaying"));
        }
    }
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_playerbottom, this);
        coverImage = rootView.findViewById(R.id.bottom_cover_image);
        titleText = rootView.findViewById(R.id.bottom_title_text);
        timerText = rootView.findViewById(R.id.bottom_timer_text);
        stopButton = rootView.findViewById(R.id.stop_button);
        playPauseButton = rootView.findViewById(R.id.bottom_play_pause_button);
        stopButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        rootView.setOnClickListener(this);
        // Visibility follows whether a mix is loaded: VISIBLE with one, GONE without.
        if (PlaySoundService.currentMix!=null){
            Glide.with(context).load(ResourceHelper.getDrawableId(context,PlaySoundService.currentMix.getImageResourceName())).into(coverImage);
            // An id of 0 means there is no string named after the image resource, so the mix name
            // is shown instead.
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
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
    }

    public void scheduleReveal(){
        // Posts a PlayerBottomRefreshRunnable holding this view on the calling thread's looper,
        // delayed 400.
        new Handler().postDelayed(new PlayerBottomRefreshRunnable(this),400);
    }
    public void showSoundMix(SoundMixEntity soundMixEntity){
        Glide.with(context).load(ResourceHelper.getDrawableId(context,soundMixEntity.getImageResourceName())).into(coverImage);
        int titleId = ResourceHelper.getStringId(context,soundMixEntity.getImageResourceName());
        if (titleId!=0){
            titleText.setText(titleId);
        }else {
            titleText.setText(soundMixEntity.getName());
        }
        // Binding a new mix always shows the pause icon and makes the bar visible.
        playPauseButton.setImageResource(R.drawable.ic_pause);
        setVisibility(VISIBLE);
    }
    public void updatePlayState(boolean isPlay){
        if (isPlay) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
        }else {
            playPauseButton.setImageResource(R.drawable.ic_play2);
        }
    }
    public void close(){
        setVisibility(GONE);
    }

    public void showIdleText() {
        // Replaces any countdown text. The next updateTimer call overwrites it again.
        timerText.setText(context.getString(R.string.idle));
    }
    public void updateTimer(long millisUntilFinished) {
        timerText.setText(TimeFormatter.formatDuration(millisUntilFinished));
    }

}
