/*
 * Decides which server address a messaging connection should retry after repeated connection
 * failures, by probing candidate host:port pairs in stages. onConnectFailed leads through
 * handleConnectFailure to runFullCheck, and a round first probes the delivered (or cached)
 * addresses, then the main host on each port, then every backup host on every port. Each stage
 * moves on once all its started probes have failed or none could start. The first accepted success
 * ends the round and reports that address to the listener; rounds that keep failing end in a
 * forced config fetch. The checking flag, pendingCount, failCount and the result maps are shared
 * by asynchronous probe callbacks, while checkAllHosts separately probes everything at once and
 * blocks until all have answered.
 */
package app.im.check;

import android.content.ContentValues;
import android.os.Looper;
import android.text.TextUtils;

import app.device5.NetworkUtil;
import app.referee.ConfigManager;
import app.referee.FailureCallback;
import app.referee.HostMatcher;
import app.im.address.AddressCallback;
import app.im.address.CachedAddress;
import app.im.core.CheckResult;
import app.im.core.ConnectionBase;
import app.im.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;

public class Referee extends ConnectionBase {

    /**
     * Name of the preference store holding the single cached address, and its two keys;
     * cacheAddress, readCachedAddress and clearCachedAddress all open the same store with these.
     */
    private static final String CACHED_ADDRESS_PREFS = "cached_address";
    private static final String KEY_CACHED_HOST = "cached_address_host";
    private static final String KEY_CACHED_PORT = "cached_address_port";

    /**
     * Status values written into hostResults and portResults; they appear as they are in the text
     * built by getHostResults and getPortResults.
     */
    private static final String STATUS_SUCCESS = "SUCCESS";
    private static final String STATUS_FAILED = "FAILED";

    // 下发的 Ap 地址列表
    private final LinkedBlockingDeque<HostMatcher> pendingHosts = new LinkedBlockingDeque<>();
    // IMJ 端口列表
    private int[] backupPorts;

    /**
     * Set only by onConnectSuccess. notifyListener prefers this pair over the current address; a
     * null host or a usablePort of -1 (nothing has connected yet) makes it fall back to
     * currentHost or currentPort.
     */
    private String lastUsableHost; // 最后一次可用的 Ip 或者域名
    private int usablePort = -1;
    /**
     * Receives the address chosen by onCheckSucceeded or notifyListener; while it is null,
     * outcomes are only logged.
     */
    private ConnectResultListener listener;


    /**
     * Guards pendingCount, which counts probes started and not yet reported across all stages of a
     * round; reaching zero clears checking.
     */
    private ReentrantLock counterLock = new ReentrantLock();
    // 正在进行的检测任务数，归零时结束异常检测
    private int pendingCount = 0;

    /**
     * Last status per host from the staged rounds (hostResults) and from checkAllHosts
     * (portResults); both are keyed by host alone, so a host probed on several ports keeps only
     * its most recent outcome.
     */
    private ConcurrentHashMap<String, String> hostResults = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> portResults = new ConcurrentHashMap<>();
    /**
     * False only while checkAllHosts is waiting; it starts true so getPortResults returns the
     * empty map's text before any run.
     */
    private AtomicBoolean allChecked = new AtomicBoolean(true);

    /**
     * Hands service and port to ConnectionBase; no addresses or ports are set here, so backupPorts
     * stays null until setBackupPorts runs.
     */
    public Referee(String service, int port) {
        super(service, port);
    }


    /**
     * Starts one round: resets base state, marks checking, stores the start time used for the
     * elapsed-time log in onCheckSucceeded, and raises failCount, which handleCheckFailure
     * compares with the retry maximum. The first stage depends on what is known: delivered or
     * cached addresses come first; otherwise the main host, unless isMainHostUsed reports it, in
     * which case the round goes straight to the backup list.
     */
    private void runFullCheck() {
        resetState();

        checking.set(true);
        startTime = System.currentTimeMillis();
        this.failCount++;

        logInfo("dev referee-------进入异常检测流程 " + this.failCount);
        //  如果 Ip 列表为空
        if (this.pendingHosts.isEmpty()) {
            logInfo("dev referee------[异常处理] ap地址为空，加载缓存的地址");
            // Only reached with an empty deque; a cleared cache (empty host or port 0) adds
            // nothing, so the round falls through to the main-host branch.
            restoreCachedAddress();
        }

        logInfo("dev referee------[异常处理] 开始，下发域名是否为空 " + this.pendingHosts.size());
        //  如果下发的域名不为空, 先检测下发的域名
        if (this.pendingHosts.size() > 0 ) {
            // 检测直接下发的地址
            logInfo("dev referee------先检测下发域名");
            this.checkPendingHosts();
        } else { // 如果下发的域名为空， 使用主域名
            if (!isMainHostUsed()) {
                logInfo("dev referee------没有使用主域名，先从主域名开始检测");
                this.checkMainHost();
            } else {
                // 如果主域名已经使用，直接检测备用的 Ip 地址列表
                logInfo("dev referee------已经使用主域名，直接从备用列表开始检测");
                this.checkBackupHosts();
            }
        }
    }

