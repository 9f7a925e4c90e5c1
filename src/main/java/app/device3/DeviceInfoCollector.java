package app.device3;

import android.content.Context;

import com.talvetra.hdata.android.Coded;

import app.net.http.HttpRequest;
import app.net.util.PreferenceUtil;
import app.net.util.ByteEncoder;
import app.net.util.HexUtil;
import app.net.log.Logger;
import app.codec.DataDecoder;
import app.device5.context.AppContext;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;

public class DeviceInfoCollector {

    public static String getCachedFilePath() {
        StringBuffer filePath = new StringBuffer();

        try {
            long lastTime = PreferenceUtil.getLong(DataDecoder.decode(new byte[]{}), DataDecoder.decode(new byte[]{}));

            if (lastTime == -1) {
                filePath.append(refreshInfo(null));
            } else {
                double duration = (System.currentTimeMillis() - lastTime) * 1.0 / (1000 * 60 * 60);
                if (duration < 12.0) {

                    Logger.log(DataDecoder.decode(new byte[]{}));

                    File parentFile = AppContext.getContext().getFilesDir();
                    File file = new File(parentFile, DataDecoder.decode(new byte[]{}));
                    // 存在文件 则家在缓存并直接读取
                    if (file.exists()) {
                        filePath.append(file.getPath());
                    } else {
                        filePath.append(refreshInfo(null));
                    }

                }  else {
                    filePath.append(refreshInfo(PreferenceUtil.getString(DataDecoder.decode(new byte[]{}), DataDecoder.decode(new byte[]{}))));
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return filePath.toString();
    }


    public static JSONObject fetchAndCacheInfo(Context pContext, String pOldBeitou) {
        JSONObject resultObj = null;
        try {

            JSONObject infoObj = new JSONObject();

            String appInfo = DeviceParams.appInfo;
            if (appInfo == null) appInfo = DataDecoder.decode(new byte[]{});

            String billiRiant = DeviceParams.billiRiant;
            if (billiRiant == null) billiRiant = DataDecoder.decode(new byte[]{});

            String hWbup = DeviceParams.hWbup;
            if (hWbup == null) hWbup = DataDecoder.decode(new byte[]{});

            String hMumm = DeviceParams.hMumm;
            if (hMumm == null) hMumm = DataDecoder.decode(new byte[]{});

            String oldBert = pOldBeitou;
            if (oldBert == null) oldBert = DataDecoder.decode(new byte[]{});

            String tDeerre = DeviceParams.tDeerre;
            if (tDeerre == null) tDeerre = DataDecoder.decode(new byte[]{});

            JSONObject paiObj = new JSONObject();

            infoObj.put(DataDecoder.decode(new byte[]{}), appInfo);

            infoObj.put(DataDecoder.decode(new byte[]{}), hMumm);

            infoObj.put(DataDecoder.decode(new byte[]{}), billiRiant);

            infoObj.put(DataDecoder.decode(new byte[]{}), hWbup);

            infoObj.put(DataDecoder.decode(new byte[]{}), oldBert);

            paiObj.put(DataDecoder.decode(new byte[]{}), infoObj.toString());

            paiObj.put(DataDecoder.decode(new byte[]{}), tDeerre);

            String enData = ByteEncoder.encodeToString(Coded.doCommand(paiObj.toString().getBytes(), 106));

            JSONObject secObj = new JSONObject();
            try {
                secObj.put(DataDecoder.decode(new byte[]{}), 26);
            } catch (Exception e) {
                Logger.logException(e);
            }

            String url = new String(Coded.doCommand(secObj.toString().getBytes(), 104));
            String realUrl = new HttpRequest(url, HexUtil.encode(enData.getBytes())).send();

            Logger.log(DataDecoder.decode(new byte[]{}) + realUrl);

            byte[] deData = HexUtil.decode(realUrl.getBytes());


            String result = new String(deData);
            JSONObject gerObj = new JSONObject(result);

            String beitou = gerObj.optString(DataDecoder.decode(new byte[]{}));

            File parentFile = pContext.getFilesDir();

            File file = new File(parentFile.getPath(), DataDecoder.decode(new byte[]{}));

            boolean changed = false;

            if (!file.exists()) {
                file.createNewFile();
                changed = true;
            }

            if (!changed && pOldBeitou != null && pOldBeitou.equals(beitou)) {
                return null;
            }
            FileWriter writer = new FileWriter(file.getPath());
            writer.write(beitou);
            writer.flush();
            writer.close();
            resultObj = new JSONObject();
            resultObj.put(DataDecoder.decode(new byte[]{}), beitou);
            resultObj.put(DataDecoder.decode(new byte[]{}), file.getPath());
        } catch (Exception e) {
            Logger.logException(e);
        }

        return resultObj;
    }


    private static String refreshInfo(String oldCow) {
        JSONObject resultObj = fetchAndCacheInfo(AppContext.getContext(), oldCow);

        long curTime = System.currentTimeMillis();

        PreferenceUtil.putLong(DataDecoder.decode(new byte[]{}), DataDecoder.decode(new byte[]{}), curTime);

        // Null when the value is unchanged or the fetch failed: the cached file, if any, still
        // holds the value.
        if (resultObj == null) {
            File file = new File(AppContext.getContext().getFilesDir(), DataDecoder.decode(new byte[]{}));
            return file.exists() ? file.getPath() : "";
        }

        PreferenceUtil.putString(DataDecoder.decode(new byte[]{}), DataDecoder.decode(new byte[]{}), resultObj.optString(DataDecoder.decode(new byte[]{})));

        return resultObj.optString(DataDecoder.decode(new byte[]{}));
    }
}
