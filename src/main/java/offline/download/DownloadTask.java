package offline.download;

/**
 * A new task starts as waiting: status defaults to 0, STATUS_WAITING, and downloadedBytes to 0.
 */
public class DownloadTask {
	//下载状态
	/** 下载等待 */
	public final static int STATUS_WAITING = 0;
	/** 下载中 */
	public final static int STATUS_DOWNLOADING = 1;

	//<editor-fold desc="important field">
	/** 总下载字节数 */
	public long totalBytes;
	/** 已下载字节数 */
	public long downloadedBytes = 0;
	/* 要下载的文件名 */
	public String fileName;
	/* 文件的md5 */
	public String md5;
	/** 状态：DownloadTask::STATUS_xxx，默认为0，即 DownloadTask::STATUS_WAITING */
	public int status;
	/** 错误类型，默认为0 */
	public int errorCode;
	/** 错误重试次数 */
	public int retryCount;
	//</editor-fold>
}
