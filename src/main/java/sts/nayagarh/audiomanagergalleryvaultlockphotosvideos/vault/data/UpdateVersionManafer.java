/*
 * Holds one update record. The record carries a version number, a download address, a size, an
 * intro text and two Long times for the last check and the last prompt. Three constructors fill
 * nothing, only the id, or all fields, and the setters store values unchecked.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

public class UpdateVersionManafer {

    private Long id;
    /**
     * Stored as a Double, so numeric comparison reads 1.10 as equal to 1.1 and smaller than 1.2.
     */
    private Double versioncode;//版本号
    private String updateurl;//下载地址
    /**
     * Kept as text, so sizes cannot be compared or added without parsing first.
     */
    private String filesize;//文件大小
    private String intro;//新版本功能介绍
    /**
     * Both time fields are boxed Longs that stay null until set, so arithmetic on an unset value
     * throws NullPointerException when unboxed.
     */
    private Long checkdate;//上次检测更新的时间
    private Long lasttipdate;//上次提示更新的时间

    public UpdateVersionManafer() {

    }

    public UpdateVersionManafer(Long id) {
        this.id = id;
    }

    public UpdateVersionManafer(Long id, Double versioncode, String updateurl,
                                String filesize, String intro, Long checkdate, Long lasttipdate) {
        super();
        this.id = id;
        this.versioncode = versioncode;
        this.updateurl = updateurl;
        this.filesize = filesize;
        this.intro = intro;
        this.checkdate = checkdate;
        this.lasttipdate = lasttipdate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(Double versioncode) {
        this.versioncode = versioncode;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Long getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(Long checkdate) {
        this.checkdate = checkdate;
    }

    public Long getLasttipdate() {
        return lasttipdate;
    }

    public void setLasttipdate(Long lasttipdate) {
        this.lasttipdate = lasttipdate;
    }
}
