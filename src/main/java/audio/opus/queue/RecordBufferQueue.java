/*
 * Contract between a recorder and an encoding queue: chunks, stop and cancel go in per key, and
 * results return through BufferCallback.
 */
package audio.opus.queue;

public interface RecordBufferQueue {
    public void setCallback(BufferCallback callback);
    public void onRecordCancel(String buidReqId);
    public void onRecordStop(String buidReqId);
    public void onRecordBuffer(String queueKey, byte[] buffer);
    public interface BufferCallback {
        public void onError(String queueKey,int errorCode);
        public void onEncoded(String queueKey, byte[] result, boolean nextGroup);
        public void onComplete(String queueKey);
        public void onCancel(String queueKey);
    }
}
