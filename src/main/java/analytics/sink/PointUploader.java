package analytics.sink;

import android.content.ContentValues;

import java.util.List;

import org.json.JSONObject;

/**
 * fileName：PointUploader
 */
public interface PointUploader {
	/**
	 * 处理一个打点事件
	 *
	 * @param eventLogId 事件的日志id
	 * @param data       原始的打点信息
	 * @return 返回true表示处理成功
	 */
	boolean handleEvent(String eventLogId, JSONObject data);

	/*
	 *  插入一行数据
	 * */
	void insertRecord(ContentValues values);

	/*
	 *  更新一行数据
	 * */
	void updateRecord(ContentValues values);

	/*
	 * 上报一组数据
	 * */
	void onUploadList(List<String> arrays);

}
