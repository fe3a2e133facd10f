/*
 * Models a photo album as a total count and a list of PhotosBean groups. Each group holds its own
 * total, an albumDate and a list of PhotoInfoBean entries with id, date and picture address. Only
 * the outer total is parsed to an int, through NumberUtils.toInt, while the group total stays
 * text. The two nested types implement Serializable and the outer class does not.
 */
package app.valrelin.model.javabean.guiderTalking;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class GuiderTalkingAlbumBean {
    private String total;
    private List<PhotosBean> guiderAlbumList;

    /**
     * Parses the stored text on every call; the setter keeps whatever string it is given.
     */
    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<PhotosBean> getGuiderAlbumList() {
        return guiderAlbumList;
    }

    public void setGuiderAlbumList(List<PhotosBean> guiderAlbumList) {
        this.guiderAlbumList = guiderAlbumList;
    }

    public static class PhotosBean implements Serializable{
        /**
         * Unlike the outer total, this one is returned as text without parsing.
         */
        private String total;
        private String albumDate;
        private List<PhotoInfoBean> albumList;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getAlbumDate() {
            return albumDate;
        }

        public void setAlbumDate(String albumDate) {
            this.albumDate = albumDate;
        }

        public List<PhotoInfoBean> getAlbumList() {
            return albumList;
        }

        public void setAlbumList(List<PhotoInfoBean> albumList) {
            this.albumList = albumList;
        }

        @Override
        public String toString() {
            return "PhotosBean{" +
                    "total='" + total + '\'' +
                    ", albumDate='" + albumDate + '\'' +
                    ", albumList=" + albumList +
                    '}';
        }
    }

    public static class PhotoInfoBean implements Serializable{
        private String albumPicId;
        /**
         * Each photo keeps its own albumDate alongside the one on its group, and nothing here
         * keeps the two equal.
         */
        private String albumDate;
        private String url;

        public String getAlbumDate() {
            return albumDate;
        }

        public void setAlbumDate(String albumDate) {
            this.albumDate = albumDate;
        }

        public String getAlbumPicId() {
            return albumPicId;
        }

        public void setAlbumPicId(String albumPicId) {
            this.albumPicId = albumPicId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "PhotoInfoBean{" +
                    "albumDate='" + albumDate + '\'' +
                    ", albumPicId='" + albumPicId + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Prints the raw total text and the groups through their own toString, which in turn prints
     * each photo.
     */
    @Override
    public String toString() {
        return "ShoppersPhotosBean{" +
                "total='" + total + '\'' +
                ", guiderAlbumList=" + guiderAlbumList +
                '}';
    }
}
