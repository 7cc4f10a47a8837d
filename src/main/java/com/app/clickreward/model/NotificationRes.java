/*
 * Holds the Gson-parsed JSON reply for one page of notifications: status and msg at the top, then
 * a page object with its own number, the last page number and its list of items. A caller can
 * compare getCurrentPage with getLastPage to tell whether another page exists. A key missing from
 * the JSON leaves object and String fields null and int fields 0.
 */
package com.app.clickreward.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON reply of get_notification_details (read with Gson): a status ("success" when the page
 * was read), a message, and one page of the store's notifications.
 */
public class NotificationRes {
    /**
     * Plain text as sent, with no mapping to a boolean, so the caller compares the string itself.
     */
    @SerializedName("status")
    String status;
    @SerializedName("msg")
    String msg;
    @SerializedName("notification_details")
    NotificationDetails notificationDetails;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public NotificationDetails getNotificationDetails() {
        return notificationDetails;
    }

    /**
     * One page: its number, the number of the last page, and its notifications.
     */
    public static class NotificationDetails {
        /**
         * For example, current_page 2 with last_page 3 means one more page remains. If both keys
         * are missing, both stay 0 and so compare equal, which reads as being on the last page.
         */
        @SerializedName("current_page")
        int currentPage;
        @SerializedName("last_page")
        int lastPage;
        /**
         * Null when the data key is absent, while an empty JSON array gives an empty list.
         */
        @SerializedName("data")
        List<Datum> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<Datum> getData() {
            return data;
        }

        @Override
        public String toString() {
            return "NotificationDetails{" +
                    "currentPage=" + currentPage +
                    ", lastPage=" + lastPage +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * One notification. schedule_date is yyyy-MM-dd, schedule_time is HH:mm.
     */
    public static class Datum {
        @SerializedName("title")
        String title;
        @SerializedName("content")
        String content;
        /**
         * Date and time stay as two separate strings, so a caller that wants one moment must parse
         * and combine both.
         */
        @SerializedName("schedule_date")
        String scheduleDate;
        @SerializedName("schedule_time")
        String scheduleTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        /**
         * content is left out of this printed form, so logs show only the title and the schedule.
         */
        @Override
        public String toString() {
            return "Datum{" +
                    "title='" + title + '\'' +
                    ", scheduleDate='" + scheduleDate + '\'' +
                    ", scheduleTime='" + scheduleTime + '\'' +
                    '}';
        }
    }
}
