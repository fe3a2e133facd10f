package moncity.umengcenter.share;

/**
 * Takes over a share before it happens, to let the user pick how to share (as a picture of the
 * content or normally); it answers through the share config's mode listener.
 */
public abstract class ShareHandler {

    /** The user chose this platform. */
    public void onShare(Platform platform) {
    }
}