    private void putHostResult(String host, String status) {
        this.hostResults.put(host, status);
    }

    private void putPortResult(String host, String status) {
        this.portResults.put(host, status);
    }

    /**
     * Forces a config fetch and reports the outcome through notifyListener: success passes on the
     * last usable or current address, failure the configured default. A false return from
     * fetchConfig is treated as failure right away.
     */
    private void requestConfigAndRecheck() {
        boolean result = ConfigManager.getInstance().fetchConfig(true, new FailureCallback() {

            @Override
            public void onSuccess() {
                Referee.this.notifyListener(true);
            }

            @Override
            public void onFailure() {
                Referee.this.notifyListener(false);
            }

        });

        if (!result) {
            this.notifyListener(false);
        }
    }

    // 从解析接口返回的地址映射列表检测
    private void checkPendingHosts() {
        Referee.this.logInfo("dev referee--------进入Ap检测流程");

        // One-element arrays let the anonymous listener update the counts: checkedCount is the
        // number of probes started, failedCount the failures seen. Both are guarded by
        // synchronizing on finished, which also makes the hand-off to the main host happen once.
        final int[] failedCount = {0};
        final int[] checkedCount = {0};
        final AtomicBoolean finished = new AtomicBoolean(false);


        // Shared by every probe in this stage. Each callback ends with decrementPendingChecks, so
        // pendingCount keeps matching the probes still outstanding.
        final CheckResult.CheckResultListener checkResultListener = new CheckResult.CheckResultListener() {
            @Override
            public void onCheckSuccess(CheckResult checkResult) {
                if (checkResult != null) {
                    Referee.this.putHostResult(checkResult.getHost(), STATUS_SUCCESS);
                }
                // Called even for a null result, which onCheckSucceeded discards; the decrement
                // follows, so the slot is released either way.
                Referee.this.onCheckSucceeded(checkResult);
                Referee.this.decrementPendingChecks();
            }

            @Override
            public void onCheckFailure(CheckResult checkResult, String errMsg) {
                if (checkResult != null) {
                    Referee.this.putHostResult(checkResult.getHost(), STATUS_FAILED);
                }
                // A null result only releases its pending slot; it is not counted in failedCount.
                if (checkResult == null) {
                    Referee.this.decrementPendingChecks();
                    return;
                }

                Referee.this.logInfo("dev referee--------AP 地址检测结束 " + Referee.this.mainHost + "[" + checkResult.getHost() + "]");
                // Failures that arrive after the round ended (a success or the counter reaching
                // zero cleared checking) only release their slot.
                if (!Referee.this.checking.get()) {
                    Referee.this.logWarn("dev referee--------检测失败，但是异常处理流程已经结束，放弃 " + checkResult.getHost() + ":" + checkResult.getPort());
                    Referee.this.decrementPendingChecks();
                    return;
                }

                synchronized (finished) {
                    failedCount[0]++;
                    Referee.this.logInfo("dev referee--------检测失败，来自AP地址，检测次数是 " + failedCount[0] + "/" + Referee.this.pendingHosts.size());

                    // The last failure of the stage (e.g. three started, the third makes 3 >= 3)
                    // clears the cached address and starts the main-host stage, and finished
                    // blocks a second trigger. Any probes checkMainHost starts are counted before
                    // this callback's own decrement, so pendingCount does not touch zero between
                    // stages and clear checking.
                    if (failedCount[0] >= checkedCount[0] && !finished.get()) {
                        finished.set(true);
                        Referee.this.clearCachedAddress();
                        Referee.this.checkMainHost();
                    }
                }
                Referee.this.decrementPendingChecks();
            }
        };

        // 下发的地址只有一个且已经连续失败6次时，跳过它改为检测主域名
        if (this.pendingHosts.size() == 1) {
            // With a single delivered address that isHostUsable rejects (or a null head), the
            // stage is skipped outright. The cache is cleared so a later restoreCachedAddress
            // finds nothing, and checking moves to the main host.
            HostMatcher checkMatcher = this.pendingHosts.peek();
            if (checkMatcher == null || !isHostUsable(checkMatcher.host, checkMatcher.port)) {
                this.logInfo("dev referee-------下发域名只有一个时，跳过此域名的检测，因为已经连续失败6次 " + (checkMatcher == null ? "null" : checkMatcher.host + ":" + checkMatcher.port));
                this.clearCachedAddress();
                this.checkMainHost();
                return;
            }
        }

        // Holding finished while starting probes makes failure callbacks on other threads wait
        // until checkedCount is final, so an early failure cannot see 1 >= 1 while more probes are
        // still to be started.
        synchronized (finished) {
            for (HostMatcher pendingHost : this.pendingHosts) {
                // 如果域名在最大失败次数之内，进入检测
                if (isHostUsable(pendingHost.host, pendingHost.port)) {
                    checkedCount[0]++;
                    ConnectChecker connectChecker = new ConnectChecker(this.mainHost, pendingHost.host, pendingHost.port);
                    connectChecker.setResultListener(checkResultListener);
                    this.logInfo("dev referee--------开始检测下发域名 " + pendingHost.host + ":" + pendingHost.port);
                    // The task id ties each probe to the current round; onCheckSucceeded drops
                    // successes whose id differs.
                    connectChecker.setTaskId(this.taskId());
                    // Counted before start, so a quick callback cannot bring pendingCount to zero
                    // before this probe is included.
                    Referee.this.incrementPendingChecks();
                    connectChecker.start();
                } else {
                    logInfo("dev referee-------下发域名：跳过此域名的检测，因为已经连续失败6次 " + pendingHost.host + ":" + pendingHost.port);
                }
            }
        }

        // When every delivered host was skipped, checking moves on to the main host.
        if (checkedCount[0] == 0) {
            this.clearCachedAddress();
            this.checkMainHost();
        }
    }

