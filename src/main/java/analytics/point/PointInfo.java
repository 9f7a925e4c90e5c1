/*
 * Holds the fields of one tracking event: page, action, requireId and logId, each starting as an
 * empty string, plus a string-to-string map of extra parameters. Setters store whatever they are
 * given, null included.
 */
package analytics.point;

import java.util.HashMap;
import java.util.Map;

/**
 * fileName：PointInfo
 * description：打点信息
 */
public class PointInfo {
	private String page;// 打点-页面
	private String action;// 打点-点击事件-按钮名称或整个页面
	private String requireId;// 请求id
	private String logId;// 打点-原生固定日志id
	/**
	 * getParams returns this same map object, so callers can add entries in place. setParams
	 * replaces the reference.
	 */
	private Map<String, String> params = new HashMap<>();// 参数

	/**
	 * The empty strings mean an unset field prints as '' in toString instead of null.
	 */
	public PointInfo() {
		this.page = "";// 页面
		this.action = "";// 动作
		this.requireId = "";// 请求id
		this.logId = "";// 日志id
	}


	public String getAction() {
		return action;
	}

	public String getLogId() {
		return logId;
	}

	public String getPage() {
		return page;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getRequireId() {
		return requireId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public void setRequireId(String requireId) {
		this.requireId = requireId;
	}

	@Override
	public String toString() {
		return "PointInfo{" +
			"page='" + page + '\'' +
			", action='" + action + '\'' +
			", requireId='" + requireId + '\'' +
			", logId='" + logId + '\'' +
			", params=" + params +
			'}';
	}
}
