/*
 * Streams the body of a 200 HTTP response into an APK file in the service's APK directory,
 * recording the file path and the content length in the bundle. As each chunk is copied it is
 * added to the service's shared readCount, while a ProgressTimerTask built from this handler runs
 * on the service timer every second from the start. The result is true only when readCount equals
 * the declared length. The streams are closed, and the service timer is cancelled and set to null,
 * on every exit.
 */
package com.evdavan.tvstore.upgrade;

import android.os.Bundle;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;

class ApkDownloadHandler implements ResponseHandler<Boolean> {
	final UpgradeService service;
	final Bundle bundle;

	ApkDownloadHandler(UpgradeService service, Bundle bundle) {
		this.service = service;
		this.bundle = bundle;
	}

	@Override
	public Boolean handleResponse(HttpResponse response) throws IOException {
		// Any status other than 200 returns false before a file is opened or the bundle is
		// touched.
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return false;
		}
		long length = response.getEntity().getContentLength();
		InputStream is = null;
		BufferedOutputStream bos = null;

		try {
			is = response.getEntity().getContent();
			String apkFilePath = service.getApkDirectory() + "TVMarket.apk";
			bos = new BufferedOutputStream(new FileOutputStream(apkFilePath));

			bundle.putString("apkPath", apkFilePath);

			byte[] buffer = new byte[8192];
			int count;
			// 总长度
			bundle.putInt("total", (int) length);

			TimerTask timerTask = new ProgressTimerTask(this);
			service.timer.schedule(timerTask, 0, 1000);// 每秒调用一次run()

			// The loop also stops when the thread is interrupted, so an interrupted download
			// returns false unless readCount already matches the length.
			while (!Thread.interrupted() && (count = is.read(buffer)) != -1) {
				bos.write(buffer, 0, count);
				service.readCount += count;
			}

			return service.readCount == length;// 判断是否下载完成
		} finally {
			if (is != null) {
				is.close();
			}
			if (bos != null) {
				bos.close();
			}
			if (service.timer != null) {
				service.timer.cancel();
				service.timer = null;
			}
		}
	}
}