    /**
     * Last stage of a round: probes every backup host on every backup port and, when all started
     * probes fail or none can start, ends the round through handleCheckFailure. Reads of
     * backupHosts and backupPorts that decide the work happen under backupLock.
     */
    private void checkBackupHosts() {
        boolean parameterError;

        synchronized (this.backupLock) {
            parameterError = this.backupPorts == null || this.backupPorts.length == 0 || this.backupHosts.size() == 0;
        }

        // 备用域名有异常
        if (parameterError) {
            String message;
            if (this.backupPorts == null) {
                message = "imjPorts=null";
            } else {
                message = this.backupPorts + "     BACKUPLIST=" + (this.backupHosts == null ? "null" : this.backupHosts.size());
            }
            this.logInfo("dev referee-------备用域名为空，直接退出异常检测流程 " + message);
            this.handleCheckFailure();
            return;
        }

        final int[] failedCount = {0};
        final int[] checkedCount = {0};
        final AtomicBoolean finished = new AtomicBoolean(false);

        final CheckResult.CheckResultListener checkResultListener = new CheckResult.CheckResultListener() {
            @Override
            public void onCheckSuccess(CheckResult checkResult) {
                if (checkResult != null) {
                    Referee.this.putHostResult(checkResult.getHost(), STATUS_SUCCESS);
                }
                Referee.this.onCheckSucceeded(checkResult);
                Referee.this.decrementPendingChecks();
            }

            @Override
            public void onCheckFailure(CheckResult checkResult, String errMsg) {
                if (checkResult != null) {
                    Referee.this.putHostResult(checkResult.getHost(), STATUS_FAILED);
                }
                if (checkResult == null) {
                    Referee.this.decrementPendingChecks();
                    return;
                }
                Referee.this.logInfo("dev referee--------一次Ip检测结束 " + checkResult.getHost() + ":" + checkResult.getPort());
                // Unlike the other stages, this listener also drops failures carrying an older
                // task id, so stale probes cannot complete the current backup stage.
                if (!Referee.this.checking.get() || !TextUtils.equals(checkResult.getTaskId(), Referee.this.taskId())) {
                    Referee.this.logWarn("dev referee--------检测失败，但是异常处理流程已经结束，放弃 " + checkResult.getHost() + ":" + checkResult.getPort());
                    Referee.this.decrementPendingChecks();
                    return;
                }

                synchronized (finished) {
                    failedCount[0]++;
                    Referee.this.logInfo("dev referee--------检测失败，来自BackupList地址，检测次数是 " + failedCount[0]);
                    // Every started probe has failed: with 2 hosts and 3 ports all usable, the
                    // sixth failure triggers handleCheckFailure, which either starts another round
                    // or fetches config.
                    if (failedCount[0] >= checkedCount[0]) {
                        if (!finished.get()) {
                            finished.set(true);
                            Referee.this.logInfo("dev referee-----备用地址检测完毕");
                            Referee.this.handleCheckFailure();
                        }
                    }
                }
                Referee.this.decrementPendingChecks();
            }
        };

        // 备用域名如果 只有一个， 并且超过 6 次失败次数
        boolean abandon;
        synchronized (this.backupLock) {
            // abandon holds only when there is exactly one host:port pair (1 host times 1 port)
            // and isHostUsable rejects it.
            abandon = ((this.backupHosts.size() * this.backupPorts.length) == 1) && !isHostUsable(this.backupHosts.get(0), this.backupPorts[0]);
        }

        // 备用域名如果 BackupList 只有一个，Ports只有一个，并且超过 6 次失败次数
        // 则认为 backupHost 没有可用的 ip:port
        if (abandon) {
            this.logInfo("dev referee-------备用域名，只有一个：跳过此域名的检测，因为已经连续失败6次 " + this.backupHosts.get(0) + ":" + this.backupPorts[0]);
            handleCheckFailure();
            return;
        }

        // Both locks are held while starting probes: finished keeps failure callbacks from
        // completing the stage before checkedCount is final, and backupLock keeps the host list
        // fixed during iteration. Ports form the outer loop, so each port is tried on all hosts
        // before the next port.
        synchronized (finished) {
            synchronized (this.backupLock) {
                // 只有backupList列中所有的地址都失败才会结束（可能时间较长）
                for (int i = 0; i < this.backupPorts.length; i++) {
                    for(String backupHost : this.backupHosts) {
                        final int backupPort = this.backupPorts[i];
                        if (isHostUsable(backupHost, backupPort)) {
                            ++checkedCount[0];
                            ConnectChecker connectChecker = new ConnectChecker(this.mainHost, backupHost, backupPort);
                            connectChecker.setResultListener(checkResultListener);
                            this.logWarn("dev referee-------开始检测备用域名 " + backupHost + ":" + backupPort);
                            connectChecker.setTaskId(this.taskId());
                            this.incrementPendingChecks();
                            connectChecker.start();
                        } else {
                            this.logInfo("dev referee-------备用域名：跳过此域名的检测，因为已经连续失败6次 " + backupHost + ":" + backupPort);
                        }
                    }
                }
            }
        }

        // No pair passed isHostUsable, so the round ends at once.
        if (checkedCount[0] == 0) {
            this.handleCheckFailure();
        }
    }

