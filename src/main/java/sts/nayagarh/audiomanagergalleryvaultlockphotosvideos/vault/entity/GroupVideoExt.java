package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupVideoExt {
    private boolean enable;

    public static List<GroupVideoExt> transList(List<?> list) {
        return new ArrayList<>();
    }

    public String getName() { return ""; }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) { this.enable = enable; }
}
