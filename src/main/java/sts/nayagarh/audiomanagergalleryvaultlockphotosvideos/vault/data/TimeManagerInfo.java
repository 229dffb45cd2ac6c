/*
 * Holds one named time entry: an id, an on flag, a name, a repeat flag with a repeat detail
 * string, and Long start and end values. Constructors and setters store whatever they are given.
 * Nothing here ties startTime to endTime or fixes their unit, and nothing checks repeactDetail
 * against isRepeact.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.data;

public class TimeManagerInfo {

    private Long id;
    /**
     * Both Boolean fields are boxed and start as null unless a constructor or setter fills them,
     * so callers must treat null as a third state.
     */
    private Boolean timeIsOn;
    private String timeName;
    private Boolean isRepeact;
    private String repeactDetail;
    /**
     * Any pair of values is accepted, including a start later than the end or a null on either
     * side, so code comparing them must handle both cases.
     */
    private Long startTime;
    private Long endTime;

    public TimeManagerInfo() {

    }

    public TimeManagerInfo(Long id) {
        this.id = id;
    }

    public TimeManagerInfo(Long id, Boolean timeIsOn, String timeName,
                           Boolean isRepeact, String repeactDetail, Long startTime,
                           Long endTime) {
        super();
        this.id = id;
        this.timeIsOn = timeIsOn;
        this.timeName = timeName;
        this.isRepeact = isRepeact;
        this.repeactDetail = repeactDetail;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getTimeIsOn() {
        return timeIsOn;
    }

    public void setTimeIsOn(Boolean timeIsOn) {
        this.timeIsOn = timeIsOn;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public Boolean getIsRepeact() {
        return isRepeact;
    }

    public void setIsRepeact(Boolean isRepeact) {
        this.isRepeact = isRepeact;
    }

    public String getRepeactDetail() {
        return repeactDetail;
    }

    public void setRepeactDetail(String repeactDetail) {
        this.repeactDetail = repeactDetail;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

}
