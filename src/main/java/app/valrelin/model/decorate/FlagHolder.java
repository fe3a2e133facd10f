/*
 * Wraps one boolean. setFlag returns the holder, so creating and setting fit in one expression.
 */
package app.valrelin.model.decorate;

public class FlagHolder {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public FlagHolder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }
}
