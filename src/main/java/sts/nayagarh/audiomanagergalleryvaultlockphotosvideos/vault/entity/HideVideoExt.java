/*
 * Copies all six HideVideo fields into a row object whose tick flag starts false. It also holds
 * formatSize, the size text that these rows and VideoModelExt rows both show.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.entity;

import java.util.ArrayList;
import java.util.List;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data.HideVideo;

/**
 * A hidden file as its list row shows it, with the row's tick.
 */
public class HideVideoExt extends HideVideo {
    private boolean enable;

    public HideVideoExt(HideVideo video) {
        super(video.getId(), video.getGroupId(), video.getName(), video.getOldPathUrl(), video.getNewPathUrl(), video.getSize());
    }

    public static List<HideVideoExt> transList(List<HideVideo> list) {
        List<HideVideoExt> exts = new ArrayList<>();
        for (HideVideo video : list) exts.add(new HideVideoExt(video));
        return exts;
    }

    /** A size in bytes as the rows show it, e.g. "1.5 MB". */
    public static String formatSize(long size) {
        // Sizes under 1024 bytes print whole with "B". Each larger unit divides by 1024 as a float
        // and keeps one decimal: 2048 gives "2.0 KB", and 3145728 gives "3.0 MB". String.format
        // uses the default locale, so the decimal mark can be a comma.
        if (size < 1024) return size + " B";
        if (size < 1024 * 1024) return String.format("%.1f KB", size / 1024f);
        // 1024*1024*1024 is 2^30, which fits in an int, so this bound does not overflow before it
        // is compared with the long.
        if (size < 1024 * 1024 * 1024) return String.format("%.1f MB", size / (1024f * 1024));
        return String.format("%.1f GB", size / (1024f * 1024 * 1024));
    }

    public String getDisplayName() {
        return getName();
    }

    public String getSizeStr() {
        return formatSize(getSize());
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
