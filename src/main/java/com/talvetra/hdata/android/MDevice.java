package com.talvetra.hdata.android;

import android.content.Context;

import app.codec.DataDecoder;
import app.net.device.DeviceInfoReport;
import app.net.log.Logger;
import app.settings.uid.MmUidReader;

public class MDevice {
    public static String collect(Context context, String unreadCount, String serverTime,
                                String bundleId, String production, String connectCount, String nowTime) {
        try {
            return DeviceInfoReport.collectDeviceInfo(context, unreadCount, serverTime, bundleId,
                    production, connectCount, nowTime, 1, null);

        }catch (Exception e){
            e.printStackTrace();
            Logger.logError(e);
            return  DataDecoder.decode(new byte[]{  });
        }
    }

    public static String getmmuid(Context ctx ,String smes){
        try{
            return MmUidReader.read( ctx , smes );

        }
        catch (Exception e){
            Logger.logError(e);
        }
        return null;
    }

}
