/*
 * Watches the SMS provider for one address and reports the state of that address's newest message
 * to a Handler. Each change notification queries every message from the address, takes the highest
 * _id, and posts message code 0, 1 or 2. lastMessageId keeps repeated notifications for the same
 * message from being reported twice. The Handler both delivers onChange and receives the results.
 */
package com.telvolia.ylmc.receiver;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 检测收件箱
 */

public class SmsContentObserver extends ContentObserver{
    private Handler handler;
    private ContentResolver resolver;
    /**
     * Holds the _id of the last message that was reported. It is not updated for skipped messages,
     * so those are looked at again on the next change.
     */
    private int lastMessageId = 0;
    private String address;

    public static final Uri SMS_URI = Uri.parse("content://sms");

    /**
     * The handler given to super decides the thread onChange runs on. The address must match the
     * provider's address column exactly, because it is compared with "address=?".
     */
    public SmsContentObserver(ContentResolver resolver, Handler handler, String address) {
        super(handler);
        this.handler = handler;
        this.resolver = resolver;
        this.address = address;
    }

    @Override
    public void onChange(boolean selfChange) {
        queryLatestSms();
    }

    /**
     * Reads the latest message of the watched address and reports its state to the handler.
     */
    private void queryLatestSms() {
        Cursor cursor = null;
        try {
            // Ascending _id order makes moveToLast land on the newest row.
            cursor = resolver.query(SMS_URI,null, "address=?", new String[]{this.address}, "_id asc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();//使Cursor指向最后一条记录
                // The date column holds epoch milliseconds. A missing or non-numeric value throws,
                // and the catch below turns that into message 2.
                long time = Long.parseLong(cursor.getString(cursor.getColumnIndex("date")));
                long sysTime = System.currentTimeMillis();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                String date = dateFormat.format(new Date(time));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int messageId = cursor.getInt(cursor.getColumnIndex("_id"));
                // Messages in types 4 and 6 return here without updating lastMessageId. A message
                // moving from 6 to a final type is therefore still reported on a later change.
                if(lastMessageId==messageId ||type == 6 ||type == 4)
                {
                    return;
                }

                lastMessageId = messageId;

                String queryResult = date + "---" + type + "---"  + dateFormat.format(new Date(sysTime)) + "--" + cursor.getCount() + "--" + messageId;

                // Anything dated more than 10 s before now is reported as 0. For example, a
                // message dated 15000 ms ago gives 0 whatever its type.
                if(sysTime - time > 10000){
                    handler.obtainMessage(0).sendToTarget();
                }else{
                    // Types 4 and 6 were already returned above, so their case is not reached
                    // here. Type 5 gives 2, type 3 gives 0 and every other type gives 1.
                    switch(type){
                        case 3: //草稿箱
                            handler.obtainMessage(0).sendToTarget();
                            break;
                        case 5: //发送失败
                            handler.obtainMessage(2).sendToTarget();
                            break;
                        case 4: //发件箱
                        case 6: //sending
                            break;
                        default:
                            handler.obtainMessage(1).sendToTarget();
                            break;
                    }
                }
            }else{
                // No rows for the address, or a null cursor, is reported as 0.
                handler.obtainMessage(0).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the cursor is reported as 2, the same as a failed send.
            handler.obtainMessage(2).sendToTarget();

        } finally {
            //必须要关闭cursor
            try {
                // The finally block also runs after the early return above, so the cursor is
                // closed on every path.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
