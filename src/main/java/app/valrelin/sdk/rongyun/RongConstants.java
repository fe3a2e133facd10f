/*
 * Holds the string constants for the RongCloud integration: the user-id prefixes that tell guiders
 * ("dg_") from customers ("ldy_"), chat-status hint texts, intent and query keys, and boolean
 * strings.
 */
package app.valrelin.sdk.rongyun;

/**
 * App尽量与融云有关的常量写入此地方.
 */
public final class RongConstants {

    private RongConstants() {
    }

    public static final String RONG = "rong";
    public static final String LOGIN_TOKEN = "loginToken";
    public static final String RC_KEY = "rcKey";
    public static final String EMPTY = "";
    /**
     * 用于标识 用户为导购
     */
    public static final String GUIDER_PREFIX = "dg_";
    /**
     * 用于标识 用户为顾客
     */
    public static final String CUSTOMER_PREFIX = "ldy_";

    public static final String IS_OPEN_SERVICE = "isOpenService";

    public interface ChatStatusHints {
        /**
         * 对方正在输入的提示语
         */
        String TYPING_HINT = "对方正在输入...";
        /**
         * 对方正在讲话的提示语
         */
        String TALKING_HINT = "对方正在讲话...";
    }

    public interface IntentExtras {

        String TARGET_ID = "targetId";
        String TITLE = "title";
        String IS_FROM_PUSH = "isFromPush";
    }

    public interface BooleanStrings {
        String TRUE_VALUE = "true";
        String FALSE_VALUE = "false";
    }

}
