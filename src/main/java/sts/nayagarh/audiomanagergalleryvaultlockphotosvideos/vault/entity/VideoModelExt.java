package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity;

/**
 * A file on the device, as the MediaStore lists it, offered for hiding; ticked when enable.
 */
public class VideoModelExt {
    private boolean enable;
    private String path;
    private String displayName;
    private long size;

    public VideoModelExt(String path, String displayName, long size) {
        this.path = path;
        this.displayName = displayName;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSizeStr() {
        return HideVideoExt.formatSize(size);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
