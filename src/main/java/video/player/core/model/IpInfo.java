package video.player.core.model;

/** Network location the stats carry. */
public class IpInfo {
    public String city;
    public String province;
    public String isp;
    public String ip;
}
