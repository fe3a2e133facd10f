// Stand-in for BadgeView (q.rorbin:badgeview 1.1.x, not served here): Badge, a number badge drawn over a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    void hide(boolean animate);

    Badge bindTarget(View view);
}
