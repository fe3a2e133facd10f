/*
 * Serializable holder of six strings: a nick, logo, time, title, key word and share content, each
 * with a plain getter and setter.
 */
package app.valrelin.model.javabean.analysis;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so adding a field changes the derived one and earlier serialized
 * copies no longer load.
 */
public class DataCenterBean implements Serializable {
    private String nick;
    private String logo;
    private String time;
    private String title;
    private String keyWord;
    private String shareContent;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

}
