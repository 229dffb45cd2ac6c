package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity;

import java.util.ArrayList;
import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.HideVideo;

public class HideVideoExt extends HideVideo {
    private boolean enable;

    public static List<HideVideoExt> transList(List<HideVideo> list) {
        return new ArrayList<>();
    }

    public String getNewPathUrl() { return ""; }

    public String getDisplayName() { return ""; }

    public String getSizeStr() { return ""; }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) { this.enable = enable; }
}
