/*
 * Describes one Wi-Fi lock entry with an id, an SSID name, a lock name and an on flag. Three
 * constructors fill no field, only the id, or all fields, and the setters assign values without
 * validation.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

public class WIFILockManager {

    private Long id;
    private String ssidName;
    private String lockName;
    /**
     * Boxed Boolean that is null until set, so getIsOn can return null and unboxing it in a
     * condition throws NullPointerException.
     */
    private Boolean isOn;

    public WIFILockManager() {

    }

    public WIFILockManager(Long id) {
        this.id = id;
    }

    public WIFILockManager(Long id, String ssidName, String lockName,
                           Boolean isOn) {
        super();
        this.id = id;
        this.ssidName = ssidName;
        this.lockName = lockName;
        this.isOn = isOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public Boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(Boolean isOn) {
        this.isOn = isOn;
    }

}
