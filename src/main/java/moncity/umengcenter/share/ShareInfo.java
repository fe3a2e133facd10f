package moncity.umengcenter.share;

/**
 * Share data, under the name the home and news screens use.
 */
public class ShareInfo extends PosterShareInfo {
}
