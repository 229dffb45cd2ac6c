package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity;

public class VideoModelExt {
    private boolean enable;

    public String getPath() { return ""; }

    public String getDisplayName() { return ""; }

    public String getSizeStr() { return ""; }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) { this.enable = enable; }
}
