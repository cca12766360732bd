/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which no registry serves: a plain Activity
 * whose GL thread is the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    /**
     * The real engine instead queues the runnable on its GL surface view's render thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
