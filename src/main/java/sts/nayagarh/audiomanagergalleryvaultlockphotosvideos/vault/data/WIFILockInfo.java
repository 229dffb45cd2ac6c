/*
 * Record pairing a package name with a beyoundWifiManager string and a Long id. Three constructors
 * fill no field, only the id, or all fields, and the setters store values unchecked.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

public class WIFILockInfo {

    private Long id;
    /**
     * Unlike the Integer field in TimeLockInfo, this is a String, so an empty string and null are
     * two distinct states.
     */
    private String beyoundWifiManager;
    private String packageName;

    public WIFILockInfo() {

    }

    public WIFILockInfo(Long id) {
        this.id = id;
    }

    public WIFILockInfo(Long id, String beyoundWifiManager, String packageName) {
        super();
        this.id = id;
        this.beyoundWifiManager = beyoundWifiManager;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBeyoundWifiManager() {
        return beyoundWifiManager;
    }

    public void setBeyoundWifiManager(String beyoundWifiManager) {
        this.beyoundWifiManager = beyoundWifiManager;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
