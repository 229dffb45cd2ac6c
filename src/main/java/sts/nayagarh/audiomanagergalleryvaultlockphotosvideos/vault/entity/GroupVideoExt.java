/*
 * Copies a GroupVideo's id, parent id and name into a row object whose tick flag starts false.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity;

import java.util.ArrayList;
import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.GroupVideo;

/**
 * A vault folder as its list row shows it, with the row's tick.
 */
public class GroupVideoExt extends GroupVideo {
    private boolean enable;

    public GroupVideoExt(GroupVideo group) {
        super(group.getId(), group.getParentId(), group.getName());
    }

    /**
     * Each element is cast to GroupVideo, so any other type throws ClassCastException; the output
     * is a new list in the same order, and it is empty for an empty input.
     */
    public static List<GroupVideoExt> transList(List<?> list) {
        List<GroupVideoExt> exts = new ArrayList<>();
        for (Object group : list) exts.add(new GroupVideoExt((GroupVideo) group));
        return exts;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
