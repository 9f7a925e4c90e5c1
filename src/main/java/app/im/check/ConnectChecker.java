/*
 * Checks whether a TCP connection to a host and port opens within a configured time, and reports
 * the outcome to a listener. start() queues work on TaskExecutor, which calls openSocket.
 * openSocket rejects banned hosts or ports, then connects on its own thread while the caller waits
 * on a shared lock for up to timeoutMs. The two threads share a result array, an error array and
 * two flags. These let the connect thread report success or failure, or close a socket the caller
 * stopped waiting for.
 */
package app.im.check;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import app.device5.task.TaskExecutor;
import app.referee.ConfigManager;
import app.referee.RefereeBanList;
import app.im.core.CheckResult;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.conn.ConnectTimeoutException;

public class ConnectChecker extends CheckResult
{

    /**
     * Wait limit in milliseconds; the constructor replaces it with the configured value, or with
     * 10000 again when that value is zero or negative.
     */
    private int timeoutMs = 10000;

    public ConnectChecker(String host, String group, int port)
    {
        super(host, group);
        this.port = port;
        timeoutMs = ConfigManager.getInstance().getConnectTimeout();
        if (timeoutMs <= 0)
        {
            timeoutMs = 10000;
        }
    }

    // Connects on a separate thread and waits at most timeoutMs for it to finish.
    private Socket openSocket(String host, int port) throws Exception
    {
        if (RefereeBanList.isIpBanned(host) || RefereeBanList.isPortBanned(port))
        {
            throw new Exception("Test made failed");
        }
        // One-element arrays let the anonymous thread hand its socket or exception back to this
        // method.
        final Socket[] result = new Socket[1];
        final Exception[] err = new Exception[1];

        final Object sync = new Object();
        // isWaitExpired tells the connect thread the caller gave up, and isDone tells the caller a
        // socket is ready.
        final AtomicBoolean isWaitExpired = new AtomicBoolean(false);
        final AtomicBoolean isDone = new AtomicBoolean(false);

        Thread connectThread = new Thread("IMJCheck")
        {
            public void run()
            {
                try
                {
                    result[0] = new Socket();
                    // The socket's own connect limit is 2000 ms longer than the wait, e.g. 12000
                    // ms for a 10000 ms wait, so the caller stops waiting before this limit is
                    // reached.
                    result[0].connect(new InetSocketAddress(host, port), timeoutMs + 2000);
                    // A socket that connects after the caller stopped waiting is closed here so it
                    // is not left open.
                    if (isWaitExpired.get())
                    {
                        result[0].close();
                        result[0] = null;
                    }
                    else
                    {
                        isDone.set(true);
                    }
                }
                catch (Exception e)
                {
                    err[0] = e;
                }
                finally
                {
                    // Notifying in finally wakes the caller whether the connect succeeded, failed
                    // or was abandoned.
                    synchronized (sync)
                    {
                        sync.notify();
                    }
                }
            }
        };
        connectThread.start();
        synchronized (sync)
        {
            try
            {
                // Returns after at most timeoutMs; an interrupt ends the wait early and is handled
                // like any other wake-up. A connect that already ended has notified before this
                // wait, so it is not waited for.
                if (!isDone.get() && err[0] == null) sync.wait(timeoutMs);
            }
            catch (InterruptedException e)
            {
            }
        }

        // An error from the connect thread is rethrown as is, so a refused connection reaches
        // start() as its own exception.
        if (err[0] != null)
        {
            closeQuietly(result[0]);
            throw err[0];
        }
        // With no error and no success flag, the wait ran out; setting the flag makes a connect
        // that finishes later close its own socket.
        if (!isDone.get())
        {
            isWaitExpired.set(true);
            closeQuietly(result[0]);
            throw new ConnectTimeoutException("[" + host + ":" + port + "]" + " connect timeout, total time=" + timeoutMs);
        }
        return result[0];
    }

    /**
     * A null socket is tolerated, because the NullPointerException from close is caught and
     * ignored along with any other exception.
     */
    private void closeQuietly(Socket socket)
    {
        try
        {
            socket.close();
        }
        catch (Exception ignored)
        {

        }
    }

    @Override
    public void start()
    {

        // The check runs off the calling thread, so start() returns at once and the listener is
        // called from the queued task; the socket is closed right after opening because only
        // success or failure is reported.
        TaskExecutor.execute(2, new Runnable()
        {

            public void run()
            {
                try
                {
                    MDLog.i("MOMOIMCORE", "im start check %s:%d", host, port);
                    Socket socket = openSocket(host, port);
                    closeQuietly(socket);
                    MDLog.i("MOMOIMCORE", "im start check %s:%d success", host, port);
                    if (listener != null)
                    {
                        listener.onCheckSuccess(ConnectChecker.this);
                    }
                }
                catch (Exception e)
                {
                    // Every failure, including a banned host or port and a timeout, reaches
                    // onCheckFailure with the exception message.
                    Log4Android.getInstance().logError(e);
                    MDLog.i("MOMOIMCORE", "im start check %s:%d failed: %s", host, port, e.getMessage());
                    if (listener != null)
                    {
                        listener.onCheckFailure(ConnectChecker.this, e.getMessage());
                    }
                }
            }
        });
    }
}
