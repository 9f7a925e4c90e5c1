package app.notice.adapter;

import com.pelrotia.lovesnail.view.AudioView;

import chat.media.voice.VoicePlayerManager;

/** The chat page's playing audio: the profile's audio card (an AudioView) and the voice bubbles. */
public final class MessageTypeRegistry {
    private static final MessageTypeRegistry INSTANCE = new MessageTypeRegistry();
    private AudioView audioView;

    public static MessageTypeRegistry getInstance() {
        return INSTANCE;
    }

    public AudioView getAudioView() {
        return audioView;
    }

    public void setAudioView(AudioView audioView) {
        this.audioView = audioView;
    }

    /** Stops the voice bubbles' playback. */
    public void stopAudio() {
        VoicePlayerManager.Companion.getInstance().stopPlay("msg_chat_page");
    }

    /** Stops all chat-page audio. */
    public void stop() {
        stopAudio();
        if (audioView != null) audioView.pauseVideo();
    }
}
