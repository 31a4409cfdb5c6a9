/*
 * Mutable data holder with a title, type, content, page name and two int values (webCallType and
 * integral), each exposed through a plain getter and setter. It does no validation, so strings
 * stay null and ints stay 0 until set. That lets a caller tell "never set" only for the string
 * fields.
 */
package com.nornenix.hhvideo.model;

public class WebCallBean {

    private String title;
    private String type;
    private String content;
    private String pageName;
    private int webCallType;
    private int integral;

    public String getContent() {
        return content;
    }

    public int getIntegral() {
        return integral;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getWebCallType() {
        return webCallType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWebCallType(int webCallType) {
        this.webCallType = webCallType;
    }

}
