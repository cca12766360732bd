/*
 * Robolectric tests of cocosound's static recorder and player against the shadowed MediaRecorder
 * and MediaPlayer, which read its private state by reflection. Every end of playback reaches the
 * game through JniTstHelper.onAudioPlayerOver, which ShadowJniTstHelper records as a string in
 * call order. cocosound keeps a static instance and an isStart flag between calls, so each test
 * resets both before it runs.
 */
package brinorio.starwar.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Looper;

import brinorio.starwar.ShadowJniTstHelper;
import brinorio.starwar.Starwar;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class cocosoundTest {
    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so recordings and play
     * files never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String dir;

    /**
     * Without this reset, a recording left running by one test would make the next test's start be
     * ignored, as secondStartWhileRecordingIsIgnored shows.
     */
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(cocosound.class, "sound", null);
        ReflectionHelpers.setStaticField(cocosound.class, "isStart", false);
        ShadowJniTstHelper.calls.clear();
        // Launching the activity sets Starwar.getInstance() to a live activity, as the app does on
        // start.
        Robolectric.setupActivity(Starwar.class);
        // The trailing slash matters because the expected output path is dir plus name plus
        // ".aac", for example tmp/voice/a.aac. The voice folder does not exist yet, so the first
        // test can check that starting a recording creates it.
        dir = tmp.getRoot() + "/voice/";
    }

    /**
     * This reads the private mMediaRecorder field of the current instance. The field is null once
     * a stop has released the recorder.
     */
    private MediaRecorder recorder() {
        return ReflectionHelpers.getField(cocosound.Instance(), "mMediaRecorder");
    }

    /**
     * The file holds the given number of zero bytes. Its size picks the path: 127 bytes ends at
     * once, while 256 bytes goes to the player.
     */
    private String playFile(int bytes) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), new byte[bytes]);
        return file.getPath();
    }

    /**
     * The test checks the recorder's full setup: recording, the output at dir/a.aac, the mic
     * source, AAC encoding, a 44100 Hz sample rate and a 96000 bit rate.
     */
    @Test
    public void recordsTheMicAsAacIntoTheGivenFolder() {
        cocosound.onRecAudioStart(dir, "a");

        assertTrue(new File(dir).isDirectory());
        ShadowMediaRecorder recorder = shadowOf(recorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(dir + "a.aac", recorder.getOutputPath());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.AudioEncoder.AAC, recorder.getAudioEncoder());
        assertEquals(44100, recorder.getAudioSamplingRate());
        assertEquals(96000, recorder.getAudioEncodingBitRate());
    }

    /**
     * While a recording runs, a second start changes nothing: it keeps the same recorder object
     * and still writes to a.aac, not b.aac.
     */
    @Test
    public void secondStartWhileRecordingIsIgnored() {
        cocosound.onRecAudioStart(dir, "a");
        MediaRecorder first = recorder();

        cocosound.onRecAudioStart(dir, "b");

        assertSame(first, recorder());
        assertEquals(dir + "a.aac", shadowOf(first).getOutputPath());
    }

    /**
     * A stop releases the recorder and clears the field, and a start after that records into the
     * new name.
     */
    @Test
    public void stopReleasesTheRecorderAndAllowsTheNextStart() {
        cocosound.onRecAudioStart(dir, "a");
        MediaRecorder first = recorder();

        cocosound.onRecAudioStop();

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
        assertNull(recorder());
        cocosound.onRecAudioStart(dir, "b");
        assertEquals(dir + "b.aac", shadowOf(recorder()).getOutputPath());
    }

    /**
     * With isStart set and no recorder, a stop returns without touching the flag, so isStart stays
     * true.
     */
    @Test
    public void stopWithNoRecorderDoesNothing() {
        ReflectionHelpers.setStaticField(cocosound.class, "isStart", true);

        cocosound.onRecAudioStop();

        assertTrue(ReflectionHelpers.getStaticField(cocosound.class, "isStart"));
    }

    @Test
    public void playReportsTheEndOfTheRecording() throws Exception {
        String file = playFile(256);
        // This registers a duration of 1000 ms with no preparation delay for this path. Without it
        // the shadow player cannot open the file, which is the case
        // fileThePlayerCannotOpenEndsAtOnce covers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));

        cocosound.onRecAudioPlay(file);

        // Nothing is reported while playback runs; the end comes only when the main looper has
        // advanced by the 1000 ms duration.
        assertTrue(ShadowJniTstHelper.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(List.of("onAudioPlayerOver " + file), ShadowJniTstHelper.calls);
    }

    /**
     * Both files are reported in call order with no looper idling, so a file under the size limit
     * or one that does not exist never reaches the player.
     */
    @Test
    public void smallOrMissingFileEndsAtOnce() throws Exception {
        String small = playFile(127);
        String missing = dir + "missing.aac";

        cocosound.onRecAudioPlay(small);
        cocosound.onRecAudioPlay(missing);

        assertEquals(List.of("onAudioPlayerOver " + small, "onAudioPlayerOver " + missing), ShadowJniTstHelper.calls);
    }

    /**
     * No media info is registered here, so the shadow player fails to open the file, and the end
     * is still reported at once.
     */
    @Test
    public void fileThePlayerCannotOpenEndsAtOnce() throws Exception {
        String file = playFile(256);

        cocosound.onRecAudioPlay(file);

        assertEquals(List.of("onAudioPlayerOver " + file), ShadowJniTstHelper.calls);
    }
}
