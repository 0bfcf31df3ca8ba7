/*
 * A bound service that downloads the new APK from SZApplication.downloadUrl. A client binds and
 * calls DownloadBinder.start(), which runs download() on a new thread unless a download thread is
 * still alive. download() writes the response to update.apk and refreshes one progress
 * notification whenever the whole percent changes. On success it removes the notification and
 * opens the system installer on the file. On an IOException it turns the same notification into a
 * failure message. Either way it then clears the application's download flag and stops the
 * service.
 */
package com.eldabex.util.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.eldabex.SZApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 下载新版本安装包（SZApplication.downloadUrl），通知栏显示进度，完成后打开安装 */
public class DownloadService extends Service {
	/**
	 * One id for every notify and cancel call, so the progress updates, the failure message and
	 * the cancel all act on the same notification.
	 */
	private static final int NOTIFY_ID = 1;
	private final DownloadBinder binder = new DownloadBinder();
	private Thread thread;

	public class DownloadBinder extends Binder {
		public void start() {
			// A second start() while a download runs does nothing; a new thread is made only after
			// the old one has finished.
			if (thread == null || !thread.isAlive()) {
				thread = new Thread(new Runnable() {
					@Override
					public void run() {
						download();
					}
				});
				thread.start();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private void download() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder nb;
		// From API 26 a notification needs a channel. Creating the "download" channel again on a
		// later download leaves the existing one as it is.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
			nb = new Notification.Builder(this, "download");
		} else {
			nb = new Notification.Builder(this);
		}
		nb.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载新版本").setProgress(100, 0, false);
		nm.notify(NOTIFY_ID, nb.build());
		File dir = getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is unavailable, so the file falls
		// back to the internal cache directory.
		File file = new File(dir == null ? getCacheDir() : dir, "update.apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(SZApplication.downloadUrl).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			// The length is -1 when the server sends none; the percent then stays 0 for the whole
			// download.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n, done = 0, last = 0;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				// Multiplying as long avoids int overflow once done passes about 21 MB. For
				// example, 5,000,000 of 20,000,000 bytes gives 25. Notifying only when the percent
				// changes caps the updates at about 100.
				int p = total > 0 ? (int) (done * 100L / total) : 0;
				if (p != last) {
					last = p;
					nm.notify(NOTIFY_ID, nb.setProgress(100, p, false).setContentText(p + "%").build());
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			nm.cancel(NOTIFY_ID);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Build.VERSION.SDK_INT >= 24
					? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file)
					: Uri.fromFile(file), "application/vnd.android.package-archive");
			// NEW_TASK is needed because a Service has no task to start an activity in. The grant
			// flag lets the installer read the content URI.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		} catch (IOException e) {
			e.printStackTrace();
			// setProgress(0, 0, false) removes the progress bar. The text is cleared so no stale
			// percent remains.
			nm.notify(NOTIFY_ID, nb.setProgress(0, 0, false).setContentTitle("新版本下载失败").setContentText("").build());
		} finally {
			((SZApplication) getApplication()).setDownload(false);
			// Reached after success and failure alike, so the download flag is always reset and
			// the service ends once the thread finishes.
			stopSelf();
		}
	}
}
