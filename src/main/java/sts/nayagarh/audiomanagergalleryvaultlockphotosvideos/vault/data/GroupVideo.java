package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

/**
 * Record of one vault folder; parentId is the folder that holds it, 0 for the top.
 */
public class GroupVideo {

    private int id;
    private int parentId;
    private String name;

    public GroupVideo() {

    }

    public GroupVideo(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }
}
