/*
 * Lazily builds one shared OkHttpClient with custom DNS, an event listener, fixed timeouts and a
 * retrying interceptor. The interceptor sends a request up to three times while attempts end in an
 * IOException or a non-2xx response. For requests whose path has a "getHisMsgList" segment, it
 * reports each attempt's status and elapsed time when the ImConfig flags allow. Reports go to a
 * bounded in-memory real-time list, a periodic file sink, or both.
 */
package com.galravan.photon.im.support;

import android.text.TextUtils;

import com.galravan.photon.im.ImConfig;
import com.galravan.photon.im.net.AppClientSettings;
import com.galravan.photon.im.net.ClientSettings;
import com.galravan.photon.im.statistic.IMPeriodicReport;
import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import app.util.StringUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImHttpClient {

  /**
   * volatile so that a thread passing the unlocked null check sees a fully built client, not a
   * partly published one.
   */
  private volatile static OkHttpClient client;

  public static OkHttpClient getClient() {
    if (client == null) {
      synchronized (ImHttpClient.class) {
        // Checked again under the lock so that two threads racing past the first check build only
        // one client.
        if (client == null) {
          client = new OkHttpClient.Builder()
            .dns(new ClientSettings())
            .eventListener(new AppClientSettings("YOUR_APP_ID"))
            .addInterceptor(new ReportingInterceptor())
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
        }
      }
    }

    return client;
  }

  /**
   * Stateless, so one instance can serve every call on the shared client.
   */
  public static final class ReportingInterceptor implements Interceptor {

    /**
     * The loop condition retries only after a failed attempt, and theCount++ < 2 allows two
     * retries. Attempts with counts 0 and 1 pass the test, and the attempt with count 2 stops the
     * loop, so a request is sent at most three times. Reporting runs inside the loop, so each
     * attempt is reported separately.
     */
    @Override public final Response intercept(final Interceptor.Chain chain)
      throws IOException {
      Request theRequest = chain.request();
      Response theResponse = null;
      int theCount = 0;
      // Holds the IOException of the latest attempt, cleared when an attempt gets a response. It is
      // rethrown after the loop instead of returning a response.
      IOException theException = null;

      do {
        long theStart = System.currentTimeMillis();
        // -1 marks a timeout, 0 marks any other IOException, and any other value is the HTTP code.
        int theStatusCode = -1;
        try {
          if (theResponse != null) {
            // Closes the failed response from the previous attempt before retrying, so its body
            // and connection are released.
            theResponse.close();
          }

          theResponse = chain.proceed(theRequest);
          // Cleared on success so that an earlier attempt's exception is not rethrown after a
          // later attempt succeeds.
          theException = null;
          theStatusCode = theResponse.code();
        } catch (IOException ex) {
          if (ex instanceof SocketTimeoutException) {
            theStatusCode = -1;
          } else {
            theStatusCode = 0; //an unexpected failure such as connection refused.
          }
          theException = ex;
        }

        ImConfig config = ImConfig.getInstance();
        final String theDomain = theRequest.url().host();
        final List<String> theUrlList = theRequest
          .url()
          .pathSegments();

        if (config.reportEnabled) {
          if (config.httpReportEnabled
            && (config.reportWhitelist == null || config.reportWhitelist.isEmpty()
            || config.reportWhitelist.contains("im-connect-ap"))) {
            if (theUrlList.contains("getHisMsgList")) {
              String urlPath = "";

              // Joins the non-empty segments with a leading slash each: ["api", "",
              // "getHisMsgList"] becomes "/api/getHisMsgList".
              for (String item : theUrlList) {
                if (TextUtils.isEmpty(item)) {
                  continue;
                }

                urlPath = StringUtil.concat(StringUtil.concat(urlPath, "/"), item);
              }

              // Failed requests are reported with code -1; cost is capped at 10s.
              long cost = System.currentTimeMillis() - theStart;
              int reportStatusCode = -1;
              // For example, a refused connection is reported as -1 with cost 10000 whatever the
              // real time. A timeout keeps its -1 but its cost is capped at 10000. A 200 after 420
              // ms is reported as 200 with cost 420.
              if (theStatusCode == 0) {
                cost = 10000;
              } else {
                reportStatusCode = theStatusCode;
              }
              if (cost > 10000) {
                cost = 10000;
              }
              PimLog.error(
                "PIM",
                "reportHttpReq domain:" + theDomain + " urlPath:" + urlPath
                  + " statusCode:" + reportStatusCode + " cost:" + cost
              );

              if (config.realTimeReportEnabled) {
                Map<String, Object> theAttr = config.createReportAttributes(cost);
                theAttr.put("domain", theDomain);
                theAttr.put("path", urlPath);
                theAttr.put("status_code", reportStatusCode);

                IMRealTimeReport.LogsBean info = new IMRealTimeReport.LogsBean();
                info.setAttributes(theAttr);
                info.setIndicator("im-http-request");
                info.setTime(System.currentTimeMillis());

                // Keeps the real-time list at 1000 entries at most by dropping the oldest before
                // appending.
                if (config.realTimeReport.getLogs().size() >= 1000) {
                  (config.realTimeReport.getLogs()).remove(0);
                }
                (config.realTimeReport.getLogs()).add(info);
                config.checkRealTimeReport();
              }
              if (config.periodicReportEnabled) {
                IMPeriodicReport info = new IMPeriodicReport();
                info.setIndicator("im-http-request");
                info.setTime(System.currentTimeMillis());

                Map<String, Object> theAttr = config.createReportAttributes(cost);
                theAttr.put("domain", theDomain);
                theAttr.put("path", urlPath);
                theAttr.put("status_code", reportStatusCode);

                info.setAttributes(theAttr);
                // Each periodic entry is serialized to JSON and handed to MMFileHelper under the
                // "PIM_REPORT" name.
                MMFileHelper.write(
                  "PIM_REPORT",
                  (new Gson()).toJson(info)
                );
              }
            }
          }
        }

      } while ((theException != null || (theResponse != null && !theResponse
        .isSuccessful())) && theCount++ < 2);

      // Once retries are exhausted, the last exception is thrown. Otherwise the last response is
      // returned, even if it is still unsuccessful.
      if (theException != null) {
        throw theException;
      }
      return theResponse;
    }
  }
}
