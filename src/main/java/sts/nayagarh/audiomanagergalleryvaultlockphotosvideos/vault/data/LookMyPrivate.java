/*
 * Plain record with an id, a read flag, a date, a picture path and a resolver string, exposed
 * through getters and setters that store values unchecked. The no-argument constructor leaves
 * every field null, and the id-only constructor sets just the id.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

import java.util.Date;

public class LookMyPrivate {

    private Long id;
    /**
     * Boxed Boolean, so getIsReaded can return null, and using it directly in a condition would
     * throw NullPointerException.
     */
    private Boolean isReaded;
    private Date lookDate;
    private String picPath;
    private String resolver;

    public LookMyPrivate() {

    }

    public LookMyPrivate(Long id) {
        this.id = id;
    }

    public LookMyPrivate(Long id, Boolean isReaded, Date lookDate,
                         String picPath, String resolver) {
        super();
        this.id = id;
        this.isReaded = isReaded;
        this.lookDate = lookDate;
        this.picPath = picPath;
        this.resolver = resolver;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(Boolean isReaded) {
        this.isReaded = isReaded;
    }

    public Date getLookDate() {
        return lookDate;
    }

    public void setLookDate(Date lookDate) {
        this.lookDate = lookDate;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getResolver() {
        return resolver;
    }

    public void setResolver(String resolver) {
        this.resolver = resolver;
    }

}
