/*
 * Encodes recorded audio chunks with OpusHelper, keeping one queue per key. onRecordBuffer appends
 * each chunk to its key's queue; the first chunk for a key creates the queue, makes sure a worker
 * thread exists and starts the encoder once per session. A single BufferQueueThread drains the
 * keys in arrival order, optionally denoising each chunk before encodeFrames packs it into
 * fixed-size frames. Results leave through the callback: a header buffer per key, then encoded
 * frames, then onComplete once the key is stopped and drained, or onCancel. bufferQueues is both
 * the queue map and the lock shared by recorder calls and the worker; when no keys remain the
 * worker stops itself and release resets the session.
 */
package audio.opus.queue;

import android.text.TextUtils;

import com.talvetra.momo.audio.ns.AudioNS;
import com.talvetra.momo.audio.opus.OpusHelper;

import app.media.voice.sdk.DenoiseSettings;
import util.log.DebugLog;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class OpusBufferManager implements RecordBufferQueue{
    private final String tag = OpusBufferManager.class.getName();
    /**
     * Insertion order decides which key the worker drains next; the map also serves as the lock
     * between recorder calls and the worker thread.
     */
    private Map<String, BlockingQueue<byte[]>> bufferQueues;
    private BufferQueueThread  queueThread;
    private OpusHelper opusHelper = new OpusHelper();
    /**
     * Direct buffers allocated on the first key of a session and set to null by release:
     * inputBuffer collects 1920 bytes per frame, outputBuffer receives encoded output, and
     * recordBuffer receives recordSize bytes from startRecording2 that are sent ahead of each
     * key's frames.
     */
    private ByteBuffer inputBuffer = null;
    private ByteBuffer outputBuffer = null;
    private ByteBuffer recordBuffer = null;
    private AudioNS audioNs = new AudioNS();
    /**
     * Per-session flag: set only when encoder start finds denoise setup returning 0, and turned
     * off for the rest of the session on the first processing failure.
     */
    private boolean denoiseEnabled = false;
    private byte[] denoiseBuffer;
    /**
     * A key maps to true while it may still receive chunks; onRecordStop and onRecordCancel remove
     * it, which lets the worker finish the key once its queue is empty.
     */
    private Map<String,Boolean> finishedFlags;
    private RecordBufferQueue.BufferCallback callback;
    /**
     * Holds denoise input left unprocessed from earlier chunks; its live length is
     * BufferQueueThread.pendingBytes.
     */
    private byte[] remainBuffer;
    private int recordSize;
    private boolean encoderStarted;

    public OpusBufferManager(){
        opusHelper.debugger(DebugLog.enabled ? 1 : 0);
        bufferQueues = new LinkedHashMap<>(2);
        finishedFlags = new ConcurrentHashMap<>(2);
    }

    /**
     * Copies length bytes from the buffer's current position into a new array for onEncoded, then
     * rewinds even after an exception, so recordBuffer's header can be read again for each new
     * key.
     */
    private void emitBuffer( String queueKey, ByteBuffer buffer, int length, boolean bufferSign){
        try {
            byte [] header = new byte[length];
            buffer.get( header, 0, length);
            if(callback != null){
                callback.onEncoded(queueKey, header, bufferSign);
            }
        } catch(Exception e){
            DebugLog.logException(tag,e);
        }
        buffer.rewind();
    }

    /**
     * Ends a session: called by the worker when no keys remain, so the next beginRecord
     * reallocates the buffers, restarts the encoder and decides denoising again.
     */
    private void release(){
        inputBuffer = null;
        outputBuffer = null;
        recordBuffer = null;
        opusHelper.stopRecording();
        // Guarded by the global setting rather than denoiseEnabled, so it also runs when denoise
        // setup failed.
        if(DenoiseSettings.denoiseEnabled) {
            audioNs.a();
        }
        denoiseBuffer = null;
        remainBuffer = null;
        encoderStarted = false;
        denoiseEnabled = false;
    }

    /**
     * Single consumer that drains one key at a time, keeping queueKey as the current key until
     * that key completes or is cancelled.
     */
    public class BufferQueueThread extends Thread{
        private String queueKey;
        private boolean running = true;
        /**
         * Number of bytes at the front of remainBuffer still waiting for denoising.
         */
        private int pendingBytes =0;
        public BufferQueueThread(String name){
            super(name);
        }

        private void requestStop(){
            this.running = false;
            try{
                interrupt();
            }catch (Exception e){

            }
        }
        /**
         * Drops both carries, the denoise tail and the partly filled input frame, so one key's
         * leftover bytes never reach the next key's frames.
         */
        private void resetCarry(){
            pendingBytes = 0;
            inputBuffer.clear();
        }
        /**
         * Caller holds the bufferQueues lock. Returns the oldest key; with no usable key it stops
         * the worker and releases the session, returning null.
         */
        private String pickNextKey(){
            if (bufferQueues.size() > 0) {
                String key = bufferQueues.keySet().iterator().next();
                if (!TextUtils.isEmpty(key)) {
                    return key;
                }
            }
            DebugLog.logInfo(tag, "hanlin 所有任务都完成了");
            requestStop();
            release();
            return null;
        }

        /**
         * Returns the queue the worker should block on next, or null to end the loop. A key whose
         * queue is empty and whose flag is no longer true is finished: it is removed, onComplete
         * fires and the next key is tried. A key still flagged true with an empty queue is
         * returned as it is, so take() waits for more chunks.
         */
        private BlockingQueue<byte[]> takeQueue(){
            synchronized (bufferQueues) {
                if (TextUtils.isEmpty(queueKey)) {
                    queueKey = pickNextKey();
                }
                if (TextUtils.isEmpty(queueKey)) {
                    return null;
                }
                BlockingQueue<byte[]> queue = bufferQueues.get(queueKey);
                // A cancelled key has no queue left, so move on to the next key.
                if (queue == null) {
                    resetCarry();
                    if(TextUtils.isEmpty(queueKey = pickNextKey()))
                        return  null;
                    queue = bufferQueues.get(queueKey);
                }
                if (queue != null && queue.size() == 0) {
                    if ((!finishedFlags.containsKey(queueKey) || !finishedFlags.get(queueKey))) {
                        DebugLog.logInfo(tag, "hanlin 任务编码完成 " + queueKey);
                        bufferQueues.remove(queueKey);
                        resetCarry();
                        if (callback != null) {
                            callback.onComplete(queueKey);
                        }
                        if(TextUtils.isEmpty(queueKey = pickNextKey()))
                            return  null;
                        queue = bufferQueues.get(queueKey);
                    }
                }
                return queue;
            }
        }

        @Override
        public void run() {
            DebugLog.logInfo(tag, "hanlin bufferQueueThread begin");
            try {
                // takeQueue ends the loop: with no keys left it stops the thread and releases.
                while (running) {
                    BlockingQueue<byte[]> queue =  takeQueue();
                    if(queue == null)
                        break;
                    // Blocks until a chunk or an empty marker arrives; the interrupt from
                    // requestStop ends the thread through the outer catch.
                    byte[] bytes = queue.take();
                    // Empty arrays, such as the markers from stop or cancel, carry no audio and
                    // are skipped, so the loop re-checks the queue state.
                    if(bytes.length>0) {
                        try {
                            if (denoiseEnabled) {
                                // ret is used as the number of denoiseBuffer bytes to encode, and
                                // -1 marks failure.
                                int ret = processChunk(bytes);
                                if (ret == -1) {
                                    //降噪失败的时候关闭降噪，直接编码原始数据
                                    denoiseEnabled = false;
                                    DebugLog.logInfo(tag, "hanlin 降噪Process失败了 ");
                                    // Code 10 goes to the listener registered with DebugLog.
                                    DebugLog.reportError(10);
                                    encodeFrames(queueKey, bytes, bytes.length);
                                } else {
                                    encodeFrames(queueKey, denoiseBuffer, ret);
                                }
                            } else {
                                encodeFrames(queueKey, bytes, bytes.length);
                            }
                        } catch (Exception e) {
                            DebugLog.logException(tag, e);
                        }
                    }
                }
            } catch (InterruptedException e) {
                DebugLog.logException(tag, e);
            }
            DebugLog.logInfo(tag, "hanlin bufferQueueThread is Dead");
        }

        /**
         * Feeds the denoiser each chunk plus any carried tail; the input length minus ret is kept
         * in remainBuffer for the next chunk. Example: with no carry, a 1000-byte chunk is not a
         * multiple of 320; if the call returns 960, the last 40 bytes are saved with pendingBytes
         * 40, and the next 1000-byte chunk is appended after them, so 1040 bytes are processed.
         */
        private int processChunk(byte[]chunk){
            int ret;
            // Output room is kept at the chunk length plus 320 bytes and only grows.
            if (denoiseBuffer.length < chunk.length + 320) {
                denoiseBuffer = new byte[chunk.length + 320];
            }
            if (pendingBytes > 0) {
                System.arraycopy(chunk, 0, remainBuffer, pendingBytes, chunk.length);			//拷贝数据到remainBuffer中
                int processSize = chunk.length + pendingBytes;//处理的是剩余数据和新数据数据的总长度
                ret = audioNs.c(processSize, remainBuffer, denoiseBuffer);
                if (ret == -1) {
                    pendingBytes = 0;
                    return ret;
                }
                pendingBytes = processSize - ret;
                if (pendingBytes > 0) {
                    // Moves the new tail to the front so the next chunk is appended right after
                    // it.
                    System.arraycopy(remainBuffer, ret, remainBuffer, 0, pendingBytes);
                }
            }
            else{
                if (chunk.length % 320 != 0) {
                    ret = audioNs.c(chunk.length, chunk, denoiseBuffer);
                    pendingBytes = chunk.length - ret;
                    // Allocated once per session, at 320 bytes plus the length of the first chunk
                    // that leaves a tail.
                    if(remainBuffer == null){
                        remainBuffer = new byte[320 + chunk.length];
                    }
                    System.arraycopy(chunk, ret, remainBuffer, 0, pendingBytes);
                }
                else{
                    // Lengths that are multiples of 320 are processed without starting a carry.
                    ret = audioNs.c(chunk.length, chunk, denoiseBuffer);
                }
            }
            return ret;
        }

    }



    /**
     * Starts a new key under the bufferQueues lock: seeds its queue with the first chunk, marks it
     * as still recording, makes sure a live worker exists, starts the encoder once per session and
     * sends the header ahead of the key's frames.
     */
    private void beginRecord(String queueKey, byte[] buffer ) throws Exception{
        // Null after release, so each new session gets fresh 1920-byte input and output buffers
        // and a 1000-byte record buffer.
        if(inputBuffer ==null){
            inputBuffer = ByteBuffer.allocateDirect(1920);
            outputBuffer = ByteBuffer.allocateDirect(1920).order(ByteOrder.nativeOrder());
            recordBuffer = ByteBuffer.allocateDirect(1000).order(ByteOrder.nativeOrder());
        }
        LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();  //发送录制buffer的队列
        queue.put(buffer);
        bufferQueues.put(queueKey, queue);
        finishedFlags.put(queueKey, true);
        DebugLog.logInfo(tag, "hanlin onRecordBuffer begin "  + queueKey);
        //需要使用一个线程进行读取
        if (queueThread == null || queueThread.isAlive() == false || !queueThread.running) {
            if (queueThread != null) {
                queueThread.requestStop();
            }
            queueThread = new BufferQueueThread("OpusBufferQueue");
            queueThread.start();
        }

        if (!encoderStarted) {
            // The recordSize bytes placed in recordBuffer become the header sent by emitBuffer
            // below.
            recordSize = opusHelper.startRecording2(16000, 1, recordBuffer);
            if (DenoiseSettings.denoiseEnabled) {
                //开启降噪
                if (audioNs.b(16000, 16, DenoiseSettings.denoiseMode, DenoiseSettings.denoiseLevel) == 0) {
                    denoiseEnabled = true;
                } else {
                    DebugLog.logInfo(tag, "hanlin 降噪Init失败了 ");
                    DebugLog.reportError(9);
                    denoiseEnabled = false;
                }
            }
            encoderStarted = true;
        }


        // Allocated once per session, sized from the first chunk; the worker grows it for longer chunks.
        if (denoiseBuffer == null) {
            denoiseBuffer = new byte[buffer.length + 320];
        }
        DebugLog.logInfo(tag, "hanlin 初始化denoiserBuffer:" + denoiseBuffer.length);
        // Sent for every new key, not only the first in a session, with bufferSign true.
        emitBuffer(  queueKey, recordBuffer, recordSize, true);

    }

    //接收录制回调
    @Override
	public void onRecordBuffer(String queueKey, byte[] buffer) {
        try {
            // Holding the lock makes the check and put atomic against the worker removing a
            // finished key, so a chunk cannot land in a queue that was just dropped; exceptions
            // are logged, not thrown to the recorder.
            synchronized (bufferQueues) {

                if (bufferQueues.containsKey(queueKey)) {
                    bufferQueues.get(queueKey).put(buffer);
                } else {
                    beginRecord(queueKey, buffer);
                }
            }
        } catch(Exception e) {
            DebugLog.logException(tag,e);
        }
    }
    /**
     * Packs bytes into 1920-byte frames in inputBuffer and encodes each full frame, carrying a
     * partial frame across calls. Example: with 1000 bytes held (920 free) and read = 2000, 920
     * bytes complete a frame that is encoded and emitted, the buffer is rewound and the other 1080
     * bytes start the next frame. A read smaller than the free space is only appended.
     */
    private void encodeFrames(String queueKey, byte[] byteBufferNative, int read){
        if (read >= inputBuffer.remaining()) {
            int processCount = 0;
            int tmpBufferPosition = 0;
            while (true) {
                int diffSize = inputBuffer.remaining();
                inputBuffer.put(byteBufferNative, tmpBufferPosition, diffSize);
                tmpBufferPosition += diffSize;
                int count = inputBuffer.limit();
                int result = opusHelper.writeFrame(inputBuffer, count, outputBuffer);
                processCount += diffSize;
                // A result of zero or less stops encoding this chunk; only -1 is reported, as
                // error -8.
                if (result <= 0) {
                    if (result == -1 && callback !=null) {
                        callback.onError(queueKey, -8);
                    }
                    break;
                }
                emitBuffer(  queueKey, outputBuffer, result, false);
                // Rewind resets only the position; the limit stays at the full 1920 bytes for the
                // next frame.
                inputBuffer.rewind();
                int remianSize = read - processCount;
                if (remianSize == 0) {
                    break;
                } else if (remianSize < inputBuffer.remaining()) {
                    inputBuffer.put(byteBufferNative, tmpBufferPosition, remianSize);
                    break;
                }
            }
        } else {
            inputBuffer.put(byteBufferNative, 0, read);
        }
    }

    @Override
    public void setCallback(RecordBufferQueue.BufferCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRecordCancel(String queueKey) {
        DebugLog.logInfo(tag,"hanlin BufferQueueManager onRecordCancel");
        // Clearing drops the key's pending chunks, and the empty marker wakes the worker if it is
        // blocked in take on this queue; with the key removed, takeQueue finds no queue, resets
        // the carries and moves on.
        synchronized (bufferQueues) {
			finishedFlags.remove(queueKey);
			if (bufferQueues.containsKey(queueKey)) {
                bufferQueues.get(queueKey).clear();
                bufferQueues.get(queueKey).offer(new byte[0]);
                bufferQueues.remove(queueKey);

            }
            // When the cancelled key was the last one, the marker wakes the thread, which finds no
            // keys, stops and releases.
            if (bufferQueues.size() == 0 && queueThread != null) {
                DebugLog.logInfo(tag, "hanlin BufferQueueManager close is lastone");
            }
        }
		// Cancel fires onCancel instead of onComplete, and does so outside the lock.
		if (callback != null) {
            callback.onCancel(queueKey);
        }
    }

    @Override
    public void onRecordStop(String queueKey) {
        DebugLog.logInfo(tag,"hanlin BufferQueueManager onRecordStop " + queueKey);
        synchronized (bufferQueues) {
			finishedFlags.remove(queueKey);
			// A marker is needed only when the queue is empty, since then the worker may be
			// blocked in take; a non-empty queue is drained and, with the flag gone, completed by
			// takeQueue without one.
			if (bufferQueues.containsKey(queueKey) && bufferQueues.get(queueKey).size() == 0) {
                DebugLog.logInfo(tag,"hanlin BufferQueueManager onRecordStop "+ bufferQueues.get(queueKey).size());
                try {
                    bufferQueues.get(queueKey).put(new byte[0]);
                } catch (InterruptedException e) {
                }

            }
        }
    }
}
