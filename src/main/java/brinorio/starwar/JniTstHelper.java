/*
 * Native calls Java makes to tell the game that an audio file finished playing or that an ad event
 * happened.
 */
package brinorio.starwar;

/**
 * Calls into the game's native side, which the game's native library implements.
 */
public class JniTstHelper {
    public static native void onAudioPlayerOver(String file);

    public static native void onCallLua2(int event, String id, String status);
}
