/*
 * Shows a system notification for an incoming Udesk message; tapping it opens the chat screen. The
 * guider id serves as the notification id, so each new message replaces the last one for that
 * guider. A FlagConfig event follows, and without a guider with a positive id the method returns
 * before either.
 */
package app.valrelin.sdk.udesk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.FlagConfig;

import com.sylarix.udesk.activity.UdeskChatActivity;

import org.greenrobot.eventbus.EventBus;

public class UdeskNotifier {

    private static UdeskNotifier instance;

    private UdeskNotifier() {
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static UdeskNotifier getInstance() {
        if (instance == null) {
            instance = new UdeskNotifier();
        }
        return instance;
    }

    public void showNotification(Context context, String msg) {


        if (AppConfig.guider == null) return;

        int guiderId = AppConfig.guider.getGuiderId();

        if (guiderId <= 0) return;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every notice.
        // CLEAR_TOP closes any activities stacked above an existing chat screen in the task.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, new Intent(context, UdeskChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = "DgUdesk";
        String channelName = "客服消息";

        Notification.Builder builder;

        // From Android O a notification needs a channel; creating the same channel id again on
        // each call adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(context, channelId).setChannelId(channelId);
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }

        builder.setSmallIcon(R.mipmap.ic_launcher).
                setContentTitle("客服消息：")
                .setContentText(msg)
                .setOngoing(false) //设置可滑动清除通知
                .setAutoCancel(true) // 点击后自动清除通知
                .setContentIntent(pendingIntent)//设置通知的点击事件
                .setWhen(System.currentTimeMillis());//通知产生的时间，会在通知信息里显示


        // The id is the same for a given guider, so guider 42's second message replaces the first
        // notification instead of adding another.
        manager.notify(guiderId, builder.build()); // 通过管理器发通知，id为唯一标示
        EventBus.getDefault().post(new FlagConfig());
    }
}
