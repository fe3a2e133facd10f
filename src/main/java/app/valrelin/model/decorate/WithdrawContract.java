package app.valrelin.model.decorate;

/**
 * Event posted after a push notification was opened.
 */
public class WithdrawContract {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
