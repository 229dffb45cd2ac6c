/*
 * Record pairing a package name with an integer beyondTimeManager value and a Long id. Three
 * constructors set no field, only the id, or every field, and the setters store values without
 * checks.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

public class TimeLockInfo {

    private Long id;
    /**
     * Boxed Integer that stays null until set, so unboxing it to int before assignment throws
     * NullPointerException.
     */
    private Integer beyondTimeManager;
    private String packageName;

    public TimeLockInfo() {

    }

    public TimeLockInfo(Long id) {
        this.id = id;
    }

    public TimeLockInfo(Long id, Integer beyondTimeManager, String packageName) {
        super();
        this.id = id;
        this.beyondTimeManager = beyondTimeManager;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBeyondTimeManager() {
        return beyondTimeManager;
    }

    public void setBeyondTimeManager(Integer beyondTimeManager) {
        this.beyondTimeManager = beyondTimeManager;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
