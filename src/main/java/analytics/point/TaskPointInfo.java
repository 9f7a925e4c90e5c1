/*
 * Adds a task type and status, both defaulting to empty strings, to PointInfo. toString prints
 * these two first, then a newline, then the base fields.
 */
package analytics.point;

/**
 * fileName：TaskPointInfo
 * description：任务事件
 */
public class TaskPointInfo extends PointInfo {
	private String type = "";
	private String status = "";



	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}



	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "TaskPointInfo{" +
			"type='" + type + '\'' +
			", status='" + status + '\'' +
			'}' + "\n" + super.toString();
	}
}
