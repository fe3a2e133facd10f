// Stand-in for the Rong IM SDK (io.rong.push.notification.PushNotificationMessage): the content of an IM push.
package io.rong.push.notification;

public class PushNotificationMessage {
}
