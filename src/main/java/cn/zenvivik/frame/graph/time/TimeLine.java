/*
 * Frame-based player: each update runs every TimeLayer at playIndex, then does one of four things.
 * It applies a pending jump, holds for a stop, steps forward one frame, or at maxIndex wraps to 0
 * when looping. draw renders the frame that update just ran. While updating, the timeline sits on
 * a static stack, so the static controls steer the innermost running timeline. A maxIndex of 0
 * turns both update and draw off.
 */
package cn.zenvivik.frame.graph.time;

import cn.zenvivik.Sys;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TimeLine extends GraphContainer {

    // stack of timelines currently updating; the static controls act on the top one
    public static TimeLine[] timelinePool = new TimeLine[20];
    /**
     * Number of timelines on the stack. update pushes before running its layers and pops
     * afterwards, so nesting is limited to the array's 20 slots.
     */
    public static int poolIndex = 0;
    public int maxIndex;
    /**
     * Frame count at the last update, used to detect a gap between updates.
     */
    public int lastPlayBak = 0;
    boolean isstart = false;
    boolean loop = false;
    public int playIndex = 0;
    public int renderIndex = 0;
    /**
     * Largest gap in frames between updates before playback restarts at frame 0; -1 turns the
     * check off. For example, with playOffset 5, a last update at frame 100 and the next at 107,
     * the gap of 7 exceeds 5 and playback restarts.
     */
    public int playOffset = -1;

    /**
     * Frame to jump to after the current update, or -1 for none; a pending jump overrides both a
     * stop and the normal step.
     */
    public int nextIndex = -1;

    /**
     * Holds the frame for one update only, and is cleared when that update reads it.
     */
    boolean isStop = false;

    @Override
    public void update(int time) {
        if (0 != maxIndex) {
            timelinePool[poolIndex++] = this;

            if (playOffset != -1 && Sys.frameCount - lastPlayBak > playOffset) {
                playIndex = 0;
            }
            lastPlayBak = Sys.frameCount;
            // Captured before the advance below, so draw shows the frame whose events just ran.
            renderIndex = playIndex;
            int size = v.length;
            for (int i = 0; i < size; i++) {
                Graph t = get(i);
                TimeLayer tl = (TimeLayer) t;
                tl.update(time, playIndex);

            }
            if (nextIndex != -1) {
                setPlayIndex(nextIndex);
                nextIndex = -1;
            } else {
                // Because playIndex stays put, segment events on this frame fire again on the next
                // update.
                if (isStop) {
                    isStop = false;
                } else if (playIndex == maxIndex) {
                    if (loop) {
                        playIndex = 0;
                    }
                } else
                    playIndex++;
            }
            poolIndex--;
        }
    }

    @Override
    public void draw(Graphics g) {
        if (0 != maxIndex) {
            if (!isstart) {
                isstart = true;
            }
            // Same gap test as in update, so a long pause also resets the rendered frame to 0.
            if (playOffset != -1 && Sys.frameCount - lastPlayBak > playOffset) {
                renderIndex = 0;
            }

            int size = v.length;
            for (int i = 0; i < size; i++) {
                Graph t = get(i);
                TimeLayer tl = (TimeLayer) t;
                tl.draw(g, renderIndex);
            }
        }
    }

    public static void resume() {
        if (poolIndex > 0) {
            timelinePool[poolIndex - 1].resumePlay();
        }
    }

    public static void gotoLable(int index) {
        if (poolIndex > 0) {
            timelinePool[poolIndex - 1].gotoLabel(index);
        }
    }

    public static void stop() {
        if (poolIndex > 0) {
            timelinePool[poolIndex - 1].stopPlay();
        }
    }

    public static void preFrame() {
        if (poolIndex > 0) {
            timelinePool[poolIndex - 1].playPreFrame();
        }
    }

    public static void nextFrame() {
        if (poolIndex > 0) {
            timelinePool[poolIndex - 1].playNextFrame();
        }
    }

    public static void firstFrame() {
        if (poolIndex > 0) {
            timelinePool[poolIndex - 1].playFirstFrame();
        }
    }


    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getPlayOffset() {
        return playOffset;
    }

    public void setPlayOffset(int playOffset) {
        this.playOffset = playOffset;
    }

    public void gotoLabel(int index) {
        nextIndex = index;
    }

    private void stopPlay() {
        isStop = true;
    }

    /**
     * Resuming also requests the following frame, so play continues after the frame where it
     * stopped.
     */
    private void resumePlay() {
        isStop = false;
        playNextFrame();
    }

    private void playPreFrame() {
        nextIndex = playIndex - 1;
    }

    private void playNextFrame() {
        nextIndex = playIndex + 1;
    }

    private void playFirstFrame() {
        nextIndex = 0;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public void writeObject(Writer dos) throws IOException {
        dos.writeByte(getType());
        super.writeObject(dos);
        dos.writeBoolean(loop);
        // These fields follow the type tag and container data, in the order readObject reads them
        // back.
        dos.writeShort(playOffset);
        dos.writeShort(maxIndex);
    }

    @Override
    public void readObject(Reader dis) throws IOException {
        super.readObject(dis);
        loop = dis.readBoolean();
        playOffset = dis.readShort();
        maxIndex = dis.readShort();
    }
}
