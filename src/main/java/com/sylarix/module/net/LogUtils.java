/*
 * Static wrappers over Logger that log one string at a chosen level. Text longer than 4000
 * characters is split into consecutive 4000-character pieces, and each piece is logged by its own
 * call, so no single call receives more than that. The tagged variants append the piece index to
 * the tag so the pieces can be read back in order. The short aliases and the unescaping variants
 * only delegate to the debug and error methods.
 */
package com.sylarix.module.net;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

/**
 * All Methods are static.
 * Logging utility class that is built atop {@link Logger}.
 * It enables pretty logging and chunking the output if it is quite long.
 */
public class LogUtils {

    /**
     * Example: a 9000-character string gives pieces at i = 0, 4000 and 8000. They are logged under
     * tag(0), tag(1) and tag(2), and the last piece holds 1000 characters. A string of exactly
     * 4000 characters is logged whole under the plain tag. A null string throws
     * NullPointerException at the length check.
     */
    public static void verbose(String tag, String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                // The else arm takes the final piece up to the end of the string. When the length
                // is an exact multiple of 4000, the last piece also lands here, because i + 4000
                // then equals the length.
                if (i + 4000 < json.length())
                    Logger.t(tag + "(" + i / 4000 + ")").v(json.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").v(json.substring(i, json.length()));
            }
        } else {
            // Short text keeps the tag as given, with no index suffix.
            Logger.t(tag).v(json);
        }
    }

    /**
     * Splits the text the same way as the tagged form, but the pieces are not numbered. Nothing in
     * the output marks where one string's pieces start or end.
     */
    public static void verbose(String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.v(json.substring(i, i + 4000));
                else
                    Logger.v(json.substring(i, json.length()));
            }
        } else {
            Logger.v(json);
        }
    }

    public static void debug(String tag, String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.t(tag + "(" + i / 4000 + ")").d(json.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").d(json.substring(i, json.length()));
            }
        } else {
            Logger.t(tag).d(json);
        }
    }

    public static void debug(String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.d(json.substring(i, i + 4000));
                else
                    Logger.d(json.substring(i, json.length()));
            }
        } else {
            Logger.d(json);
        }
    }

    public static void info(String tag, String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.t(tag + "(" + i / 4000 + ")").i(json.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").i(json.substring(i, json.length()));
            }
        } else {
            Logger.t(tag).i(json);
        }
    }

    public static void info(String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.i(json.substring(i, i + 4000));
                else
                    Logger.i(json.substring(i, json.length()));
            }
        } else {
            Logger.i(json);
        }
    }

    public static void warn(String tag, String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.t(tag + "(" + i / 4000 + ")").w(json.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").w(json.substring(i, json.length()));
            }
        } else {
            Logger.t(tag).w(json);
        }
    }

    public static void warn(String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.w(json.substring(i, i + 4000));
                else
                    Logger.w(json.substring(i, json.length()));
            }
        } else {
            Logger.w(json);
        }
    }

    public static void error(String tag, String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.t(tag + "(" + i / 4000 + ")").e(json.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").e(json.substring(i, json.length()));
            }
        } else {
            Logger.t(tag).e(json);
        }
    }

    /**
     * The same throwable is passed with every piece. For example, a 9000-character message hands
     * it to three separate calls.
     */
    public static void error(String tag, String json, Throwable throwable) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.t(tag + "(" + i / 4000 + ")").e(throwable, json.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").e(throwable, json.substring(i, json.length()));
            }
        } else {
            Logger.t(tag).e(throwable, json);
        }
    }

    public static void error(String json) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.e(json.substring(i, i + 4000));
                else
                    Logger.e(json.substring(i, json.length()));
            }
        } else {
            Logger.e(json);
        }
    }

    /**
     * As in the tagged form, each piece's call receives the same throwable.
     */
    public static void error(String json, Throwable throwable) {
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i += 4000) {
                if (i + 4000 < json.length())
                    Logger.e(throwable, json.substring(i, i + 4000));
                else
                    Logger.e(throwable, json.substring(i, json.length()));
            }
        } else {
            Logger.e(throwable, json);
        }
    }

    public static void e(String json) {
        error(json);
    }

    public static void e(String tag, String json) {
        error(tag, json);
    }

    public static void d(String json) {
        debug(json);
    }

    /**
     * Unescapes before splitting, so the 4000-character pieces are cut from the shorter, unescaped
     * text.
     */
    public static void debugUnescaped(String tag, String json) {
        debug(tag, unescape(json));
    }

    /**
     * Removes the backslash from every escaped double quote and every escaped slash, including
     * inside string values. For example, {\"a\":\"x\/y\"} becomes {"a":"x/y"}. Other escapes such
     * as \n or \\ are left as they are.
     */
    public static String unescape(String json) {
        return json.replace("\\\"", "\"").replace("\\/", "/");
    }

    public static void debugUnescaped(String json) {
        debug(unescape(json));
    }


    /**
     * Each piece goes to Logger.xml on its own, so for text over 4000 characters every call
     * receives only a fragment of the document.
     */
    public static void xml(String tag, String xml) {
        if (xml.length() > 4000) {
            for (int i = 0; i < xml.length(); i += 4000) {
                if (i + 4000 < xml.length())
                    Logger.t(tag + "(" + i / 4000 + ")").xml(xml.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").xml(xml.substring(i, xml.length()));
            }
        } else {
            Logger.t(tag).xml(xml);
        }
    }

    public static void xml(String xml) {
        if (xml.length() > 4000) {
            for (int i = 0; i < xml.length(); i += 4000) {
                if (i + 4000 < xml.length())
                    Logger.xml(xml.substring(i, i + 4000));
                else
                    Logger.xml(xml.substring(i, xml.length()));
            }
        } else {
            Logger.xml(xml);
        }
    }

    public static void clear() {
        Logger.clear();
    }

    /**
     * 打印{@code javabean}的json格式,可以是List,Entity等任何对象
     *
     * @param json 自定义对象
     */
    public static void errorJson(Object json) {
        // Serializes with fastjson and logs at error level in a single call, without the
        // 4000-character splitting the other methods apply.
        Logger.e(JSON.toJSONString(json));
    }
}
