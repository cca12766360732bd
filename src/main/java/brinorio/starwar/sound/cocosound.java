/*
 * Records microphone audio to an AAC file and plays recorded files back, reporting the end of each
 * playback to JniTstHelper.onAudioPlayerOver with the played path. One shared instance owns the
 * MediaRecorder and MediaPlayer, and the static onRecAudio* methods forward to it. The static flag
 * isStart blocks a second recording, so onRecAudioStop must run before another recording can
 * start.
 */
package brinorio.starwar.sound;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;

import brinorio.starwar.JniTstHelper;
import brinorio.starwar.Starwar;

import java.io.File;
import java.io.IOException;

public class cocosound  implements MediaPlayer.OnCompletionListener  {
    private static cocosound sound = null;
    /**
     * Path last passed to playRec; onCompletion and every failure path of playRec report this
     * value.
     */
    private String m_tmpFile ;
    private int m_tmpIndex ;

    private static File myRecAudioFile;
    private static File myRecAudioDir;
    private static boolean isStart = false;
    private static  File myPlayFile;
    private static boolean isStopRecord = false;
    private  MediaPlayer mMediaPlayer;
    private MediaRecorder mMediaRecorder;// 录音组件

    private boolean sdCardExit;

    public static cocosound Instance() // 对外接口
    {
        if (sound == null)
            sound = new cocosound();
        return sound;
    }

    void onRecStart(String path, String filename) {
        try {
            // Calls made while a recording is active are ignored. The flag is set before setup, so
            // a failed setup leaves it true, and only onRecStop clears it.
            if (!isStart) {
                isStart = true;

                myRecAudioDir = new File(path);
                if (!myRecAudioDir.exists())
                    myRecAudioDir.mkdirs();
                // The recorder below writes to path+filename+".aac" by plain concatenation, not to
                // this File, so path needs a trailing separator; for example "/x/rec/" and "a"
                // give "/x/rec/a.aac".
                myRecAudioFile = new File(myRecAudioDir, filename+".aac");

                mMediaRecorder = new MediaRecorder();// new出MediaRecorder对象
                mMediaRecorder
                        .setAudioSource(MediaRecorder.AudioSource.MIC);// 设置MediaRecorder的音频源为麦克风
                mMediaRecorder
                        .setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);

                mMediaRecorder
                        .setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // 设置MediaRecorder录制音频的编码为AAC,必须在设置mMediaRecorder.setOutputFormat之后

                mMediaRecorder.setAudioSamplingRate(44100);
                // With the 44100 Hz rate above, 96000 bits per second comes to 12000 bytes of AAC
                // audio per second.
                mMediaRecorder.setAudioEncodingBitRate(96000);

                mMediaRecorder
                        .setOutputFile(path+filename+".aac");

                // 设置录制的音频文件的存储路径和名称。必须要之前写的录音文
                // 件目录已经建立才行
                mMediaRecorder.prepare();

                // start is reached only after prepare succeeds; any setup exception is printed and
                // swallowed, so the caller gets no failure signal.
                mMediaRecorder.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop and release sit in separate try blocks so that a throwing stop still lets release free
     * the recorder. MediaRecorder.stop throws when no data was recorded. The flags are reset only
     * when a recorder exists.
     */
    public void onRecStop() {
        if (mMediaRecorder != null) {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);

                try {
                    mMediaRecorder.stop();
                } catch (Exception e) {
                }
                try {
                    mMediaRecorder.release();
                } catch (Exception e) {
                }
                mMediaRecorder = null;
            isStopRecord = true;
            isStart = false;
        }
    }

    public static void onRecAudioStart(String path, String filename)
    {
        Instance().onRecStart(path, filename);
    }
    public static void onRecAudioStop()
    {
        Instance().onRecStop();
    }
    public static void onRecAudioPlay(String filePath)
    {
        playMusic(filePath);
    }

   /**
    * Called by the player when the non-looping track ends; it reports the path saved by playRec.
    */
   @Override
    public void onCompletion(MediaPlayer mp) {
        JniTstHelper.onAudioPlayerOver(m_tmpFile);
    }
    /**
     * The previous player is released first, so only one exists. MediaPlayer.create returns an
     * already prepared player, or null when the file cannot be opened.
     */
    private void initMediaplayer(String filePath) {
       if (mMediaPlayer != null) {
           mMediaPlayer.stop();
           mMediaPlayer.release();
           mMediaPlayer = null;
       }
       mMediaPlayer = MediaPlayer.create(Starwar.getInstance(), Uri.parse(filePath));
       if (mMediaPlayer != null)
           mMediaPlayer.setOnCompletionListener(this);
    }
    private void destroyMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void pauseMusic() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    private void stopMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }
    public void playRec(String filePath)
    {
        m_tmpFile = filePath;

        // 文件过小视为无效录音，直接通知播放结束
        File file = new File(filePath);
        // File.length returns 0 for a missing file, so a missing path also takes this early
        // return.
        if (file.length() < 128) {
            JniTstHelper.onAudioPlayerOver(m_tmpFile);
            return;
        }

        initMediaplayer(filePath);

        if (mMediaPlayer != null)
        {
            // create left the player prepared; stop moves it to the stopped state, and from there
            // prepare must run again before start is allowed.
            mMediaPlayer.stop();
            try {
                mMediaPlayer.prepare();
            } catch (IllegalStateException e) {
                JniTstHelper.onAudioPlayerOver(m_tmpFile);
                e.printStackTrace();
                return;
            } catch (IOException e) {
                JniTstHelper.onAudioPlayerOver(m_tmpFile);
                e.printStackTrace();
                return;
            }
            try {
                mMediaPlayer.start();
            } catch (IllegalStateException e) {
                JniTstHelper.onAudioPlayerOver(m_tmpFile);
                e.printStackTrace();
            }
            // Looping stays off so onCompletion fires once at the end. The end is reported there
            // or on one of the failure paths above.
            mMediaPlayer.setLooping(false);
        }
        else {
            JniTstHelper.onAudioPlayerOver(m_tmpFile);
        }
    }

    private static void playMusic(String filename) {
        cocosound.Instance().playRec(filename);
    }

    public static void changeToMp3(String srcpath,String destpath) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }


}
