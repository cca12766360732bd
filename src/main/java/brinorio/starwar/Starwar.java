/*
 * The launcher activity: it keeps itself in a static field, where the sound and ad code reach it
 * through getInstance(), and then starts the ad manager.
 */
package brinorio.starwar;

import android.os.Bundle;

import brinorio.starwar.ttad.GMAdMgr;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start: the launcher activity, reached from the sound and ad code through getInstance().
 */
public class Starwar extends Cocos2dxActivity {
    private static Starwar instance;

    /** The ad id whose result is reported next to the native side. */
    public String curAdId;

    public static Starwar getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned before GMAdMgr.init runs, so anything that init starts can already
        // reach this activity through getInstance().
        instance = this;
        GMAdMgr.init(this);
    }
}
