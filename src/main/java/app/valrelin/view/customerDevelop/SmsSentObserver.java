/*
 * Watches the SMS store and, on each change, scans the sent-message table for a message whose
 * address matches the configured number or numbers and whose body contains the keyword. On a match
 * it posts an MSG_SMS_SENT message carrying the address through the MessageSender's handler. The
 * constructor strips spaces from the number and picks single- or multi-recipient matching.
 * onChange runs under lock, so overlapping notifications scan one at a time.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.handler.MessageSender;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.HashMap;

public class SmsSentObserver extends ContentObserver {

  /**
   * Message.what value for a matched sent message; Message.obj carries the matched address.
   */
  public static final int MSG_SMS_SENT = 1;

  private Context context;
  private MessageSender handler;

  private HashMap<String, Boolean> sentStatus;

  private String TAG = "SMSContentObserver";

  private String phoneFilter = null;
  private String keyword = null;

  private boolean singleRecipient = true;

  Object lock = new Object();

  public SmsSentObserver(@NonNull Context context, @NonNull MessageSender handler, @NonNull String phoneNum,
      @NonNull String keyword) {
    // Change notifications are delivered on the MessageSender's handler.
    super(handler.getHandler());
    this.context = context;
    this.handler = handler;

    if (!StringUtils.isEmpty(phoneNum)) {
      // Spaces are removed, so "111, 222" becomes "111,222" before any comparison.
      phoneFilter = phoneNum.replaceAll(" ", "");
    }

    // A comma-separated number list means the SMS went to several recipients
    if (StringUtils.isEmpty(phoneNum) || !phoneNum.contains(",")) {
      singleRecipient = true;
    } else {
      singleRecipient = false;
    }

    this.keyword = keyword;
  }

  @Override
  public void onChange(boolean selfChange) {
    synchronized (lock) {
      Cursor cursor = context.getContentResolver()
          .query(Uri.parse("content://sms/sent"), null, null, null, null);

      if (cursor == null) {
        return;
      }

      // The scan stops at the first match, so at most one message is posted per change.
      while (cursor.moveToNext()) {
        String number = cursor.getString(cursor.getColumnIndex("address"));
        String content = cursor.getString(cursor.getColumnIndex("body"));

        // Rows without an address or body are skipped.
        if (number == null || content==null) {
          continue;
        }

        // With a single number the address must contain the filter, so filter 5551234 matches
        // address +15551234.
        if (singleRecipient) {
          // If phoneNum was empty, phoneFilter is null and nothing matches here.
          if (phoneFilter != null && number.contains(phoneFilter) && content.contains(keyword)) {
            Message message = handler.obtainMessage();
            message.obj = number;
            message.what = MSG_SMS_SENT;
            message.sendToTarget();
            break;
          }
        } else {
          // With several numbers the address must appear inside the filter list, so address 222
          // matches filter 111,222.
          if (phoneFilter.contains(number)&& content.contains(keyword)) {
            Message message = handler.obtainMessage();
            message.obj = number;
            message.what = MSG_SMS_SENT;
            message.sendToTarget();
            break;
          }
        }
      }
      // Reached both after a break and after the last row.
      cursor.close();

    }

  }
}
