/*
 * Downloads video files and APKs over HTTP on one background thread per request and remembers each
 * URL's outcome, so a repeated request for the same URL is joined to the running download or
 * answered from memory. A single shared instance keeps mPathMap, which holds for each URL either
 * an in-progress marker, a failure marker or the saved file's absolute path, along with the
 * listener lists and the APK progress percentages. downLod is the entry point: it adds the caller
 * to a running download, replays a finished one, or starts downloadVideo or downloadApk. Results
 * reach listeners through mHandler, and APK downloads also drive a status-bar progress
 * notification and then open the system package installer.
 */
package com.fenvirix.appunion.sdk.video.fullscreenplaque;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.libCore.API.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 视频文件下载
 */
public class DownLoader {
    /**
     * Type codes for downLod; when a download is started, any value other than TYPE_Video takes
     * the APK path.
     */
    public static final int TYPE_Video = 0;
    public static final int TYPE_Apk = 1;

    /**
     * Markers stored in mPathMap in place of a path; any value that is neither marker is the
     * absolute path of a finished file.
     */
    private static final String STATE_Downloading = "1";
    private static final String STATE_Download_Fail = "-1";

    /**
     * Keyed by URL. Entries are never removed in the shown code, so once a URL has finished, later
     * requests for it are answered from this map without a new download.
     */
    static HashMap<String, String> mPathMap;
    /**
     * URL to the last percentage delivered by notifyDownloading; only APK downloads write it, and
     * setDownloadProgressListener polls it.
     */
    static HashMap<String, Integer> mProgressMap;
    String TAG = "DownLoader";

    /**
     * URL to the listeners waiting on that download, in the order they arrived; each outcome is
     * sent to every listener in the list.
     */
    HashMap<String, List<DownListener>> listenerMap = new LinkedHashMap<>();
    /**
     * The no-argument constructor binds to the Looper of the thread that creates the singleton, so
     * the first getInstance call must come from a thread with a Looper; all listener callbacks,
     * toasts and notification updates run there.
     */
    Handler mHandler = new Handler();

    private static DownLoader mDownLoader;

    /**
     * The constructor is private, so the maps are created once, when getInstance builds the single
     * instance.
     */
    private DownLoader() {
        mPathMap = new HashMap<>();
        mProgressMap = new HashMap<>();
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still end up
     * with a single object.
     */
    public static DownLoader getInstance() {
        synchronized (DownLoader.class) {
            if (mDownLoader == null) {
                mDownLoader = new DownLoader();
            }
        }
        // This runs on every call, outside the lock, and sets the hostname verifier on the shared
        // Apache SSL socket factory each time.
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(new BrowserCompatHostnameVerifier());
        return mDownLoader;
    }

    /**
     * Dispatches on the URL's stored state. Example for URL U: the first call finds nothing,
     * creates list [L1], marks U in progress and starts a thread. A call with L2 during that
     * download finds the in-progress marker and appends L2. After success, a call with L3 gets
     * onDownloadSuccess at once, and for an APK the installer opens again. After failure, a call
     * with L4 gets a new list [L4] and the download starts again.
     */
    public void downLod(Context context, String Url, int Type, DownListener listener) {
        String path = mPathMap.get(Url);
        if (path != null && !path.equals(STATE_Download_Fail)) {
            if (path.equals(STATE_Downloading)) {
                if (listenerMap.containsKey(Url)) {
                    List<DownListener> listeners = listenerMap.get(Url);
                    if (listeners != null) {
                        listeners.add(listener);
                    }
                }
                // A joining APK listener was already added to the list, so it receives
                // onDownloading from notifyDownloading and also from this 200 ms poll.
                if (Type == TYPE_Apk) {
                    toastMessage(context, context.getResources().getString(R.string.vigame_downloading));
                    // Polling starts only if the download has already posted its first progress
                    // value; otherwise setDownloadProgressListener just logs.
                    setDownloadProgressListener(Url, new ProgressListener() {
                        @Override
                        public void onProgress(int Progress) {
                            listener.onDownloading(Progress);
                        }
                    });
                }
            } else {
                // A replayed success is delivered synchronously on the caller's thread, not
                // through mHandler like fresh results.
                listener.onDownloadSuccess(path);
                if (Type == TYPE_Apk) {
                    installAPK(context, new File(path));
                }
            }
            return;
        }
        // A new attempt after a failure gets a new list, so only its own listener hears of it.
        if (!listenerMap.containsKey(Url) || STATE_Download_Fail.equals(path)) {
            List<DownListener> listeners = new ArrayList<>();
            listeners.add(listener);
            listenerMap.put(Url, listeners);
        }
        // Marking the URL before the thread starts means any later downLod for it joins this
        // download instead of starting a second one.
        mPathMap.put(Url, STATE_Downloading);
        if (Type == TYPE_Video) {
            downloadVideo(context, Url);
        } else {
            downloadApk(context, Url);
        }
    }

    /**
     * apkTime counts APK downloads that received HTTP 200 and also provides their notification
     * IDs; videoTime counts video threads that reached the folder step.
     */
    int apkTime = 0;
    int videoTime = 0;

    /**
     * 下载视频文件
     *
     * @param context
     */
    private void downloadVideo(Context context, String Url) {
        // Each call starts its own thread with no pooling, so downloads of different URLs run in
        // parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 1.确定保存的目标文件
                File videoDir;
                // Uses the app's external Movies folder, or the system download cache folder when
                // external storage is unavailable.
                if (context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) != null) {
                    videoDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(), "videoDir");
                } else {
                    videoDir = new File(Environment.getDownloadCacheDirectory().getAbsolutePath(), "videoDir");
                }
                // Videos left by an earlier run are cleared before the first download of this one only.
                synchronized (DownLoader.this) {
                    // The post-increment under the lock means exactly one video thread, the first,
                    // sees 0 and clears the folder; mkdirs then recreates it for every thread.
                    if (videoTime++ == 0 && videoDir.exists()) {
                        deleteFile(videoDir);
                    }
                    videoDir.mkdirs();
                }
                // The millisecond timestamp gives each download its own file name inside the
                // shared folder.
                final File downloadFile = new File(videoDir.getAbsolutePath(), "video" + System.currentTimeMillis() + ".mp4");
                mPathMap.put(Url, STATE_Downloading);

