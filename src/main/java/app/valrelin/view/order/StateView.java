package app.valrelin.view.order;

/**
 * Views that show loading, content and error states for content of type M.
 */
public interface StateView<M> {
    /**
     * 显示内容
     *
     * @param uuid    本地内容标识
     * @param content 远程获取的内容
     */
    void showContent(String uuid, M content);

    /**
     * 显示正在加载的界面
     */
    void showLoadingView();

    /**
     * 停止正在加载的界面
     */
    void stopLoadingView();

    /**
     * 显示加载失败的界面
     */
    void showErrorView(String message);
}
