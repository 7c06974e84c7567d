/*
 * Extends Button with two-image press feedback, a release callback and a press sound played
 * through a shared SoundPool. Only the constructor taking two drawable resources and a State
 * installs the touch listener; the other constructors give a plain Button. In NORMAL state a press
 * shows the pushed image and a release or cancel restores the normal one, with release also
 * calling OnTouched, while in SWITCH state only the sound plays. Sound setup needs setSoundPool
 * first, after which setSound loads a clip whose stream playSound starts and stop, pause and
 * resume control.
 */
package moko.widget;

import android.content.Context;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class ButtonEx extends Button
{
    public interface OnTouched
    {
        void onTouch(MotionEvent me);
    }

    public static enum State
    {
        NORMAL,
        SWITCH
    }

    /**
     * Drawable resource ids for the released and pressed backgrounds.
     */
    private int         fBitmapNormal;
    private int         fBitmapPushed;
    private State       fState;
    private OnTouched   fOnTouched;

    // Sound
    private SoundPool   fParentSoundPool;
    private int         fSoundID;
    /**
     * Stream id from the latest playSound; stop, pause and resume act only on that stream.
     */
    private int         fStreamID;
    private float       fSoundLeftVolume;
    private float       fSoundRightVolume;
    private int         fSoundPriority;
    private int         fSoundLoop;
    private float       fSoundRate;

    public ButtonEx(Context context)
    {
        super(context);
    }

    public ButtonEx(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ButtonEx(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ButtonEx(Context context, int imageNormalID, int imagePushedID,
            State buttonState)
    {
        super(context);

        // Property
        fOnTouched = null;
        fState = buttonState;
        fBitmapNormal = imageNormalID;
        // The normal image is shown right away, before any touch.
        setBackgroundResource(fBitmapNormal);
        fBitmapPushed = imagePushedID;

        // View.OnTouchListener()
        setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                boolean retval = false;

                switch (event.getAction())
                {
                case MotionEvent.ACTION_DOWN:
                    {
                        // Action Down
                        ButtonEx.this.playSound();

                        if (fState == State.NORMAL)
                        {
                            setBackgroundResource(fBitmapPushed);
                        }
                        // Consuming the down event is what makes the view keep sending this
                        // gesture's up and cancel events to the listener.
                        retval = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Action Up
                    if (fState == State.NORMAL)
                    {
                        // Only in NORMAL state does a release restore the image and call
                        // OnTouched; a SWITCH button does neither.
                        setBackgroundResource(fBitmapNormal);

                        if (fOnTouched != null)
                        {
                            fOnTouched.onTouch(event);
                        }
                    }
                    // Left unconsumed, so the view's own onTouchEvent also sees the release.
                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (fState == State.NORMAL)
                    {
                        setBackgroundResource(fBitmapNormal);
                    }
                    break;

                default:
                    break;
                }

                return retval;
            }
        });
    }

    void setOnTouched(OnTouched value)
    {
        fOnTouched = value;
    }

    OnTouched getOnTouched()
    {
        return fOnTouched;
    }

    // Play and manage sound
    public void setSoundPool(SoundPool value)
    {
        fParentSoundPool = value;
    }

    public final int setSound(int resourceID, float SoundLeftVolume,
            float SoundRightVolume, int priority, int loop, float rate)
    {
        int retval = -1;

        // Proceeds only when a pool is set or the id is not positive; a positive id with no pool
        // changes nothing and returns -1.
        if (fParentSoundPool != null || resourceID <= 0)
        {
            this.clearSound();

            // A non-positive id clears the sound and leaves the id at -1; a load that throws also
            // leaves -1.
            fSoundID = -1;

            if (resourceID > 0 && this.getContext() != null)
            {
                try
                {
                    fSoundID = fParentSoundPool.load(this.getContext(),
                            resourceID, priority);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Playback settings are stored for playSound even when no clip was loaded.
            fSoundLeftVolume = SoundLeftVolume;
            fSoundRightVolume = SoundRightVolume;
            fSoundPriority = priority;
            fSoundLoop = loop;
            fSoundRate = rate;

            // Returns the pool's sound id, or -1 when none was loaded.
            retval = fSoundID;
        }

        return retval;
    }

    public void setSound(int sound)
    {
        // Defaults: full volume on both channels, priority 1, no loop, normal rate.
        this.setSound(sound, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void setSoundWithVolume(int resourceID, float soundVolume)
    {
        this.setSound(resourceID, soundVolume, soundVolume, 1, 0, 1.0f);
    }

    public void setSound(int sound, int loop)
    {
        this.setSound(sound, 1.0f, 1.0f, 1, loop, 1.0f);
    }

    public void playSound()
    {
        // Does nothing until a pool is set and a clip is loaded (id not -1).
        if (fParentSoundPool != null && fSoundID != -1)
        {
            try
            {
                fStreamID = fParentSoundPool.play(fSoundID, fSoundLeftVolume,
                    fSoundRightVolume, fSoundPriority, fSoundLoop, fSoundRate);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void stopSound()
    {
        if (fParentSoundPool != null && fSoundID != -1)
        {
            try
            {
                fParentSoundPool.stop(fStreamID);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void pauseSound()
    {
        if (fParentSoundPool != null && fSoundID != -1)
        {
            try
            {
                fParentSoundPool.pause(fStreamID);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void resumeSound()
    {
        if (fParentSoundPool != null && fSoundID != -1)
        {
            try
            {
                fParentSoundPool.resume(fStreamID);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void clearSound()
    {
        if (fSoundID != -1)
        {
            try
            {
                this.stopSound();
                // Stops the last stream before unloading the clip, then marks the slot empty with
                // -1 even if either step threw.
                fParentSoundPool.unload(fSoundID);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            fSoundID = -1;
        }
    }
}