                FileOutputStream out = null;
                BufferedInputStream in = null;
                InputStream is = null;
                try {
                    // 2.连接
                    URL url = new URL(Url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Waits up to 30 s to connect and up to 900000 ms (15 minutes) for each read.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(900000);
                    conn.setDoInput(true);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setAllowUserInteraction(true);
                    // 3.读取字节内容并且保存
                    int resCode = conn.getResponseCode();
                    // Only status 200 counts as success; any other code, such as 206 or 404, is
                    // reported as a failure with that code appended to the message.
                    if (resCode == HttpURLConnection.HTTP_OK) {
                        is = conn.getInputStream();
                        // The length is read but not used; video downloads report no progress, so
                        // their listeners never receive onDownloading.
                        conn.getContentLength();
                        in = new BufferedInputStream(is);
                        out = new FileOutputStream(downloadFile);

                        byte[] b = new byte[8 * 1024];
                        int read;
                        while ((read = in.read(b)) != -1) {
                            out.write(b, 0, read);
                        }
                        // The finally block closes these streams again; a second close has no
                        // effect on these stream types.
                        out.flush();
                        out.close();
                        in.close();
                        is.close();
                        Log.e(TAG, "download video success, path" + downloadFile.getAbsolutePath() + "\nUrl=" + Url);
                        // The path is stored on the worker thread before the success callbacks are
                        // posted, so a downLod call made after this line is answered directly
                        // instead of joining the list.
                        mPathMap.put(Url, downloadFile.getAbsolutePath());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listenerMap.containsKey(Url)) {
                                    List<DownListener> listeners = listenerMap.get(Url);
                                    if (listeners != null) {
                                        for (DownListener listener : listeners) {
                                            listener.onDownloadSuccess(downloadFile.getAbsolutePath());
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The failure marker is written only when this posted runnable
                                // runs, so until then the URL still counts as in progress and a
                                // new caller joins the list that is about to receive the failure.
                                mPathMap.put(Url, STATE_Download_Fail);
                                if (listenerMap.containsKey(Url)) {
                                    List<DownListener> listeners = listenerMap.get(Url);
                                    if (listeners != null) {
                                        for (DownListener listener : listeners) {
                                            listener.onDownloadFail("\u89c6\u9891\u4e0b\u8f7d\u5931\u8d25,ResponseCode=" + resCode);
                                        }
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the status-code failure, an exception marks the URL as failed
                    // immediately on the worker thread, before the listeners are told.
                    mPathMap.put(Url, STATE_Download_Fail);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listenerMap.containsKey(Url)) {
                                List<DownListener> listeners = listenerMap.get(Url);
                                if (listeners != null) {
                                    for (DownListener listener : listeners) {
                                        listener.onDownloadFail("\u89c6\u9891\u4e0b\u8f7d\u5f02\u5e38" + e.getMessage());
                                    }
                                }
                            }
                        }
                    });
                } finally {
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 下载文件
     *
     * @param context
     */
    private void downloadApk(Context context, String Url) {
        // A null address or one of five characters or fewer fails synchronously on the caller's
        // thread; no thread starts and no start toast is shown.
        if (Url == null || Url.length() <= 5) {
            mPathMap.put(Url, STATE_Download_Fail);
            if (listenerMap.containsKey(Url)) {
                List<DownListener> listeners = listenerMap.get(Url);
                if (listeners != null) {
                    for (DownListener listener : listeners) {
                        listener.onDownloadFail("\u4e0b\u8f7d\u5730\u5740\u9519\u8bef");
                    }
                }
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sets the verifier again from the worker thread before connecting.
                    SSLSocketFactory.getSocketFactory().setHostnameVerifier(new BrowserCompatHostnameVerifier());
                    File apkFile;
                    File apkDir;
                    if (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null) {
                        apkDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "apk");
                    } else {
                        apkDir = new File(Environment.getDownloadCacheDirectory().getAbsolutePath(), "apk");
                    }
                    // The folder is cleared whenever apkTime is still 0, that is, until some APK
                    // download has received a 200 response.
                    if (apkDir.exists() && apkTime == 0) {
                        deleteFile(apkDir);
                    }
                    apkDir.mkdirs();
                    apkFile = new File(apkDir.getAbsolutePath(), "app" + System.currentTimeMillis() + ".apk");
                    mPathMap.put(Url, STATE_Downloading);
                    try {
                        URL url = new URL(Url);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(30000);
                        conn.setReadTimeout(900000);
                        conn.setDoInput(true);
                        conn.setRequestMethod("GET");
                        conn.setRequestProperty("Charset", "utf-8");
                        conn.setAllowUserInteraction(true);

                        FileOutputStream apkOut = new FileOutputStream(apkFile);
                        int resCode = conn.getResponseCode(); // 获取响应码
                        if (resCode == HttpURLConnection.HTTP_OK) {
                            InputStream is = conn.getInputStream();
                            long total = conn.getContentLength();
                            // Incrementing on each 200 response gives successive downloads
                            // notification IDs 1, 2, 3 and so on.
                            apkTime++;
                            final int ID = apkTime;
                            // initNotification posts its work to mHandler before any
                            // notifyProgress call is posted from this thread, so the builder
                            // exists by the time progress updates run.
                            initNotification(context, ID);

                            BufferedInputStream in = new BufferedInputStream(is);
                            byte[] b = new byte[8 * 1024];
                            int read, lastProgress = 0;
                            // Progress updates are throttled to about one per hundredth of the
                            // body. Example: a 5,000,000-byte APK gives a step of 50,000 bytes, so
                            // the first update comes once 50,000 bytes have arrived and reports
                            // 1%. Below 100 bytes the step is 0 and every read triggers an update.
                            long progressUnit = total / 100;
                            long nextProgressBytes = progressUnit;
                            long downloadedBytes = 0L;

                            //开始下载
                            notifyDownloading(Url, 0);
                            while ((read = in.read(b)) != -1) {
                                apkOut.write(b, 0, read);
                                downloadedBytes += Math.abs(read);
                                // The threshold advances by only one step per update, so a read
                                // that crosses several steps causes updates on the following reads
                                // until the threshold catches up.
                                if (downloadedBytes >= nextProgressBytes) {
                                    nextProgressBytes += progressUnit;
                                    // The percentage comes from the actual byte count, not from
                                    // counting steps, so it stays accurate even when updates lag;
                                    // for example, 2,600,000 of 5,000,000 bytes gives 52.
                                    lastProgress = (int) (downloadedBytes * 100 / total);
                                    notifyProgress(context, lastProgress, ID, apkFile);
                                    notifyDownloading(Url, lastProgress);
                                }
                            }
                            apkOut.flush();
                            in.close();
                            is.close();
                            apkOut.close();
                            // Here the path is stored inside the posted runnable on the handler
                            // thread, unlike for video, and the installer is opened before any
                            // listener hears of the success.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPathMap.put(Url, apkFile.getAbsolutePath());
                                    installAPK(context, apkFile);
                                    if (listenerMap.containsKey(Url)) {
                                        List<DownListener> listeners = listenerMap.get(Url);
                                        if (listeners != null) {
                                            for (DownListener listener : listeners) {
                                                listener.onDownloadSuccess(apkFile.getAbsolutePath());
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // As for video, the failure marker for a non-200 status waits
                                    // until this runnable runs on the handler thread.
                                    mPathMap.put(Url, STATE_Download_Fail);
                                    if (listenerMap.containsKey(Url)) {
                                        List<DownListener> listeners = listenerMap.get(Url);
                                        if (listeners != null) {
                                            for (DownListener listener : listeners) {
                                                listener.onDownloadFail("ApK\u4e0b\u8f7d\u5931\u8d25,connect errorCode=" + resCode);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } catch (final Exception e) {
                        Log.e(TAG, "download apk error=" + e.getMessage());
                        // An exception marks the URL as failed right away on the worker thread,
                        // then posts the failure to the listeners.
                        mPathMap.put(Url, STATE_Download_Fail);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listenerMap.containsKey(Url)) {
                                    List<DownListener> listeners = listenerMap.get(Url);
                                    if (listeners != null) {
                                        for (DownListener listener : listeners) {
                                            listener.onDownloadFail("ApK\u4e0b\u8f7d\u5931\u8d25");
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }).start();
            // The start toast is queued on the handler only when the address passed the length
            // check.
            toastMessage(context, context.getResources().getString(R.string.vigame_downloadstart));
        }
    }

    /**
     * Polls mProgressMap for the given URL every 200 ms on a Timer thread, starting at once, and
     * passes each value to the listener on the handler thread.
     */
    public void setDownloadProgressListener(String path, final ProgressListener listener) {
        if (mProgressMap.containsKey(path)) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(mProgressMap.get(path));
                        }
                    });
                    //进度为100或下载失败时，取消轮询
                    if (mProgressMap.get(path) == 100 || STATE_Download_Fail.equals(mPathMap.get(path))) {
                        timer.cancel();
                    }
                }
            }, 0, 200);
        } else {
            Log.i(TAG, "APK Download not start");
        }
    }

    /**
     * Listeners are called before the map is updated, and both happen on the handler thread, so
     * mProgressMap runs one handler turn behind the worker's byte count.
     */
    final void notifyDownloading(final String path, final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listenerMap.containsKey(path)) {
                    List<DownListener> listeners = listenerMap.get(path);
                    if (listeners != null) {
                        for (DownListener listener : listeners) {
                            listener.onDownloading(progress);
                        }
                    }
                }
                mProgressMap.put(path, progress);
            }
        });
    }

