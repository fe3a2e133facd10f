/*
 * Mutable bundle of three booleans and an int level with plain accessors. A new instance has every
 * flag false and level 0, and no method checks one field against another.
 */
package app.valrelin.model.decorate;

public class FlagConfig {
    private boolean enabled;
    private int level;
    private boolean visible;
    private boolean locked;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
