package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

/**
 * Record of one hidden file: where it was (oldPathUrl), where it lies in the vault (newPathUrl),
 * and the vault folder (groupId, 0 for the top) that holds it.
 */
public class HideVideo {

    private int id;
    private int groupId;
    private String name;
    private String oldPathUrl;
    private String newPathUrl;
    private long size;

    public HideVideo() {

    }

    public HideVideo(int id, int groupId, String name, String oldPathUrl, String newPathUrl, long size) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public long getSize() {
        return size;
    }
}