    /**
     * Probes the main host on each backup port, or on the config default port when backupPorts is
     * unset, and moves to the backup stage when all of them fail. The gate tests the current host
     * and port against the failure limit; when that pair is rejected, this stage is skipped
     * entirely.
     */
    private void checkMainHost() {
        if (!isHostUsable(this.currentHost, this.currentPort)) {
            this.logInfo("dev referee-------主域名：跳过此域名的检测，因为已经连续失败6次 " + this.currentHost + ":" + this.currentPort);
            this.checkBackupHosts();
            return;
        }

        this.logWarn("dev referee---------开始进入主域名检测流程");
        final int[] checkedCount = {0};// 主域名检测的 ip:端口 数量
        // Counts failed main-host probes; when it reaches checkedCount the backup stage starts,
        // once.
        final int[] finishedCount = {0};

        final AtomicBoolean finished = new AtomicBoolean(false);

        CheckResult.CheckResultListener checkResultListener = new CheckResult.CheckResultListener() {
            @Override
            public void onCheckSuccess(CheckResult checkResult) {
                if (checkResult != null) {
                    Referee.this.putHostResult(checkResult.getHost(), STATUS_SUCCESS);
                }
                Referee.this.onCheckSucceeded(checkResult);
                Referee.this.decrementPendingChecks();
            }

            @Override
            public void onCheckFailure(CheckResult checkResult, String errMsg) {
                if (checkResult != null) {
                    Referee.this.putHostResult(checkResult.getHost(), STATUS_FAILED);
                }
                if (checkResult == null) {
                    Referee.this.decrementPendingChecks();
                    return;
                }

                Referee.this.logInfo("dev referee--------mainHost 检测结束 " + Referee.this.mainHost + "[" + checkResult.getHost() + "]");
                if (!Referee.this.checking.get()) {
                    Referee.this.logWarn("dev referee--------检测失败，但是异常处理流程已经结束，放弃 " + checkResult.getHost() + ":" + checkResult.getPort());
                    Referee.this.decrementPendingChecks();
                    return;
                }

                synchronized (finished) {
                    finishedCount[0]++;
                    Referee.this.logInfo("dev referee--------检测失败，来自主域名，检测次数是 " + finishedCount[0] + "/" + checkedCount[0]);
                    // e.g. three ports: the third failure (3 >= 3) starts checkBackupHosts, whose
                    // probes are counted before this callback's decrement.
                    if (finishedCount[0] >= checkedCount[0]) {
                        Referee.this.logWarn("dev referee-----主域名检测结束 " + finished.get());
                        if (!finished.get()) {
                            finished.set(true);
                            // 进入备用域名检测
                            Referee.this.checkBackupHosts();
                        }
                    }
                }
                Referee.this.decrementPendingChecks();
            }
        };

        // backupPorts is null until setBackupPorts runs, and that setter never stores an empty
        // array, so this branch covers the unset case.
        if (this.backupPorts == null || this.backupPorts.length == 0) {
            int defaultPort = ConfigManager.getInstance().getDefaultPort();
            // Set before start, so the single probe's failure compares 1 >= 1.
            checkedCount[0] = 1;

            this.logInfo("dev referee------端口为空，检测默认的主域名及端口 " + this.mainHost + ":" + defaultPort);
            ConnectChecker connectChecker = new ConnectChecker(this.mainHost, this.mainHost, defaultPort);
            connectChecker.setResultListener(checkResultListener);
            this.logInfo("dev referee--------开始检测主域名 " + this.mainHost + ":" + defaultPort);
            connectChecker.setTaskId(this.taskId());
            this.incrementPendingChecks();
            connectChecker.start();
        } else {
            synchronized (finished) {
                for (int i = 0; i < this.backupPorts.length; i++) {
                    checkedCount[0]++;
                    // 建立检测任务
                    ConnectChecker connectChecker = new ConnectChecker(this.mainHost, this.mainHost, this.backupPorts[i]);
                    connectChecker.setResultListener(checkResultListener);
                    this.logInfo("dev referee--------开始检测主域名 " + this.mainHost + ":" + this.backupPorts[i]);
                    connectChecker.setTaskId(this.taskId());
                    incrementPendingChecks();
                    connectChecker.start();
                }
            }
        }

        this.logInfo("dev referee--------主域名检测数量有 " + checkedCount[0]);
    }

