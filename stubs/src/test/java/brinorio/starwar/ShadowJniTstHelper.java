/*
 * Stand-in for the game's native library: a Robolectric shadow of JniTstHelper that records each
 * call, in order, for the tests to read. Tests clear it themselves.
 */
package brinorio.starwar;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniTstHelper.class)
public class ShadowJniTstHelper {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onAudioPlayerOver(String file) {
        calls.add("onAudioPlayerOver " + file);
    }

    @Implementation
    protected static void onCallLua2(int event, String id, String status) {
        calls.add("onCallLua2 " + event + " " + id + " " + status);
    }
}
