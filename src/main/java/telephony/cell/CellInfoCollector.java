/*
 * Gathers the device's current cell-tower data into mutable per-technology records and exposes
 * them as maps. The constructor takes the application context and builds empty GSM, CDMA, LTE and
 * WCDMA records, a serving-GSM record and a neighbour list. It then calls initialize(), which gets
 * the TelephonyManager and, when the phone type is GSM or CDMA, calls updateCells(1). That path
 * reads the cell-info list through CellProxy and has parseCellInfo fill each record, while any
 * other index reads the legacy cell location and neighbouring-cell list instead. The getters build
 * fresh maps from whatever the last update wrote, or zeros if nothing was written.
 */
package telephony.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import androidx.annotation.RequiresApi;

import app.security.NativeStringDecoder;
import app.device5.context.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CellInfoCollector {
    // Marker values for fields that the serving cell or a neighbour cell does not report
    private final int UNAVAILABLE = 1879048192;
    /**
     * One above the serving-cell marker, so placeholders written for neighbour cells can be told
     * apart from those written for the serving cell.
     */
    private final int UNAVAILABLE_NEIGHBOR = UNAVAILABLE + 1;

    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still be
     * made directly.
     */
    private static CellInfoCollector instance = null;
    private Context context;
    private TelephonyManager telephonyManager;

    /**
     * Written by parseCellInfo. A later list entry of the same type overwrites the fields in
     * place, and CDMA and WCDMA entries are taken whether or not they are registered.
     */
    private GsmCell gsmCell;
    /**
     * Also written by the legacy cell-location path when the location is a CdmaCellLocation; that
     * path leaves dbm as it was.
     */
    private CdmaCell cdmaCell;
    private LteCell lteCell;
    private WcdmaCell wcdmaCell;
    /**
     * Written only by the legacy path: LAC and CID come from GsmCellLocation, and every other
     * field is set to UNAVAILABLE.
     */
    private GsmCell servingGsmCell;
    /**
     * Grows by one entry per reported neighbour on every legacy update; nothing in this class
     * removes entries.
     */
    private List<GsmCell> neighborCells;

    /**
     * The records must exist before initialize() runs, because updateCells writes into them rather
     * than creating them.
     */
    public CellInfoCollector() {
        context = AppContext.getContext();

        gsmCell = new GsmCell();
        cdmaCell = new CdmaCell();
        lteCell = new LteCell();
        wcdmaCell = new WcdmaCell();

        servingGsmCell = new GsmCell();
        neighborCells = new ArrayList<>();

        initialize();
    }

    /**
     * Returns true when at least one listed permission is granted to the caller or this app, so an
     * empty array yields false.
     */
    private boolean hasPermissions(String[] permissions) {
        boolean hasPermission = false;

        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
                hasPermission = true;
        }

        return hasPermission;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer one from each constructing an
     * instance.
     */
    public static CellInfoCollector getInstance() {
        if (instance == null) {
            synchronized (CellInfoCollector.class) {
                if (instance == null) {
                    instance = new CellInfoCollector();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private synchronized void updateCells(int index) {
        String[] permissionList = new String[]{
        };
        if (!hasPermissions(permissionList)) {
            return;
        }

        List<CellInfo> cellInfoList;
        if (index == 1) {
            // Goes through CellProxy, which may return a cached list instead of querying. A null
            // or empty result leaves all records as they were.
            cellInfoList = CellProxy.cachedAllCellInfo(telephonyManager);

            if (cellInfoList == null || cellInfoList.isEmpty()) {
                return;
            }

            // Entries are parsed in list order and the boolean result is ignored. For example, an
            // unregistered GSM entry writes nothing, but a registered GSM entry whose MCC reads
            // Integer.MAX_VALUE still overwrites gsmCell.mcc and mnc before it is rejected.
            for (final CellInfo cellInfo : cellInfoList) {
                parseCellInfo(cellInfo);
            }
        } else {
            CellLocation cellLocation = CellProxy.cachedCellLocation(telephonyManager);
            if (cellLocation instanceof GsmCellLocation) {
                // Only LAC and CID are available from GsmCellLocation. The other fields get the
                // serving marker so a consumer can tell them from real zeros.
                servingGsmCell.lac = ((GsmCellLocation) cellLocation).getLac();
                servingGsmCell.cid = ((GsmCellLocation) cellLocation).getCid();
                servingGsmCell.bsic = UNAVAILABLE;
                servingGsmCell.dbm = UNAVAILABLE;
                servingGsmCell.mnc = UNAVAILABLE;
                servingGsmCell.mcc = UNAVAILABLE;
                servingGsmCell.arfcn = UNAVAILABLE;
                servingGsmCell.rssi = UNAVAILABLE;
            } else if (cellLocation instanceof CdmaCellLocation) {
                // Fills the same cdmaCell that parseCellInfo uses.
                cdmaCell.networkId = ((CdmaCellLocation) cellLocation).getNetworkId();
                cdmaCell.systemId = ((CdmaCellLocation) cellLocation).getSystemId();
                cdmaCell.baseStationId = ((CdmaCellLocation) cellLocation).getBaseStationId();
                cdmaCell.latitude = ((CdmaCellLocation) cellLocation).getBaseStationLatitude();
                cdmaCell.longitude = ((CdmaCellLocation) cellLocation).getBaseStationLongitude();
            }

            // Called directly rather than through CellProxy. Each neighbour becomes a new GsmCell
            // holding LAC, CID and RSSI, with the neighbour marker in the other fields.
            for (NeighboringCellInfo neighboringCellInfo : telephonyManager.getNeighboringCellInfo()) {
                // This local variable shadows the gsmCell field, so neighbours never touch the GSM
                // record that the list path fills.
                GsmCell gsmCell = new GsmCell();
                gsmCell.lac = neighboringCellInfo.getLac();
                gsmCell.cid = neighboringCellInfo.getCid();
                gsmCell.rssi = neighboringCellInfo.getRssi();
                gsmCell.arfcn = UNAVAILABLE_NEIGHBOR;
                gsmCell.mcc = UNAVAILABLE_NEIGHBOR;
                gsmCell.mnc = UNAVAILABLE_NEIGHBOR;
                gsmCell.dbm = UNAVAILABLE_NEIGHBOR;
                gsmCell.bsic = UNAVAILABLE_NEIGHBOR;
                neighborCells.add(gsmCell);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean parseCellInfo(CellInfo cellInfo) {
        int phoneType = telephonyManager.getPhoneType();
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE)
            return false;

        if (cellInfo instanceof CellInfoGsm) {
            // Neighbour cells follow the serving one in the list and would overwrite its record.
            if (!cellInfo.isRegistered())
                return false;

            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
            gsmCell.mcc = cellIdentityGsm.getMcc();
            gsmCell.mnc = cellIdentityGsm.getMnc();
            // Integer.MAX_VALUE is the platform's unavailable value for these getters. The check
            // runs after the assignment, so a rejected entry still leaves its MCC and MNC in
            // gsmCell.
            if (gsmCell.mcc == Integer.MAX_VALUE ||
                    gsmCell.mnc == Integer.MAX_VALUE)
                return false;

            CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();

            gsmCell.lac = cellIdentityGsm.getLac();
            gsmCell.cid = cellIdentityGsm.getCid();
            gsmCell.arfcn = cellIdentityGsm.getArfcn();
            gsmCell.bsic = cellIdentityGsm.getBsic();
            gsmCell.dbm = cellSignalStrengthGsm.getDbm();
        } else if (cellInfo instanceof CellInfoCdma) {
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;

            CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
            CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();

            cdmaCell.networkId = cellIdentityCdma.getNetworkId();
            cdmaCell.systemId = cellIdentityCdma.getSystemId();
            cdmaCell.latitude = cellIdentityCdma.getLatitude();
            cdmaCell.longitude = cellIdentityCdma.getLongitude();
            cdmaCell.baseStationId = cellIdentityCdma.getBasestationId();

            cdmaCell.dbm = cellSignalStrengthCdma.getCdmaDbm();
        } else if (cellInfo instanceof CellInfoLte) {
            // Same registration filter as GSM, and the same partial write of MNC and MCC when the
            // entry is rejected below.
            if (!cellInfo.isRegistered())
                return false;

            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
            CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();

            lteCell.mnc = cellIdentityLte.getMnc();
            lteCell.mcc = cellIdentityLte.getMcc();
            if (lteCell.mnc == Integer.MAX_VALUE ||
                    lteCell.mcc == Integer.MAX_VALUE)
                return false;

            lteCell.tac = cellIdentityLte.getTac();
            lteCell.ci = cellIdentityLte.getCi();
            lteCell.pci = cellIdentityLte.getPci();
            lteCell.earfcn = cellIdentityLte.getEarfcn();

            lteCell.dbm = cellSignalStrengthLte.getDbm();
        } else if (cellInfo instanceof CellInfoWcdma) {
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
            CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();

            wcdmaCell.mnc = cellIdentityWcdma.getMnc();
            wcdmaCell.mcc = cellIdentityWcdma.getMcc();
            if (wcdmaCell.mnc == Integer.MAX_VALUE ||
                    wcdmaCell.mcc == Integer.MAX_VALUE)
                return false;
            wcdmaCell.uarfcn = cellIdentityWcdma.getUarfcn();
            wcdmaCell.psc = cellIdentityWcdma.getPsc();
            wcdmaCell.cid = cellIdentityWcdma.getCid();
            wcdmaCell.lac = cellIdentityWcdma.getLac();

            wcdmaCell.dbm = cellSignalStrengthWcdma.getDbm();
        } else {
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    private void initialize() {
        if (context == null)
            return;
        telephonyManager = (TelephonyManager) context.getSystemService(NativeStringDecoder.decode(new byte[]{}));

        if (!isTelephonyAvailable())
            return;

        if (telephonyManager != null) {
            // Only the CellInfo-list path runs here; this class calls updateCells nowhere else, so
            // the legacy path is never reached from this code.
            updateCells(1);
        }
    }

    /**
     * Builds a new map from the current fields on each call.
     */
    public Map getCdmaInfo() {
        return cdmaCell.toMap();
    }

    public Map getGsmInfo() {
        return gsmCell.toMap();
    }

    /**
     * Bundles the six views under decoded keys. The neighbour entry is a list of maps and the rest
     * are single maps, each rebuilt on this call, so the result is a snapshot that later updates
     * don't change.
     */
    public Map<String, Object> getAllInfo() {
        HashMap<String, Object> info = new HashMap<>();

        info.put(NativeStringDecoder.decode(new byte[]{}), getGsmInfo());

        info.put(NativeStringDecoder.decode(new byte[]{}), getCdmaInfo());

        info.put(NativeStringDecoder.decode(new byte[]{}), getWcdmaInfo());

        info.put(NativeStringDecoder.decode(new byte[]{}), getLteInfo());

        info.put(NativeStringDecoder.decode(new byte[]{}), getServingGsmInfo());

        info.put(NativeStringDecoder.decode(new byte[]{}), getNeighborInfo());

        return info;
    }

    public Map getLteInfo() {
        return lteCell.toMap();
    }

    /**
     * Produces one map per stored neighbour, in insertion order; the list is empty when the legacy
     * path has never run.
     */
    public List<Map> getNeighborInfo() {
        List<Map> neighborInfos = new ArrayList<>();
        for (GsmCell neighborCell : neighborCells) {
            neighborInfos.add(neighborCell.toMap());
        }
        return neighborInfos;
    }

    public Map getServingGsmInfo() {
        return servingGsmCell.toMap();
    }

    public Map getWcdmaInfo() {
        return wcdmaCell.toMap();
    }

    /**
     * Looks up the system service again when the field is not set yet, without storing it. Returns
     * true only for GSM or CDMA phone types, so PHONE_TYPE_NONE and PHONE_TYPE_SIP give false.
     */
    public boolean isTelephonyAvailable() {
        TelephonyManager telephonyManager = this.telephonyManager;
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(NativeStringDecoder.decode(new byte[]{}));
        }
        if (telephonyManager == null)
            return false;

        return telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM ||
                telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
    }

    /**
     * Mutable holder whose fields start at 0, so an unfilled record reads as zeros rather than a
     * marker. As an inner class, each instance keeps a reference to its collector.
     */
    public class GsmCell {
        public int mnc = 0;
        public int mcc = 0;
        public int lac = 0;
        public int cid = 0;
        public int arfcn = 0;
        public int dbm = 0;
        public int bsic = 0;
        public int rssi = 0;

        /**
         * Eight entries keyed by names decoded at run time. The values are boxed copies, so later
         * field changes don't alter a map already returned.
         */
        public Map<String, Integer> toMap() {
            HashMap<String, Integer> cellInfo = new HashMap<>();

            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), mnc);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), mcc);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), lac);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), cid);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), arfcn);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), dbm);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), bsic);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), rssi);

            return cellInfo;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH,
                    NativeStringDecoder.decode(new byte[]{}),
                    this.mnc, this.mcc, this.lac, this.cid, this.arfcn, this.dbm, this.bsic, this.rssi);
        }
    }

    /**
     * Latitude and longitude are kept as the raw ints the platform returns, with no conversion.
     */
    public class CdmaCell {
        public int networkId = 0;
        public int systemId = 0;
        public int baseStationId = 0;
        public int latitude = 0;
        public int longitude = 0;
        public int dbm = 0;

        /**
         * Six entries, one per field, keyed by decoded names.
         */
        public Map<String, Integer> toMap() {
            HashMap<String, Integer> cellInfo = new HashMap<>();

            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), networkId);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), systemId);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), baseStationId);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), latitude);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), longitude);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), dbm);

            return cellInfo;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH,
                    NativeStringDecoder.decode(new byte[]{}),
                    this.networkId, this.systemId, this.baseStationId, this.latitude, this.longitude, this.dbm);
        }
    }

    /**
     * LTE record filled only from registered entries that have a valid MCC and MNC.
     */
    public class LteCell {
        public int mnc = 0;
        public int mcc = 0;
        public int tac = 0;
        public int ci = 0;
        public int earfcn = 0;
        public int pci = 0;
        public int dbm = 0;

        public Map<String, Integer> toMap() {
            HashMap<String, Integer> cellInfo = new HashMap<>();

            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), mnc);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), mcc);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), tac);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), ci);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), earfcn);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), pci);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), dbm);

            return cellInfo;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH,
                    NativeStringDecoder.decode(new byte[]{}),
                    this.mnc, this.mcc, this.tac, this.ci, this.earfcn, this.pci, this.dbm);
        }
    }

    /**
     * WCDMA record; psc and uarfcn have no equivalent in the GSM record.
     */
    public class WcdmaCell {
        public int mnc = 0;
        public int mcc = 0;
        public int lac = 0;
        public int cid = 0;
        public int psc = 0;
        public int uarfcn = 0;
        public int dbm = 0;

        public Map<String, Integer> toMap() {
            HashMap<String, Integer> cellInfo = new HashMap<>();

            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), mnc);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), mcc);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), lac);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), cid);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), psc);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), uarfcn);
            cellInfo.put(NativeStringDecoder.decode(new byte[]{}), dbm);

            return cellInfo;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH,
                    NativeStringDecoder.decode(new byte[]{}),
                    this.mnc, this.mcc, this.lac, this.cid, this.psc, this.uarfcn, this.dbm);
        }
    }
}
