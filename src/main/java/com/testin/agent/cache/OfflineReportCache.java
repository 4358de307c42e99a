/*
 * Keeps agent reports on local storage and uploads them later. Reports go either into new
 * timestamped Tcache_ files or onto one rolling Lastsave file, and an upload is queued once
 * Lastsave reaches CacheConfig.maxLastSaveSize. Uploads run on a one-thread executor as tasks
 * built with this instance and a file path. sendCachedFile posts a file's contents to the report
 * URL and deletes the file once the send call returns. Most methods synchronize on the single
 * shared instance, so their file writes and sends never interleave.
 */
package com.testin.agent.cache;

import com.testin.agent.common.AgentState;
import com.testin.agent.common.Logger;
import com.testin.agent.data.BulkReport;
import com.testin.agent.report.ReportConstants;
import com.testin.agent.report.core.BaseReporter;
import com.testin.agent.report.core.ReportSender;
import com.testin.agent.report.core.ReportThreadFactory;
import com.testin.agent.util.AgentUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OfflineReportCache extends BaseReporter {
	String cacheDir;
	private static OfflineReportCache instance;

	/**
	 * Creates the instance on the first call, and that first call also builds the cache directory
	 * and starts CacheMonitor.
	 */
	public static OfflineReportCache getInstance() {
		if (instance == null)
			instance = new OfflineReportCache();
		return instance;
	}

	private String lastSaveFilePath;
	List pendingFiles;

	private OfflineReportCache() {
		this.pendingFiles = new ArrayList();
		this.initDirectories();
	}

	/**
	 * A Tcache_ file already holds a finished report and is sent as it is. Any other file is
	 * parsed into a BulkReport, and it is sent and deleted only if load succeeds, so a file that
	 * fails to parse stays on disk. A null or empty file does nothing.
	 */
	final synchronized void sendCachedFile(final String filePath) {
		final String fileData;
		if ((fileData = AgentUtils.readFile(filePath)) != null && fileData.length() > 0) {
			// 临时缓存文件直接发送，其他文件先打包成批量报告
			if (filePath.contains("Tcache_")) {
				new ReportSender().send(ReportConstants.reportUrl, fileData, true);
				new File(filePath).delete();
			} else {
				final BulkReport bulkReport = new BulkReport("subapm",
						System.currentTimeMillis());
				if (bulkReport.load(fileData)) {
					new ReportSender().send(ReportConstants.reportUrl, bulkReport.build(), true);
					new File(filePath).delete();
				}
			}
		}
	}

	/**
	 * The size is checked after the write, so the new report counts toward the limit. With a limit
	 * of 100 bytes, a 60-byte file plus a 50-byte report queues the whole file for upload. The
	 * method returns false only when the write throws.
	 */
	final synchronized boolean appendToLastSave(final String reportData) {
		boolean b = true;
		final File lastSaveFile = this.getLastSaveFile();
		try {
			final FileWriter fileWriter = new FileWriter(this.lastSaveFilePath,
					true);
			fileWriter.write(reportData);
			fileWriter.close();
		} catch (IOException ex) {
			Logger.log(ex);
			return false;
		}
		if (lastSaveFile.length() >= CacheConfig.maxLastSaveSize) {
			this.reportInBackground(lastSaveFile.getAbsolutePath());
		}
		return b;
	}

	/**
	 * mkdir creates only the last directory level, so storagePath must already exist.
	 */
	private void initDirectories() {
		this.cacheDir = ReportConstants.storagePath + "/Testin";
		this.lastSaveFilePath = this.cacheDir + "/Lastsave";
		final File dir = new File(this.cacheDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		CacheMonitor.getInstance().start();
	}

	/**
	 * The file name uses the current millisecond. Two calls in the same millisecond reach the same
	 * name, and because the writer appends, the second report lands in the first file.
	 */
	public synchronized boolean saveToTempCache(final String reportData) {
		boolean b = true;
		final String filePath = this.cacheDir + "/Tcache_"
				+ System.currentTimeMillis();
		try {
			final FileWriter fileWriter = new FileWriter(filePath, true);
			fileWriter.write(reportData);
			fileWriter.close();
			return b;
		} catch (IOException ex) {
			Logger.log(ex);
			b = false;
			return b;
		}
	}

	public ExecutorService getExecutor() {
		if (executor == null)
			executor = Executors.newFixedThreadPool(1);
		return executor;
	}

	/**
	 * Queues an upload only if background reporting is configured or reporting is allowed right
	 * now. Even then it needs Wi-Fi unless the config permits other networks, and otherwise the
	 * file stays cached. The Thread is handed over as a Runnable, so the pool's worker runs it.
	 */
	public synchronized void reportInBackground(final String filePath) {
		if (AgentState.config.isReportOnBack() || AgentState.reportAllowed) {
			if (AgentUtils.isWifiConnected() || !AgentState.config.isReportOnlyWifi()) {
				final Thread thread = new ReportThreadFactory().newThread(new CacheUploadTask(this, filePath));
				if (this.getExecutor() != null) {
					this.getExecutor().execute(thread);
				}
			}
		}
	}

	public synchronized void sendAllCaches() {
		// 在后台线程中发送所有缓存数据
		Thread th = new ReportThreadFactory().newThread(new SendAllCachesTask(this));
		if (this.getExecutor() != null) {
			this.getExecutor().execute(th);
		}
	}

	/**
	 * Creates an empty Lastsave file when none exists and returns null if that creation fails.
	 */
	public synchronized File getLastSaveFile() {
		File lastSaveFile = new File(this.lastSaveFilePath);
		if (!lastSaveFile.exists()) {
			try {
				lastSaveFile.createNewFile();
			} catch (IOException ex) {
				Logger.log(ex);
				lastSaveFile = null;
			}
		}
		return lastSaveFile;
	}
}
