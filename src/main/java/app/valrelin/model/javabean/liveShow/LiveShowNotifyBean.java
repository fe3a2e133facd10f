/*
 * Stores pairs of a live show id and a calendar entry id as rows, since extending LitePal's
 * DataSupport gives each instance save and query operations.
 */
package app.valrelin.model.javabean.liveShow;

import org.litepal.crud.DataSupport;

/**
 * Calendar reminder kept with LitePal for a live show.
 */
public class LiveShowNotifyBean extends DataSupport {
    /**
     * The record's own id, kept apart from liveId and calendarId; all three read 0 until set.
     */
    private int id;
    private int liveId;
    private int calendarId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

}
