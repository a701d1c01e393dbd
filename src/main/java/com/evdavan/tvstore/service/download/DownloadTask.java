/*
 * Runs one game download on a background thread. It builds a ranged GET from the partial file and
 * streams the body into that file while saving progress. It then checks the archive signature and
 * either installs the package or records the game as already installed. Outcomes go to
 * DownloadService through sendResult with numeric codes and the shared extras bundle,
 * ProgressTimerTask resends that bundle every second, and JobManager holds the job state each
 * outcome updates.
 */
package com.evdavan.tvstore.service.download;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.syvetro.io.IOUtils;
import com.syvetro.net.NetworkUtil;
import com.evdavan.tvstore.db.DBInstance;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.db.MyGame;
import com.evdavan.tvstore.ui.common.JobsChangedEvent;
import com.evdavan.tvstore.util.ApkUtil;
import com.evdavan.tvstore.util.GameConverter;
import com.evdavan.tvstore.util.LogUtils;
import com.evdavan.tvstore.util.PackageUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class DownloadTask extends AsyncTask<Intent, Void, Void> {

	final DownloadService service;
	/**
	 * Holds gameId and gameName from construction, plus totalSize and progress once streaming
	 * starts; the timer thread reads this same bundle.
	 */
	final Bundle extras = new Bundle();

	/**
	 * Checked before each read; once set, the loop stops short of the total, nothing is reported
	 * and downloadFile returns -1.
	 */
	boolean cancelled = false;

	private final Timer timer = new Timer();
	/**
	 * Seeded by buildRequest from the partial file's length and advanced per chunk, so it is both
	 * the write offset and the progress value.
	 */
	private long downloadedBytes;

	public DownloadTask(DownloadService service, int gameId, String gameName) {
		this.service = service;
		extras.putInt("gameId", gameId);
		extras.putString("gameName", gameName);
	}

	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Returns 1 when the final file already exists, 2 when the installed package matches the job
	 * signature, 0 after a full verified download and -1 otherwise, including cancellation; the
	 * first two skip the network.
	 */
	private int downloadFile(HttpGet request, Job job) throws IOException {
		int result = 0;
		File file = new File(job.getFilePath());
		if (file.exists()) {
			JobManager.getInstance().markCompleted(job.getGameId());
			service.sendResult(3, extras);
			result = 1;
		} else {
			LogUtils.log("DownloadService job.getPackageName:" + job.getPackageName());
			PackageInfo packageInfo = PackageUtils.findInstalledPackage(service, job.getPackageName());
			LogUtils.log("DownloadService packageInfo:" + packageInfo);
			LogUtils.log("DownloadService job.getSig():" + job.getSig());
			boolean isSigValid = ApkUtil.matchSignature(packageInfo, job.getSig());
			LogUtils.log("DownloadService isSigValid:" + isSigValid);
			if (isSigValid) {
				JobManager.getInstance().markCompleted(job.getGameId());
				service.sendResult(3, extras);
				result = 2;
			} else {
				result = -1;
				HttpResponse resp = service.httpClient.execute(request);

				if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK || resp.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {
					RandomAccessFile tmpFileWriter = new RandomAccessFile(job.getTmpFilePath(), "rw");
					// Writing resumes at the offset sent in the Range header: a 4000-byte partial
					// file sends "bytes=4000-", and a 206 reply of length 6000 gives a total of
					// 10000, written from offset 4000.
					tmpFileWriter.seek(downloadedBytes);

					InputStream is = null;
					long totalBytes = resp.getEntity().getContentLength() + downloadedBytes;

					try {
						is = resp.getEntity().getContent();
						byte[] buffer = new byte[8192];
						int bytesRead = 0;

						extras.putLong("totalSize", totalBytes);

						job.setTotalSize(totalBytes);
						// The job row is saved here and after every 8192-byte chunk so a later run
						// can resume from the stored size and progress.
						DBInstance.getInstance().updateJob(job);

						while (!cancelled && !Thread.interrupted() && (bytesRead = is.read(buffer)) != -1) {
							tmpFileWriter.write(buffer, 0, bytesRead);
							downloadedBytes += bytesRead;
							extras.putLong("progress", downloadedBytes);

							// update database
							job.setProgress(downloadedBytes);
							DBInstance.getInstance().updateJob(job);
						}

						request.abort();
						// check for completion
						if (downloadedBytes == totalBytes) {
							service.processDownloadedApk(job);
							boolean verifyArchiveSignature = ApkUtil.verifyArchiveSignature(service, job.getFilePath(), job.getSig());
							if (verifyArchiveSignature) {
								JobManager.getInstance().markCompleted(job.getGameId());
								service.sendResult(3, extras);
								result = 0;
							} else {
								// A signature mismatch clears the sizes and deletes both files, so
								// the next attempt starts from byte 0.
								JobManager.getInstance().markError(extras.getInt("gameId"), 0, 0);
								JobManager.getInstance().deleteFiles(job);
								service.handler.sendEmptyMessage(-2);
								service.sendResult(5, extras);
								result = -1;
							}
						} else if (!cancelled) {
							// The stream ended early without cancellation, so the sizes reached so
							// far are kept with the error.
							JobManager.getInstance().markError(extras.getInt("gameId"), extras.getLong("totalSize"), extras.getLong("progress"));
							service.handler.sendEmptyMessage(5);
							service.sendResult(5, extras);
							result = -1;
						}
					} finally {
						request.abort();
						IOUtils.closeQuietly(tmpFileWriter);
					}
				} else {
					request.abort();
					JobManager.getInstance().markError(extras.getInt("gameId"), 0, 0);
					service.handler.sendEmptyMessage(6);
					service.sendResult(5, extras);
					result = -1;
					LogUtils.log("download net failed,job:" + job + "\n http statusCode:" + resp.getStatusLine().getStatusCode());
				}
			}
		}
		return result;
	}

	private void runDownload(Job job) {
		// Three attempts in total: the first two failures drop the counter to 2 and 1 and loop
		// again, and the third reports the error.
		int retry = 3;
		while (true) {
			try {
				// Rebuilding the request each pass re-reads the partial file's length, so a retry
				// resumes after the bytes already written.
				HttpGet request = buildRequest(job);
				int result = downloadFile(request, job);
				LogUtils.log("download status: " + result);
				// Failures already reported their own result, so only successful outcomes post the
				// change event.
				if (result != -1) {
					EventBus.getDefault().post(new JobsChangedEvent());
				}
				if (result == 0 || result == 1) {
					installApk(job);
				} else if (result == 2) {
					MyGame myGame = GameConverter.toMyGame(job);
					DBInstance.getInstance().insertMyGame(myGame);
				}
			} catch (IOException ioEx) {
				StringWriter stringWriter = new StringWriter();
				PrintWriter writer = new PrintWriter(stringWriter);
				ioEx.printStackTrace(writer);
				LogUtils.log(job.getName() + " download IOException:" + stringWriter.getBuffer().toString());
				// An interrupted download drops the job from memory but keeps its files.
				if (ioEx.getCause() instanceof InterruptedException) {
					Log.e("test", "download InterruptedException gameName:" + job.getName());
					JobManager.getInstance().removeJob(extras.getInt("gameId"), false);
				} else if (--retry != 0) {
					// retry up to three times before reporting the failure
					continue;
				} else {
					JobManager.getInstance().markError(extras.getInt("gameId"), extras.getLong("totalSize"),
							extras.getLong("progress"));
					if (NetworkUtil.getInstance(service).isNetworkOK()) {
						service.handler.sendEmptyMessage(5);
					} else {
						service.handler.sendEmptyMessage(6);
					}

					service.sendResult(5, extras);
					Log.e("test", "download failed for:" + job + "\n, error:" + ioEx.getMessage());
				}
			}
			break;
		}
	}

	/**
	 * Install code 1 is success; any other code is passed to the service handler as the message
	 * value and reported as a failure.
	 */
	private void installApk(Job job) {
		int installCode = PackageUtils.installPackage(service, job.getFilePath());
		LogUtils.log("install Code: " + installCode);
		if (installCode == 1) {
			// On system or rooted devices the files are deleted now; otherwise they stay and the
			// job is indexed by package name so removeByPackage can delete them later.
			if (PackageUtils.isSystemOrRooted(service)) {
				LogUtils.log("DownloadService silentInstallAPK Success gameName:" + job.getName());
				JobManager.getInstance().removeJob(job.getGameId(), true);
			} else {
				JobManager.getInstance().removeJob(job.getGameId(), false);
				JobManager.getInstance().registerPackageJob(job);
			}

			service.sendResult(4, extras);
		} else {
			LogUtils.log("DownloadService installAPK Faild code:" + installCode + ",gameName :" + job.getName());
			JobManager.getInstance().removeJob(job.getGameId(), false);
			service.handler.sendEmptyMessage(installCode);
			service.sendResult(5, extras);
		}
	}

	private HttpGet buildRequest(Job job) {
		String encodedUrl = encodeUrl(job.getUrl());
		File tmpFile = new File(job.getTmpFilePath());
		HttpGet request = new HttpGet(encodedUrl);
		if (tmpFile.exists()) {
			request.addHeader("Range", "bytes=" + tmpFile.length() + "-");
			downloadedBytes = tmpFile.length();
		} else {
			downloadedBytes = 0;
		}
		return request;
	}

	private String encodeUrl(String url) {
		String encodedUrl = "";
		try {
			URL parsedUrl = new URL(url);
			String urlHost = parsedUrl.getAuthority();
			String uriPath = parsedUrl.getPath();
			if (uriPath.startsWith("/")) {
				uriPath = uriPath.substring(1);
			}
			String uriPathEncoded = URLEncoder.encode(uriPath, "utf-8").replace("%2F", "/");
			encodedUrl = parsedUrl.getProtocol() + "://" + urlHost + "/" + uriPathEncoded;
			encodedUrl = encodedUrl.replaceAll("\\+", "%20") + (parsedUrl.getQuery() == null ? "" : "?" + parsedUrl.getQuery());
		} catch (MalformedURLException e) {
			Log.e("test", "DownloadService encodedUrl failed :" + e.getMessage());
		} catch (UnsupportedEncodingException e) {
			Log.e("test", "DownloadService encodedUrl failed :" + e.getMessage());
		}
		return encodedUrl;
	}

	@Override
	protected Void doInBackground(Intent... params) {
		Intent intent = params[0];
		// Only a "start" action does any work; the progress timer first fires after one second and
		// then every second.
		if (intent.getAction().equals("start")) {
			timer.schedule(new ProgressTimerTask(this), 1000, 1000);
			Job job = intent.getParcelableExtra("job");
			service.sendResult(1, extras);
			runDownload(job);
		}
		return null;
	}

	/**
	 * Called from onPostExecute, it removes this game's entry from DownloadService.runningTasks
	 * before asking the service to stop if idle.
	 */
	protected void onFinished(Void result) {
		DownloadService.runningTasks.remove(extras.getInt("gameId"));
		cancelTimer();
		service.stopIfIdle();
	}

	@Override
	protected void onCancelled() {
		cancelTimer();
		service.stopIfIdle();
	}

	@Override
	protected void onPostExecute(Void result) {
		onFinished(result);
	}

}
