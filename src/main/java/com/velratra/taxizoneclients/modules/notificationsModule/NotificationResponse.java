/*
 * Holds one inbox notification as plain strings. Setters fill every field, but only title, url,
 * message and created have getters, so the other fields are written and never read back through
 * this class. Being Serializable, an instance can be passed as an Intent or Bundle extra.
 */
package com.velratra.taxizoneclients.modules.notificationsModule;

import java.io.Serializable;

/**
 * One notification of the rider's inbox, with the keys of notificationapi/getnotification.
 */
public class NotificationResponse implements Serializable {
    /**
     * Every value is a string, including the ids and the created timestamp, so nothing is parsed
     * on assignment and a field that is never set stays null.
     */
    private String id, from_type, to_type, from_id, to_id, ref_type, ref_id, ref_status, title, url, message, status, created;

    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getMessage() { return message; }
    public String getCreated() { return created; }

    public void setId(String id) { this.id = id; }
    public void setFrom_type(String from_type) { this.from_type = from_type; }
    public void setTo_type(String to_type) { this.to_type = to_type; }
    public void setFrom_id(String from_id) { this.from_id = from_id; }
    public void setTo_id(String to_id) { this.to_id = to_id; }
    public void setRef_type(String ref_type) { this.ref_type = ref_type; }
    public void setRef_id(String ref_id) { this.ref_id = ref_id; }
    public void setRef_status(String ref_status) { this.ref_status = ref_status; }
    public void setTitle(String title) { this.title = title; }
    public void setUrl(String url) { this.url = url; }
    public void setMessage(String message) { this.message = message; }
    public void setStatus(String status) { this.status = status; }
    public void setCreated(String created) { this.created = created; }
}