    /**
     * Releases one probe slot. When none remain, checking is cleared under its own monitor, the
     * same one onCheckSucceeded holds, so the two updates do not interleave; later failure
     * callbacks then see checking false and are ignored.
     */
    private void decrementPendingChecks() {
        this.counterLock.lock();
        --this.pendingCount;

        if (this.pendingCount == 0) {
            synchronized (this.checking) {
                this.checking.set(false);
            }
        }
        this.counterLock.unlock();
    }

    private void incrementPendingChecks() {
        this.counterLock.lock();
        ++this.pendingCount;
        this.counterLock.unlock();
    }

    /**
     * Replaces the delivered addresses with the cached one, if any. The deque is emptied first,
     * and an entry is added only when the stored host is non-empty and the port is not 0, the
     * values clearCachedAddress writes.
     */
    private void restoreCachedAddress() {
        this.pendingHosts.clear();

        final CachedAddress cachedAddress = readCachedAddress();
        if ( cachedAddress == null ) {
            return;
        }

        final String cachedHost = cachedAddress.host;
        final int cachedPort = cachedAddress.port;

        if (!TextUtils.isEmpty(cachedHost) && cachedPort != 0) {
            try {
                this.pendingHosts.add(new HostMatcher(cachedHost, cachedPort));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Ends a failed round. failCount, raised once per round by runFullCheck, is compared with the
     * retry maximum. Below it a new round starts immediately; at or above it the count is zeroed,
     * pending work is cancelled and config is fetched again. E.g. with a maximum of 2, the round
     * that raised failCount to 2 ends in the fetch.
     */
    private void handleCheckFailure() {
        this.logInfo("dev referee------异常检测流程结束");

        if (this.failCount >= ConfigManager.getInstance().getMaxRetry()) {
            this.logInfo("dev referee------[异常处理] 流程失败2次，开始更新Referee流程");
            this.failCount = 0;
            this.cancelAll();

            this.requestConfigAndRecheck();
        } else {
            // 重新进入异常检测流程
            this.logInfo("dev referee------[异常处理] 流程失败1次，重新进入[异常处理]");
            this.runFullCheck();
        }
    }

    /**
     * Ends the round without a probe winner and zeroes failCount. On success the listener gets the
     * last address that actually connected, else the current one: lastUsableHost null and
     * usablePort -1 give currentHost:currentPort. On failure it gets the configured default host
     * and port.
     */
    private void notifyListener(boolean success) {
        this.checking.set(false);
        this.failCount = 0;

        if (this.listener != null) {
            if (success) {
                final String notifyHost = (TextUtils.isEmpty(this.lastUsableHost) ? this.currentHost : this.lastUsableHost);
                final int notifyPort = this.usablePort > 0 ? this.usablePort : this.currentPort;

                this.logInfo("dev referee--------referee更新完毕后，告诉Connecotr发起重新登录 " + notifyHost + ":" + notifyPort + "    上次可用地址是 " + this.lastUsableHost + ":" + this.usablePort + "    当前使用的地址是 " + this.currentHost + ":" + this.currentPort);

                this.listener.onConnectResult(notifyHost, notifyPort);
            } else {
                this.listener.onConnectResult(ConfigManager.getInstance().getDefaultHost(),
                        ConfigManager.getInstance().getDefaultPort());
            }
        }
    }

    /**
     * Runs on every reported connection failure. stopChecks and clearState come first in every
     * case; a round then starts only when all three gates pass: the failure count has reached its
     * maximum, no round is already running, and the network is available.
     */
    private void handleConnectFailure() {
        this.stopChecks();
        this.clearState();

        this.logInfo("dev referee----IMJ连接失败 " + this.mainHost + "[" + this.currentHost + ":" + this.currentPort + "]");
        this.logInfo("dev referee------失败次数和最大次数 " + this.getFailureCount() + "/" + this.getMaxFailures());

        if (this.getFailureCount() < this.getMaxFailures()) {
            return;
        }

        if (this.checking.get()) {
            this.logWarn("dev referee--------已经进入异常检测，返回");
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            this.logWarn("dev referee-----网络不可用，不进行异常检测");
            return;
        }

        runFullCheck();
    }

    /**
     * Caches the head of the deque and passes it to the callback without removing it. Returns true
     * only when there is a head and a callback; with a null callback the address is still cached
     * but false is returned.
     */
    private boolean dispatchFirstPending(AddressCallback callback) {
        if (this.pendingHosts.size() > 0) {
            HostMatcher matcher = this.pendingHosts.peek();
            if (matcher != null) {
                this.cacheAddress(matcher.host, matcher.port);
            }

            if (matcher != null && callback != null) {
                callback.onAddress(matcher.host, matcher.port);
                return true;
            }
        }

        return false;
    }

    // 检测所有地址并阻塞等待全部结果
    public void checkAllHosts() {
        this.allChecked.set(false);
        // Starts at one so the count cannot reach zero while checkers are still being started.
        final int[] finishedCount = {1};
        // Monitor for finishedCount, taken both by the starting code and by every callback.
        final Object flag = new Object();

        CheckResult.CheckResultListener checkResultListener = new CheckResult.CheckResultListener() {
            @Override
            public void onCheckSuccess(CheckResult checkResult) {
                synchronized (flag) {
                    if (checkResult != null) {
                        Referee.this.putPortResult(checkResult.getHost(), STATUS_SUCCESS);
                    }
                    --finishedCount[0];
                    if (finishedCount[0] == 0) {
                        Referee.this.allChecked.set(true);
                    }
                }
            }

            @Override
            public void onCheckFailure(CheckResult checkResult, String errMsg) {
                synchronized (flag) {
                    if (checkResult != null) {
                        Referee.this.putPortResult(checkResult.getHost(), STATUS_FAILED);
                    }
                    --finishedCount[0];
                    if (finishedCount[0] == 0) {
                        Referee.this.allChecked.set(true);
                    }
                }
            }
        };


        for (HostMatcher pendingHost : this.pendingHosts) {
            ConnectChecker connectChecker = new ConnectChecker(this.mainHost, pendingHost.host, pendingHost.port);
            connectChecker.setResultListener(checkResultListener);
            connectChecker.setTaskId(this.taskId());
            synchronized (flag) {
                ++finishedCount[0];
            }
            connectChecker.start();
        }

        if (this.backupPorts == null || this.backupPorts.length == 0) {
            int defaultPort = ConfigManager.getInstance().getDefaultPort();
            ConnectChecker connectChecker = new ConnectChecker(this.mainHost, this.mainHost, defaultPort);
            connectChecker.setResultListener(checkResultListener);
            connectChecker.setTaskId(this.taskId());
            synchronized (flag) {
                ++finishedCount[0];
            }
            connectChecker.start();
        } else {
            for (int i = 0; i < this.backupPorts.length; i++) {
                ConnectChecker connectChecker = new ConnectChecker(this.mainHost, this.mainHost, this.backupPorts[i]);
                connectChecker.setResultListener(checkResultListener);
                connectChecker.setTaskId(this.taskId());
                synchronized (flag) {
                    ++finishedCount[0];
                }
                connectChecker.start();
            }
        }

        synchronized (this.backupLock) {
            // The null test in the loop condition skips backup hosts while backupPorts is unset,
            // whereas the main-host probe above falls back to the default port.
            for (int i = 0; this.backupPorts != null && i < this.backupPorts.length; i++) {
                for(String backupHost : this.backupHosts){
                    final int backupPort = this.backupPorts[i];
                    ConnectChecker connectChecker = new ConnectChecker(this.mainHost, backupHost, backupPort);
                    connectChecker.setResultListener(checkResultListener);
                    connectChecker.setTaskId(this.taskId());
                    synchronized (flag) {
                        ++finishedCount[0];
                    }
                    connectChecker.start();
                }
            }
        }

        // Removes the starting count of one after all probes are started: e.g. 4 probes raise it
        // to 5, each callback lowers it, and whichever of the callbacks or this step brings it to
        // 0 sets allChecked.
        synchronized (flag) {
            --finishedCount[0];
            if (finishedCount[0] == 0) {
                Referee.this.allChecked.set(true);
            }
        }

        // An interrupted sleep is printed and the wait continues, so only the callbacks can end
        // this loop.
        while (true) {
            if (this.allChecked.get()) {
                break;
            }

            try {
                Thread.sleep(200L);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the single stored address; only one host:port pair is kept at a time.
     */
    public void cacheAddress(String host, int port) {
        PreferenceStore store = new PreferenceStore(ConfigManager.getInstance().getContext(), CACHED_ADDRESS_PREFS);
        ContentValues values = new ContentValues(2);
        values.put(KEY_CACHED_HOST, host);
        values.put(KEY_CACHED_PORT, port);
        store.putAll(values);
    }

    /**
     * Returns a fixed hostname first, then the cached host when one is stored, then all backup
     * hosts in list order; duplicates are not removed.
     */
    public ArrayList<String> getCandidateHosts() {
        ArrayList<String> listFallback = new ArrayList();
        listFallback.add("ap.im-service.example");

        final CachedAddress cachedAddress = readCachedAddress();
        if (!TextUtils.isEmpty(cachedAddress.host)) {
            listFallback.add(cachedAddress.host);
        }

        synchronized (this.backupLock) {
            listFallback.addAll(this.backupHosts);
        }

        return listFallback;
    }

    /**
     * Always returns a new object; a missing or cleared entry reads as an empty host and port 0.
     */
    public CachedAddress readCachedAddress() {
        PreferenceStore store = new PreferenceStore(ConfigManager.getInstance().getContext(), CACHED_ADDRESS_PREFS);
        final CachedAddress cachedAddress = new CachedAddress();
        cachedAddress.host = store.getString(KEY_CACHED_HOST, "");
        cachedAddress.port = store.getInt(KEY_CACHED_PORT, 0);
        return cachedAddress;
    }

    /**
     * Builds a newline followed by host:STATUS for each host, in the map's unspecified iteration
     * order, or "Never Checked" when no staged probe has reported.
     */
    public String getHostResults() {
        final Set<String> hosts = hostResults.keySet();
        StringBuilder builder = new StringBuilder();

        for (String host : hosts) {
            builder.append("\n").append(host).append(":");
            builder.append(hostResults.get(host));
        }

        String result = builder.toString();
        if (TextUtils.isEmpty(result)) {
            result = "Never Checked";
        }

        return result;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getImjPorts() {
        return this.backupPorts;
    }

    /**
     * Returns an empty string while a checkAllHosts run is waiting, so callers never see a partial
     * set; otherwise it uses the same line format as getHostResults, with no placeholder when the
     * map is empty.
     */
    public String getPortResults() {
        if (this.allChecked.get()) {
            Set<String> hosts = portResults.keySet();
            StringBuilder builder = new StringBuilder();

            for (String host : hosts) {
                builder.append("\n").append(host).append(":");
                builder.append(portResults.get(host));
            }

            String result = builder.toString();
            return result;
        } else {
            return "";
        }
    }

    /**
     * Entry point for a failed connection attempt.
     */
    public int onConnectFailed(String host, int port) {
        logInfo("dev referee------onConnectFailed，切换ip地址  ap下发地址有 " + this.pendingHosts.size() + " 是否在主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
        logInfo("dev referee------当前使用的地址是 " + host + ":" + port);

        handleConnectFailure();
        // checking is read after handleConnectFailure, so the result (1 or 3) reflects a round it
        // may just have started; a failure below the threshold gives 3.
        if (this.checking.get()) {
            return 1;
        }

        return 3;
    }

    /**
     * Records the pair both as current and as the last usable address that notifyListener prefers,
     * then cancels outstanding work and calls onConnected.
     */
    public void onConnectSuccess(String host, int port) {
        Referee.this.logInfo("dev referee-------onConnectSuccess  连接成功 " + host + ":" + port);
        this.currentHost = host;
        this.currentPort = port;
        this.lastUsableHost = host;
        this.usablePort = port;

        cancelAll();
        onConnected();
    }

    /**
     * Picks the round's winner. Under the checking monitor, the first success carrying the current
     * task id clears checking, so every later success of that round, or one from an older task,
     * returns early. The winner resets failCount, is passed to recordUsableHost and is handed to
     * the listener outside the monitor.
     */
    public void onCheckSucceeded(CheckResult checkResult) {
        synchronized (this.checking) {
            if (!this.checking.get() || checkResult == null) {
                this.logWarn("dev referee--------检测成功，但是异常处理流程已经结束，放弃 "
                        + (checkResult == null ? "null" : checkResult.getHost() + ":" + checkResult.getPort()));
                return;
            }

            if (!TextUtils.equals(checkResult.getTaskId(), this.taskId())) {
                this.logWarn("dev referee--------检测成功，但是Task ID错误" + checkResult.getHost() + ":" + checkResult.getPort());
                return;
            }

            this.checking.set(false);
        }
        this.failCount = 0;

        // 如果检测到服务可用
        this.recordUsableHost(checkResult.getHost());
        this.logInfo("dev referee----测试完毕，onGetAvailableIP 当前可用ip是 " + checkResult.getHost() + ":" + checkResult.getPort() + "   [异常处理]流程耗时 " + (System.currentTimeMillis() - this.startTime));

        if (this.listener != null) {
            this.listener.onConnectResult(checkResult.getHost(), checkResult.getPort());
        }
    }

    /**
     * Changes only the current pair; the last usable pair stays, so notifyListener still prefers
     * it.
     */
    public void updateCurrentHost(String host, int port) {
        this.logInfo("dev referee-----当前使用的地址是 " + host + ":" + port);
        this.currentHost = host;
        this.currentPort = port;
    }

    @Override
    public String toString() {
        return "主域名 " + this.mainHost + "\n当前使用的地址是 " + this.currentHost + "\n最大失败次数=" + this.getMaxFailures() + "\n备用域名列表是 " + this.backupHosts + "\n备用端口有 " + this.backupPorts;
    }

    /**
     * Writes empty values instead of removing the keys; restoreCachedAddress treats an empty host
     * or port 0 as no address.
     */
    public void clearCachedAddress() {
        PreferenceStore store = new PreferenceStore(ConfigManager.getInstance().getContext(), CACHED_ADDRESS_PREFS);
        ContentValues values = new ContentValues(2);
        values.put(KEY_CACHED_HOST, "");
        values.put(KEY_CACHED_PORT, 0);
        store.putAll(values);
    }

    /**
     * Accepts exactly one host:port split on ':': "example:443" replaces the list with one entry
     * and dispatches it. Input with no colon or with several (such as an IPv6 literal), or an
     * empty string, returns false and leaves the existing list unchanged.
     */
    public boolean setHostsFromString(String hostInfo, AddressCallback callback) {
        if (!TextUtils.isEmpty(hostInfo)) {
            final String[] hostAndPort = hostInfo.split(":");
            if (hostAndPort.length == 2) {
                this.pendingHosts.clear();
                this.pendingHosts.add(new HostMatcher(hostAndPort[0], Integer.parseInt(hostAndPort[1])));
                return this.dispatchFirstPending(callback);
            }
        }

        return false;
    }

    /**
     * Rebuilds the list from a JSON array of host:port strings. The list is emptied before
     * parsing, so an array with no valid entry leaves it empty; entries that throw while being
     * read or parsed are skipped, and those without exactly one colon are dropped silently. The
     * first kept entry is cached and dispatched.
     */
    public boolean setHostsFromJson(JSONArray pendingHosts, AddressCallback callback) {
        this.pendingHosts.clear();

        for (int j = 0; j < pendingHosts.length(); j++) {
            try {
                String hostInfo = pendingHosts.getString(j);
                String[] hostAndPort = hostInfo.split(":");
                if (hostAndPort.length == 2) {
                    HostMatcher matcher = new HostMatcher(hostAndPort[0], Integer.parseInt(hostAndPort[1]));
                    this.pendingHosts.put(matcher);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return this.dispatchFirstPending(callback);
    }

    public void setListener(ConnectResultListener listener) {
        this.listener = listener;
    }

    /**
     * Never stores an empty port list: null or a zero-length array becomes a one-element array
     * holding the configured default port, which the main-host and backup stages then probe.
     */
    public void setBackupPorts(int[] ports) {
        logInfo("app referee-------setImjPorts  " + (ports == null ? "null" : ports.length));
        if (ports == null || ports.length == 0) {
            logInfo("app referee------setImjPorts设置为默认的端口");
            this.backupPorts = new int[]{ConfigManager.getInstance().getDefaultPort()};
        } else if (ports.length > 0) {
            logInfo("app referee-------setImjPorts设置IMJ的端口 " + ports.length);
            this.backupPorts = ports;
        }

    }
}
