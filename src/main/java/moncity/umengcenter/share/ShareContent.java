package moncity.umengcenter.share;

/**
 * Share data, under the name the link and picture screens use.
 */
public class ShareContent extends PosterShareInfo {
}