    /**
     * 通知栏更新
     */
    Notification.Builder mBuilder;
    /**
     * A single builder and manager are kept; each initNotification replaces them, and
     * notifyProgress updates whichever builder is current under the ID it is given.
     */
    NotificationManager mNotificationManager;

    /**
     * Creates and shows a notification at 0%. On Android O and later it first creates a silent
     * channel whose ID and name are the current time in seconds; earlier versions use maximum
     * priority instead of a channel.
     */
    final void initNotification(final Context context, final int ID) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String NotificationId = System.currentTimeMillis() / 1000 + "";
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(NotificationId, NotificationId, importance);
                    mChannel.setSound(null, null);
                    mNotificationManager.createNotificationChannel(mChannel);
                    mBuilder = new Notification.Builder(context, NotificationId)
                            .setTicker("App\u4e0b\u8f7d");
                } else {
                    mBuilder = new Notification.Builder(context).setPriority(Notification.PRIORITY_MAX);
                }
                // Ongoing and not auto-cancelled, with a determinate 0 to 100 bar, so the user
                // cannot swipe the notification away and tapping it does not remove it.
                mBuilder.setWhen(System.currentTimeMillis())
                        .setContentTitle(context.getResources().getString(R.string.vigame_downloading_app))
                        .setContentText(context.getResources().getString(R.string.vigame_download_prgress) + "0%")
                        .setOngoing(true)// 常驻通知栏
                        // 最大值，当前进度，是否模糊显示
                        .setProgress(100, 0, false)
                        .setAutoCancel(false);
                // On Android M and later the app's own icon is drawn into a bitmap icon; earlier
                // versions use a drawable resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Icon icon = Icon.createWithBitmap(getAppIconBitmap(context));
                    mBuilder.setSmallIcon(icon);
                } else {
                    mBuilder.setSmallIcon(R.drawable.app_icon);
                }
                mNotificationManager.notify(ID, mBuilder.build());
            }
        });
    }

    /**
     * Updates the bar and text on every call. At 100% it also reads the name and icon from the
     * downloaded archive and attaches a tap action that opens the installer for that file.
     */
    final void notifyProgress(final Context context, final int progress, final int ID, final File file) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBuilder.setProgress(100, progress, false);
                mBuilder.setContentText(context.getResources().getString(R.string.vigame_download_prgress) + progress + "%");
                if (progress == 100) {
                    PackageManager pm = context.getPackageManager();
                    // If the archive cannot be parsed, the name stays empty and the title is just
                    // the finished text.
                    String appName = "";
                    PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null) {
                        ApplicationInfo appInfo = packageInfo.applicationInfo;
                        // Pointing the ApplicationInfo at the archive lets the PackageManager load
                        // the label and icon from the downloaded file.
                        appInfo.sourceDir = file.getAbsolutePath();
                        appInfo.publicSourceDir = file.getAbsolutePath();
                        appName = pm.getApplicationLabel(appInfo).toString();
                        // 得到图标
                        Drawable drawable = appInfo.loadIcon(pm);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && drawable != null) {
                            Icon icon = Icon.createWithBitmap(toBitmap(drawable));
                            mBuilder.setSmallIcon(icon);
                        }
                    }

                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority must match a FileProvider declared in the host app's
                        // manifest whose paths cover the APK folder; otherwise getUriForFile
                        // throws IllegalArgumentException.
                        String authority = context.getPackageName() + ".videofileProvider";
                        Uri realPath = FileProvider.getUriForFile(context, authority, file);
                        installIntent.setDataAndType(realPath, "application/vnd.android.package-archive");
                    } else {
                        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and replaces
                    // its extras instead of creating a second one.
                    PendingIntent pIntent = PendingIntent.getActivity(context, 100, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentTitle(appName + context.getResources().getString(R.string.vigame_download_finished));
                    mBuilder.setContentIntent(pIntent);
                }
                mNotificationManager.notify(ID, mBuilder.build());
            }
        });
    }

    /**
     * 安装APK
     *
     * @param file
     */
    final void installAPK(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri realPath = FileProvider.getUriForFile(context, context.getPackageName() + ".videofileProvider", file);
            intent.setDataAndType(realPath, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Posting lets worker threads request a toast, since it has to be shown from the Looper
     * thread.
     */
    private void toastMessage(final Context context, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //清除文件
    final void deleteFile(File file) {
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                    return;
                }
                if (file.isDirectory()) {
                    File[] childFiles = file.listFiles();
                    if (childFiles == null || childFiles.length == 0) {
                        file.delete();
                        return;
                    }
                    for (File childFile : childFiles) {
                        deleteFile(childFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取应用图标的bitmap
    final Bitmap getAppIconBitmap(Context context) {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return toBitmap(pm.getApplicationIcon(applicationInfo));
    }

    //把图标画成bitmap，自适应图标和矢量图标也可以
    final Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Receives polled percentages from setDownloadProgressListener every 200 ms on the handler
     * thread.
     */
    public interface ProgressListener {
        void onProgress(int Progress);
    }

    /**
     * Callbacks for one URL. Fresh results arrive on the handler thread, while a replayed success
     * or a rejected APK address is delivered on the caller's thread; only APK downloads call
     * onDownloading.
     */
    public interface DownListener {
        void onDownloading(int Progress);

        void onDownloadSuccess(String path);

        void onDownloadFail(String Msg);
    }
}
