package app.valrelin.model.javabean.liveShow;

import java.io.Serializable;

public class RTMPPublishBean implements Serializable {
}
